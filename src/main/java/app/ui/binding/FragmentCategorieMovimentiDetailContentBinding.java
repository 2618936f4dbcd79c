/*
 * Binds the views of a layout rooted in a LinearLayout that holds a label and a RecyclerView.
 * inflate builds the view tree and then delegates to bind, which checks both children by id and
 * fails with a NullPointerException naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_categorie_movimenti_detail_content: the rules in the bottom sheet. */
public final class FragmentCategorieMovimentiDetailContentBinding {
    private final LinearLayout rootView;

    public final TextView listLabel;
    public final RecyclerView movementCategoryRulesRecycler;

    private FragmentCategorieMovimentiDetailContentBinding(LinearLayout rootView, TextView listLabel, RecyclerView movementCategoryRulesRecycler) {
        this.rootView = rootView;
        this.listLabel = listLabel;
        this.movementCategoryRulesRecycler = movementCategoryRulesRecycler;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentCategorieMovimentiDetailContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is always inflated without attaching and is added afterwards only when
        // attachToParent is true. In that case parent must be non-null, or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_categorie_movimenti_detail_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can also be called on a root inflated elsewhere; the cast below throws ClassCastException if
     * that root is not a LinearLayout.
     */
    public static FragmentCategorieMovimentiDetailContentBinding bind(View rootView) {
        TextView listLabel = rootView.findViewById(R.id.listLabel);
        if (listLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.listLabel));
        }
        RecyclerView movementCategoryRulesRecycler = rootView.findViewById(R.id.movementCategoryRulesRecycler);
        if (movementCategoryRulesRecycler == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.movementCategoryRulesRecycler));
        }
        return new FragmentCategorieMovimentiDetailContentBinding((LinearLayout) rootView, listLabel, movementCategoryRulesRecycler);
    }
}
