/*
 * Binds the payments layout to typed fields: bind looks up the account card carousel under the
 * given root and wraps the two views together.
 */
package app.core.android.ui.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_payments. */
public final class FragmentPaymentsBinding {
    private final CoordinatorLayout rootView;
    public final View accountCardCarousel;

    private FragmentPaymentsBinding(CoordinatorLayout rootView, View accountCardCarousel) {
        this.rootView = rootView;
        this.accountCardCarousel = accountCardCarousel;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentPaymentsBinding bind(View rootView) {
        View accountCardCarousel = rootView.findViewById(R.id.accountCardCarousel);
        // A layout without the carousel fails here, with the carousel's resource name in the
        // message. A root that is not a CoordinatorLayout fails the cast below.
        if (accountCardCarousel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.accountCardCarousel)));
        }
        return new FragmentPaymentsBinding((CoordinatorLayout) rootView, accountCardCarousel);
    }
}
