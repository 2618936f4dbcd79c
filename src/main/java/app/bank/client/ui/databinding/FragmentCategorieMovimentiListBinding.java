/*
 * Holds typed references to the seven views of the categories list screen under its FrameLayout
 * root. bind finds each view once by id and stops at the first one missing. Once an instance
 * exists, every field is non-null.
 */
package app.bank.client.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_categorie_movimenti_list: the categories with rules, the empty placeholder, the add button. */
public final class FragmentCategorieMovimentiListBinding {
    private final FrameLayout rootView;

    public final TextView categorieMovimentiTopSectionTitle;
    public final RecyclerView categorieMovimentiList;
    public final View categorieMovimentiEmptyPlaceholder;
    public final TextView categorieMovimentiEmptyPlaceholderTitle;
    public final TextView categorieMovimentiEmptyPlaceholderDescription;
    public final View loadingPlaceholder;
    public final View fabAddButton;

    /**
     * Private: instances come only from bind, after every view has been found.
     */
    private FragmentCategorieMovimentiListBinding(FrameLayout rootView, TextView categorieMovimentiTopSectionTitle, RecyclerView categorieMovimentiList, View categorieMovimentiEmptyPlaceholder, TextView categorieMovimentiEmptyPlaceholderTitle, TextView categorieMovimentiEmptyPlaceholderDescription, View loadingPlaceholder, View fabAddButton) {
        this.rootView = rootView;
        this.categorieMovimentiTopSectionTitle = categorieMovimentiTopSectionTitle;
        this.categorieMovimentiList = categorieMovimentiList;
        this.categorieMovimentiEmptyPlaceholder = categorieMovimentiEmptyPlaceholder;
        this.categorieMovimentiEmptyPlaceholderTitle = categorieMovimentiEmptyPlaceholderTitle;
        this.categorieMovimentiEmptyPlaceholderDescription = categorieMovimentiEmptyPlaceholderDescription;
        this.loadingPlaceholder = loadingPlaceholder;
        this.fabAddButton = fabAddButton;
    }

    /**
     * Returns the root that was passed to bind, for the fragment to use as its view.
     */
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup searches the whole tree under rootView depth-first. If an id appears twice, the
     * first match is taken.
     */
    public static FragmentCategorieMovimentiListBinding bind(View rootView) {
        // The lookup's type comes from the local variable. A view with this id of another type
        // throws ClassCastException at the assignment.
        TextView categorieMovimentiTopSectionTitle = rootView.findViewById(R.id.categorieMovimentiTopSectionTitle);
        if (categorieMovimentiTopSectionTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.categorieMovimentiTopSectionTitle));
        }
        RecyclerView categorieMovimentiList = rootView.findViewById(R.id.categorieMovimentiList);
        if (categorieMovimentiList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.categorieMovimentiList));
        }
        View categorieMovimentiEmptyPlaceholder = rootView.findViewById(R.id.categorieMovimentiEmptyPlaceholder);
        if (categorieMovimentiEmptyPlaceholder == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.categorieMovimentiEmptyPlaceholder));
        }
        TextView categorieMovimentiEmptyPlaceholderTitle = rootView.findViewById(R.id.categorieMovimentiEmptyPlaceholderTitle);
        if (categorieMovimentiEmptyPlaceholderTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.categorieMovimentiEmptyPlaceholderTitle));
        }
        TextView categorieMovimentiEmptyPlaceholderDescription = rootView.findViewById(R.id.categorieMovimentiEmptyPlaceholderDescription);
        if (categorieMovimentiEmptyPlaceholderDescription == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.categorieMovimentiEmptyPlaceholderDescription));
        }
        View loadingPlaceholder = rootView.findViewById(R.id.loadingPlaceholder);
        if (loadingPlaceholder == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loadingPlaceholder));
        }
        // Lookups run in field order, so when several views are missing only the first is
        // reported.
        View fabAddButton = rootView.findViewById(R.id.fabAddButton);
        if (fabAddButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.fabAddButton));
        }
        // The root is cast to FrameLayout last. A root of another type throws even when every
        // child was found.
        return new FragmentCategorieMovimentiListBinding((FrameLayout) rootView, categorieMovimentiTopSectionTitle, categorieMovimentiList, categorieMovimentiEmptyPlaceholder, categorieMovimentiEmptyPlaceholderTitle, categorieMovimentiEmptyPlaceholderDescription, loadingPlaceholder, fabAddButton);
    }
}
