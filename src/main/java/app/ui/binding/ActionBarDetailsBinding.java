/*
 * Holds final references to an action bar's negative MaterialButton and three
 * CDSMultipleDetailActions rows, filled once by the constructor from views the caller has already
 * found.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;

public final class ActionBarDetailsBinding {
  @NonNull
  public final MaterialButton btnNegative;

  @NonNull
  public final CDSMultipleDetailActions recycleActionsFirst;

  @NonNull
  public final CDSMultipleDetailActions recycleActionsThird;

  @NonNull
  public final CDSMultipleDetailActions recycleActionsSecond;

  /**
   * Parameters run first, third, second; every argument after the button is a
   * CDSMultipleDetailActions, so two swapped positional arguments still compile and silently
   * exchange the rows.
   */
  public ActionBarDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNegative,
      @NonNull CDSMultipleDetailActions recycleActionsFirst,
      @NonNull CDSMultipleDetailActions recycleActionsThird,
      @NonNull CDSMultipleDetailActions recycleActionsSecond) {
    this.btnNegative = btnNegative;
    this.recycleActionsFirst = recycleActionsFirst;
    this.recycleActionsThird = recycleActionsThird;
    this.recycleActionsSecond = recycleActionsSecond;
  }
}
