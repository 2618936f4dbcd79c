/*
 * Holds the same shape as the details action bar binding, here with rows named round: a negative
 * MaterialButton plus three CDSMultipleDetailActions rows in final fields, set once from views the
 * caller supplies.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;

public final class ActionBarDetailsSecondBinding {
  @NonNull
  public final MaterialButton btnNegative;

  @NonNull
  public final CDSMultipleDetailActions roundActionsFirst;

  @NonNull
  public final CDSMultipleDetailActions roundActionsThird;

  @NonNull
  public final CDSMultipleDetailActions roundActionsSecond;

  /**
   * Like the fields, the parameters run first, third, second; all three rows share one type, so a
   * swapped pair compiles and exchanges the rows without any error.
   */
  public ActionBarDetailsSecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNegative,
      @NonNull CDSMultipleDetailActions roundActionsFirst,
      @NonNull CDSMultipleDetailActions roundActionsThird,
      @NonNull CDSMultipleDetailActions roundActionsSecond) {
    this.btnNegative = btnNegative;
    this.roundActionsFirst = roundActionsFirst;
    this.roundActionsThird = roundActionsThird;
    this.roundActionsSecond = roundActionsSecond;
  }
}
