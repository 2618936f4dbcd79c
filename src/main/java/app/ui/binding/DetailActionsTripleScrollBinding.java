/*
 * Groups a button and three detail-action views, as the triple binding does, for a layout that
 * also contains a nested scroll view; callers get final references set once by the constructor.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;

public final class DetailActionsTripleScrollBinding {
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final CDSMultipleDetailActions firstActions;

  @NonNull
  public final CDSMultipleDetailActions secondActions;

  @NonNull
  public final CDSMultipleDetailActions thirdActions;
  
  /**
   * The scroll view comes last, after the three action views, and neither it nor the root is
   * stored; the three action arguments share one type, so passing them in another order swaps the
   * fields without any error.
   */
  public DetailActionsTripleScrollBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button,
                                @NonNull CDSMultipleDetailActions firstActions,
                                @NonNull CDSMultipleDetailActions secondActions,
                                @NonNull CDSMultipleDetailActions thirdActions,
                                @NonNull NestedScrollView scrollView) {
    this.button = button;
    this.firstActions = firstActions;
    this.secondActions = secondActions;
    this.thirdActions = thirdActions;
  }

}
