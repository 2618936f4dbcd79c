/*
 * Binds the cheque-book screen's layout, whose root is a CoordinatorLayout, to its single required
 * view, the account card carousel. inflate builds the layout and bind resolves the carousel by id.
 * When the carousel is absent, bind throws a NullPointerException carrying the id's resource name.
 */
package app.banking.client.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import it.torralin.evmera.desio.brianza.R;

public final class FragmentAssegniitaliaCarnetBinding {
    private final CoordinatorLayout rootView;
    public final View accountCardCarousel;

    private FragmentAssegniitaliaCarnetBinding(CoordinatorLayout rootView, View accountCardCarousel) {
        this.rootView = rootView;
        this.accountCardCarousel = accountCardCarousel;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentAssegniitaliaCarnetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is never asked to attach, so bind receives the layout's root; passing
     * attachToParent true with a null parent fails at addView.
     */
    public static FragmentAssegniitaliaCarnetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_assegniitalia_carnet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAssegniitaliaCarnetBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.accountCardCarousel;
            View accountCardCarousel = rootView.findViewById(id);
            if (accountCardCarousel == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a CoordinatorLayout.
            return new FragmentAssegniitaliaCarnetBinding((CoordinatorLayout) rootView, accountCardCarousel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
