/*
 * Wraps one ShimmerFrameLayout in a final field.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerBinding2 {
  public ShimmerBinding2(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerView) {
    this.shimmerView = shimmerView;
  }

  @Nullable
  public final ShimmerFrameLayout shimmerView;

}
