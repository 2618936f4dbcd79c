/*
 * Binds fragment_f24_search to a LinearLayout root and three children: a text input, a title and a
 * RecyclerView. bind checks the three IDs in array order, throwing on the first missing one, and
 * then finds each view again to pass to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_f24_search. */
public final class FragmentF24SearchBinding {
    private final LinearLayout rootView;
    public final TextInputLayout searchInput;
    public final TextView searchTitle;
    public final RecyclerView searchList;

    private FragmentF24SearchBinding(LinearLayout rootView, TextInputLayout searchInput, TextView searchTitle, RecyclerView searchList) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.searchTitle = searchTitle;
        this.searchList = searchList;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentF24SearchBinding bind(View rootView) {
        int[] ids = {R.id.searchInput, R.id.searchTitle, R.id.searchList};
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
        }
        // Each findViewById here is inferred to the matching constructor parameter type; the loop
        // above has already shown that none returns null.
        return new FragmentF24SearchBinding((LinearLayout) rootView, rootView.findViewById(R.id.searchInput),
            rootView.findViewById(R.id.searchTitle), rootView.findViewById(R.id.searchList));
    }
}
