/*
 * Exposes the shimmer layout of a shimmer-rooted placeholder, so code can start or stop its effect
 * through a single final field.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatImageView;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerBinding {
    public final ShimmerFrameLayout shimmerLayout;

    public ShimmerBinding(ShimmerFrameLayout rootView,
                          ShimmerFrameLayout shimmerLayout,
                          AppCompatImageView textShimmer1) {
        this.shimmerLayout = shimmerLayout;
    }
}
