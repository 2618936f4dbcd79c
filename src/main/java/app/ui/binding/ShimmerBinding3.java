/*
 * Wraps one shimmer layout; the constructor stores the shimmer argument while the root argument is
 * not held.
 */
package app.ui.binding;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerBinding3 {
    
    @NonNull
    public final ShimmerFrameLayout shimmer;
    
    public ShimmerBinding3(@NonNull ShimmerFrameLayout root, @NonNull ShimmerFrameLayout shimmer) {
        this.shimmer = shimmer;
    }
    
}
