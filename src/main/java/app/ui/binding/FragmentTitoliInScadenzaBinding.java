/*
 * Binds fragment_titoli_in_scadenza, exposing only the account carousel from its CoordinatorLayout
 * root. bind checks that the carousel ID resolves, then the private constructor looks it up again
 * and stores it. The root must be a CoordinatorLayout for the cast in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_titoli_in_scadenza: the dossiers' carousel above the bottom sheet of their expiring securities. */
public final class FragmentTitoliInScadenzaBinding {
    private final CoordinatorLayout rootView;

    public final View accountCardCarousel;

    private FragmentTitoliInScadenzaBinding(CoordinatorLayout rootView) {
        this.rootView = rootView;
        // A second lookup of the ID bind has just checked, so it is non-null when built through
        // bind, the only caller.
        accountCardCarousel = rootView.findViewById(R.id.account_card_carousel);
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentTitoliInScadenzaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_titoli_in_scadenza, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTitoliInScadenzaBinding bind(View rootView) {
        // A one-element array keeps the same check loop used for larger layouts; if the carousel
        // is missing, the exception names account_card_carousel.
        int[] ids = {R.id.account_card_carousel};
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        // Throws ClassCastException if the root is not a CoordinatorLayout.
        return new FragmentTitoliInScadenzaBinding((CoordinatorLayout) rootView);
    }
}
