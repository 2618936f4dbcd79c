/*
 * Validates and exposes nine views of a search form whose root is a CoordinatorLayout, among them
 * a custom selectable product list. bind first checks every id in a fixed array and only then
 * calls the private constructor, which looks each id up again to fill its final fields. The
 * constructor is reachable only from bind, so every field is non-null once construction succeeds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.trading.search.product.list.CDSSelectableProductList;

/** View binding of fragment_product_search. */
public final class FragmentProductSearchBinding {
    private final CoordinatorLayout rootView;

    public final TextView searchIsinTitle;
    public final SwitchCompat searchIsinSwitch;
    public final TextInputLayout searchInputLayout;
    public final TextInputEditText searchInputEdit;
    public final TextInputLayout marketTypeLayout;
    public final AutoCompleteTextView marketTypeEdit;
    public final TextView selectTypeTitle;
    public final CDSSelectableProductList productOptionsList;
    public final MaterialButton searchButton;

    /**
     * Repeats each findViewById call that bind already made. The results match as long as the
     * hierarchy does not change between the check and construction.
     */
    private FragmentProductSearchBinding(CoordinatorLayout rootView) {
        this.rootView = rootView;
        searchIsinTitle = rootView.findViewById(R.id.search_isin_title);
        searchIsinSwitch = rootView.findViewById(R.id.search_isin_switch);
        searchInputLayout = rootView.findViewById(R.id.search_input_layout);
        searchInputEdit = rootView.findViewById(R.id.search_input_edit);
        marketTypeLayout = rootView.findViewById(R.id.market_type_layout);
        marketTypeEdit = rootView.findViewById(R.id.market_type_edit);
        selectTypeTitle = rootView.findViewById(R.id.select_type_title);
        productOptionsList = rootView.findViewById(R.id.product_options_list);
        searchButton = rootView.findViewById(R.id.search_button);
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentProductSearchBinding bind(View rootView) {
        // Array order decides which absent view is reported. If both search_input_edit and
        // search_button are missing, only search_input_edit is named.
        int[] ids = {R.id.search_isin_title, R.id.search_isin_switch, R.id.search_input_layout, R.id.search_input_edit,
            R.id.market_type_layout, R.id.market_type_edit, R.id.select_type_title, R.id.product_options_list, R.id.search_button};
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                // Throws on the first miss, so later ids in the array are not checked. The message
                // carries the full package:type/entry name from getResourceName.
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        // Throws ClassCastException if the root is not a CoordinatorLayout.
        return new FragmentProductSearchBinding((CoordinatorLayout) rootView);
    }
}
