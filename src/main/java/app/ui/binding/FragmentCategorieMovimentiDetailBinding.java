/*
 * Holds typed references to the views of an already inflated layout whose root is a
 * CoordinatorLayout. The only way to build it is bind, which looks up four children by id and
 * throws at the first one that is missing. It then hands all four to the private constructor, so
 * every public field of a built instance is non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_categorie_movimenti_detail: a sub-category, the count of its rules, the add button. */
public final class FragmentCategorieMovimentiDetailBinding {
    /**
     * Returned by getRoot; it is private, so callers reach the root only through that typed
     * getter.
     */
    private final CoordinatorLayout rootView;

    public final ImageView subcategoryImage;
    public final TextView subcategoryTitle;
    public final TextView rulesNumber;
    public final View fabAddButton;

    private FragmentCategorieMovimentiDetailBinding(CoordinatorLayout rootView, ImageView subcategoryImage, TextView subcategoryTitle, TextView rulesNumber, View fabAddButton) {
        this.rootView = rootView;
        this.subcategoryImage = subcategoryImage;
        this.subcategoryTitle = subcategoryTitle;
        this.rulesNumber = rulesNumber;
        this.fabAddButton = fabAddButton;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * No inflate method exists here, so the caller inflates the layout and passes its root.
     * Lookups run in field order, so if two views are missing the message names the earlier one,
     * for example subcategoryImage before rulesNumber.
     */
    public static FragmentCategorieMovimentiDetailBinding bind(View rootView) {
        ImageView subcategoryImage = rootView.findViewById(R.id.subcategoryImage);
        if (subcategoryImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.subcategoryImage));
        }
        TextView subcategoryTitle = rootView.findViewById(R.id.subcategoryTitle);
        if (subcategoryTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.subcategoryTitle));
        }
        TextView rulesNumber = rootView.findViewById(R.id.rulesNumber);
        if (rulesNumber == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rulesNumber));
        }
        View fabAddButton = rootView.findViewById(R.id.fabAddButton);
        if (fabAddButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.fabAddButton));
        }
        // The cast throws ClassCastException if the root passed in is not a CoordinatorLayout,
        // even when all four children were found.
        return new FragmentCategorieMovimentiDetailBinding((CoordinatorLayout) rootView, subcategoryImage, subcategoryTitle, rulesNumber, fabAddButton);
    }
}
