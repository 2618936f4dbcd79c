/*
 * Gives typed access to the views of the inflated fragment_ordini_titoli layout, whose root is a
 * CoordinatorLayout. inflate always inflates detached and can attach the root afterwards, then
 * hands it to bind. bind checks that account_card_carousel exists before the private constructor
 * looks it up again and stores it.
 */
package app.main.shared.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_ordini_titoli: the dossiers' carousel above the bottom sheet of their orders. */
public final class FragmentOrdiniTitoliBinding {
    private final CoordinatorLayout rootView;

    public final View accountCardCarousel;

    private FragmentOrdiniTitoliBinding(CoordinatorLayout rootView) {
        this.rootView = rootView;
        accountCardCarousel = rootView.findViewById(R.id.account_card_carousel);
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentOrdiniTitoliBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false keeps the returned View as the layout's own root
        // rather than the parent. When attachToParent is true, parent must be non-null for
        // addView.
        View root = inflater.inflate(R.layout.fragment_ordini_titoli, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentOrdiniTitoliBinding bind(View rootView) {
        int[] ids = {R.id.account_card_carousel};
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                // getResourceName puts the ID's full resource name in the message.
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        // A root that is not a CoordinatorLayout fails here with ClassCastException.
        return new FragmentOrdiniTitoliBinding((CoordinatorLayout) rootView);
    }
}
