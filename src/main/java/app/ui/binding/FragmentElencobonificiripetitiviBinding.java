/*
 * Binds fragment_elencobonificiripetitivi by finding one required child, accountCardCarousel,
 * under a CoordinatorLayout root and keeping both; bind throws if the child is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_elencobonificiripetitivi. */
public final class FragmentElencobonificiripetitiviBinding {
    private final CoordinatorLayout rootView;
    /**
     * Typed as plain View, so callers need a cast for anything beyond View methods.
     */
    public final View accountCardCarousel;

    private FragmentElencobonificiripetitiviBinding(CoordinatorLayout rootView, View accountCardCarousel) {
        this.rootView = rootView;
        this.accountCardCarousel = accountCardCarousel;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentElencobonificiripetitiviBinding bind(View rootView) {
        View accountCardCarousel = rootView.findViewById(R.id.accountCardCarousel);
        if (accountCardCarousel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.accountCardCarousel)));
        }
        // Throws ClassCastException when the root is not a CoordinatorLayout.
        return new FragmentElencobonificiripetitiviBinding((CoordinatorLayout) rootView, accountCardCarousel);
    }
}
