/*
 * Holds the views of the fragment_multi_choice layout under a LinearLayout root: a
 * TextInputEditText, a label TextView, a TextView under emptyRecyclerView, a RecyclerView and a
 * MaterialButton. inflate builds the layout and passes its root to bind, which finds the five ids
 * in order and throws, naming the first one that is not found. This class offers only the
 * three-argument inflate.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_multi_choice: search, label, the items (or the empty text) and confirm. */
public final class FragmentMultiChoiceBinding {
    private final LinearLayout rootView;
    public final TextInputEditText searchEditText;
    public final TextView label;
    /**
     * Both emptyRecyclerView and recyclerView are bound; this class changes the visibility of
     * neither.
     */
    public final TextView emptyRecyclerView;
    public final RecyclerView recyclerView;
    public final MaterialButton confirmButton;

    private FragmentMultiChoiceBinding(LinearLayout rootView, TextInputEditText searchEditText, TextView label, TextView emptyRecyclerView, RecyclerView recyclerView, MaterialButton confirmButton) {
        this.rootView = rootView;
        this.searchEditText = searchEditText;
        this.label = label;
        this.emptyRecyclerView = emptyRecyclerView;
        this.recyclerView = recyclerView;
        this.confirmButton = confirmButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentMultiChoiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the add can be done by hand below; a null parent with
        // attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.fragment_multi_choice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMultiChoiceBinding bind(View rootView) {
        int id;
        // The labeled block is left by break on the first null lookup, and id then still holds
        // that id for the message.
        missingId:
        {
            id = R.id.searchEditText;
            TextInputEditText searchEditText = rootView.findViewById(id);
            if (searchEditText == null) {
                break missingId;
            }

            id = R.id.label;
            TextView label = rootView.findViewById(id);
            if (label == null) {
                break missingId;
            }

            id = R.id.emptyRecyclerView;
            TextView emptyRecyclerView = rootView.findViewById(id);
            if (emptyRecyclerView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.confirmButton;
            MaterialButton confirmButton = rootView.findViewById(id);
            if (confirmButton == null) {
                break missingId;
            }

            // Runs only after all five lookups succeed; a root that is not a LinearLayout throws
            // ClassCastException here.
            return new FragmentMultiChoiceBinding((LinearLayout) rootView, searchEditText, label, emptyRecyclerView, recyclerView, confirmButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
