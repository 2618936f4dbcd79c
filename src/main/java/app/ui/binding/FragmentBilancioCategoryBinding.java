/*
 * Binds the six views of fragment_bilancio_category from a root that bind receives already
 * inflated and casts to ViewGroup. Each view is fetched by find, which throws a
 * NullPointerException naming any absent ID. All views are then stored through the private
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_bilancio_category (a category's figures above its movements' sheet). */
public final class FragmentBilancioCategoryBinding {
    private final ViewGroup rootView;

    public final TextView categoryTitle;
    public final TextView categoryTotal;
    public final TextView categoryDesc;
    public final ImageView categoryIcon;
    public final View categoryInfoContainer;
    public final View loadingPlaceholder;

    private FragmentBilancioCategoryBinding(ViewGroup rootView, TextView categoryTitle, TextView categoryTotal, TextView categoryDesc,
                                            ImageView categoryIcon, View categoryInfoContainer, View loadingPlaceholder) {
        this.rootView = rootView;
        this.categoryTitle = categoryTitle;
        this.categoryTotal = categoryTotal;
        this.categoryDesc = categoryDesc;
        this.categoryIcon = categoryIcon;
        this.categoryInfoContainer = categoryInfoContainer;
        this.loadingPlaceholder = loadingPlaceholder;
    }

    public ViewGroup getRoot() {
        return rootView;
    }

    /**
     * The cast to the expected view class is made at each argument in bind. A view of another
     * class therefore raises ClassCastException there, while an absent one raises the
     * NullPointerException below.
     */
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    public static FragmentBilancioCategoryBinding bind(View root) {
        // Arguments are evaluated left to right. The ViewGroup cast runs first, so a root of
        // another class fails before any lookup, and then the first missing ID in written order is
        // the one reported.
        return new FragmentBilancioCategoryBinding((ViewGroup) root, find(root, R.id.categoryTitle), find(root, R.id.categoryTotal),
                find(root, R.id.categoryDesc), find(root, R.id.categoryIcon), find(root, R.id.categoryInfoContainer),
                find(root, R.id.loadingPlaceholder));
    }
}
