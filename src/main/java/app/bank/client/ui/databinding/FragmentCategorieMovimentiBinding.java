/*
 * Gives the categories screen typed access to its LinearLayout root and its tab container. Both
 * are looked up once in bind.
 */
package app.bank.client.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;
import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_categorie_movimenti: the tabs of categories and tags. */
public final class FragmentCategorieMovimentiBinding {
    private final LinearLayout rootView;

    public final View tabLayoutContainer;

    private FragmentCategorieMovimentiBinding(LinearLayout rootView, View tabLayoutContainer) {
        this.rootView = rootView;
        this.tabLayoutContainer = tabLayoutContainer;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The inflated root must be a LinearLayout, or the cast on return throws ClassCastException.
     */
    public static FragmentCategorieMovimentiBinding bind(View rootView) {
        View tabLayoutContainer = rootView.findViewById(R.id.tabLayoutContainer);
        // A layout without the container fails here, naming the resource, instead of failing later
        // on a null view.
        if (tabLayoutContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tabLayoutContainer));
        }
        return new FragmentCategorieMovimentiBinding((LinearLayout) rootView, tabLayoutContainer);
    }
}
