/*
 * Binds a ShimmerFrameLayout root with three nested sections. bind finds each section view by id,
 * binds it through ShimmerSectionBinding.bind, and passes all three to the constructor, throwing
 * with the missing id's name when a section is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;

import it.torralin.evmera.desio.brianza.R;

public final class ShimmerThreeSectionBinding {
  @NonNull
  public final ShimmerFrameLayout shimmerView;

  @NonNull
  public final ShimmerSectionBinding sectionOne;

  @NonNull
  public final ShimmerSectionBinding sectionTwo;

  @NonNull
  public final ShimmerSectionBinding sectionThree;

  /**
   * As in the call from bind, sections arrive one, three, two; each is assigned to its own field
   * by name, so the field order here differs from the argument order.
   */
  public ShimmerThreeSectionBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerView, @NonNull ShimmerSectionBinding sectionOne,
      @NonNull ShimmerSectionBinding sectionThree, @NonNull ShimmerSectionBinding sectionTwo) {
    this.shimmerView = shimmerView;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.sectionThree = sectionThree;
  }

  @NonNull
  public static ShimmerThreeSectionBinding bind(@NonNull View rootView) {
    // Each required section is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ShimmerFrameLayout throws
      // ClassCastException before the id checks; the root itself becomes shimmerView.
      ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) rootView;

      id = R.id.section_one;
      View sectionOne = rootView.findViewById(id);
      if (sectionOne == null) {
        break missingId;
      }
      // Each section is bound right after it is found, so an exception from this nested bind
      // propagates before the later sections are looked up.
      ShimmerSectionBinding binding_sectionOne = ShimmerSectionBinding.bind(sectionOne);

      id = R.id.section_three;
      View sectionThree = rootView.findViewById(id);
      if (sectionThree == null) {
        break missingId;
      }
      ShimmerSectionBinding binding_sectionThree = ShimmerSectionBinding.bind(sectionThree);

      id = R.id.section_two;
      View sectionTwo = rootView.findViewById(id);
      if (sectionTwo == null) {
        break missingId;
      }
      ShimmerSectionBinding binding_sectionTwo = ShimmerSectionBinding.bind(sectionTwo);

      return new ShimmerThreeSectionBinding((ShimmerFrameLayout) rootView, shimmerFrameLayout,
          binding_sectionOne, binding_sectionThree, binding_sectionTwo);
    }
    // With section_one and section_three present but section_two missing, id holds section_two and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
