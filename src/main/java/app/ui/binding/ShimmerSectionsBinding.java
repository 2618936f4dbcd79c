/*
 * Keeps a ShimmerFrameLayout and three nested ShimmerSectionBinding objects for its sections, set
 * once by the constructor.
 */
package app.ui.binding;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerSectionsBinding {
  @NonNull
  public final ShimmerFrameLayout shimmerView;

  @NonNull
  public final ShimmerSectionBinding sectionOne;

  @NonNull
  public final ShimmerSectionBinding sectionThree;

  @NonNull
  public final ShimmerSectionBinding sectionTwo;

  /**
   * Section arguments run one, three, two; all share ShimmerSectionBinding, so passing them in
   * numeric order would swap sectionTwo and sectionThree.
   */
  public ShimmerSectionsBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerView, @NonNull ShimmerSectionBinding sectionOne,
      @NonNull ShimmerSectionBinding sectionThree, @NonNull ShimmerSectionBinding sectionTwo) {
    this.shimmerView = shimmerView;
    this.sectionOne = sectionOne;
    this.sectionThree = sectionThree;
    this.sectionTwo = sectionTwo;
  }
}
