/*
 * Inflates or binds a vertical layout whose only required views are a label and a RecyclerView.
 * bind checks those two ids, and then the private constructor looks up all five fields. The search
 * layout, its input and titoliInScadenza are not checked, so on a layout without them those fields
 * are null and callers must test them before use. inflate creates the hierarchy, optionally adds
 * it to the parent, and then delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.LinearLayout;
import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_product_search_bottom_sheet: a list under its label. */
public final class FragmentProductSearchBottomSheetBinding {
    private final LinearLayout rootView;

    public final TextView listLabel;
    public final RecyclerView productList;
    /** The search field and the expiring securities' button: hidden unless the screen shows them. */
    public final com.google.android.material.textfield.TextInputLayout searchLayout;
    public final android.widget.EditText searchInputEdit;
    public final TextView titoliInScadenza;

    private FragmentProductSearchBottomSheetBinding(LinearLayout rootView) {
        this.rootView = rootView;
        listLabel = rootView.findViewById(R.id.list_label);
        productList = rootView.findViewById(R.id.product_list);
        searchLayout = rootView.findViewById(R.id.search_layout);
        searchInputEdit = rootView.findViewById(R.id.search_input_edit);
        titoliInScadenza = rootView.findViewById(R.id.titoli_in_scadenza);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentProductSearchBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching the view, while a given parent still
        // supplies the layout params. The view is added by hand below.
        View root = inflater.inflate(R.layout.fragment_product_search_bottom_sheet, parent, false);
        // With attachToParent true the parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentProductSearchBottomSheetBinding bind(View rootView) {
        int[] ids = {R.id.list_label, R.id.product_list};
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        // Only list_label and product_list are guaranteed here. The cast throws ClassCastException
        // if the root is not a LinearLayout.
        return new FragmentProductSearchBottomSheetBinding((LinearLayout) rootView);
    }
}
