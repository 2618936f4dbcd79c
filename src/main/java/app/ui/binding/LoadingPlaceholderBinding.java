/*
 * Checks that a shimmer-rooted loading placeholder layout contains all five of its placeholder and
 * section views. If one is absent, it throws a NullPointerException that names the first absent
 * one. bind performs the lookups in a fixed order and uses the missingId helper to build each
 * exception.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.facebook.shimmer.ShimmerFrameLayout;

import it.torralin.evmera.desio.brianza.R;

public final class LoadingPlaceholderBinding {

    public LoadingPlaceholderBinding(
            ShimmerFrameLayout root,
            ShimmerFrameLayout shimmerStar,
            View loadingPlaceholderBottomRight,
            View loadingPlaceholderTopLeft,
            View loadingPlaceholderTopRight,
            AppCompatImageView loadingSectionImage,
            AppCompatImageView loadingSectionText
    ) {
    }

    /**
     * view must itself be the ShimmerFrameLayout root, or the cast at the top throws
     * ClassCastException before any lookup. The same object is passed as both root and
     * shimmerStar.
     */
    public static LoadingPlaceholderBinding bind(View view) {
        ShimmerFrameLayout shimmerStar = (ShimmerFrameLayout) view;
        View loadingPlaceholderBottomRight = view.findViewById(R.id.loading_placeholder_bottom_right);
        if (loadingPlaceholderBottomRight == null) {
            // Each check throws the helper's result at once, so only one missing id is reported:
            // the first one in this order.
            throw missingId(view, R.id.loading_placeholder_bottom_right);
        }

        View loadingPlaceholderTopLeft = view.findViewById(R.id.loading_placeholder_top_left);
        if (loadingPlaceholderTopLeft == null) {
            throw missingId(view, R.id.loading_placeholder_top_left);

        }

        View loadingPlaceholderTopRight = view.findViewById(R.id.loading_placeholder_top_right);
        if (loadingPlaceholderTopRight == null) {
            throw missingId(view, R.id.loading_placeholder_top_right);

        }

        AppCompatImageView loadingSectionImage = view.findViewById(R.id.loading_section_image);
        if (loadingSectionImage == null) {
            throw missingId(view, R.id.loading_section_image);

        }

        AppCompatImageView loadingSectionText = view.findViewById(R.id.loading_section_text);
        if (loadingSectionText == null) {
            throw missingId(view, R.id.loading_section_text);

        }

        return new LoadingPlaceholderBinding(
                (ShimmerFrameLayout) view,
                shimmerStar,
                loadingPlaceholderBottomRight,
                loadingPlaceholderTopLeft,
                loadingPlaceholderTopRight,
                loadingSectionImage,
                loadingSectionText
        );
    }

    /**
     * Returns the exception instead of throwing it, so each caller writes throw missingId(...) and
     * its branch visibly ends there. The id is turned into its resource name for the message.
     */
    private static NullPointerException missingId(View view, int id) {
        String name = view.getResources().getResourceName(id);

        return new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
