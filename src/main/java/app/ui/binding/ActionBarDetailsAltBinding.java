/*
 * Holds final references to one action bar's widgets, a MaterialButton and three
 * CDSMultipleDetailActions rows, so screen code reaches them directly instead of searching the
 * view tree each time. The class has no lookup of its own, so whoever builds it must already have
 * found every view.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;

public final class ActionBarDetailsAltBinding {
  @NonNull
  public final MaterialButton actionButtonAction4;

  @NonNull
  public final CDSMultipleDetailActions buttonAction1Actions;

  @NonNull
  public final CDSMultipleDetailActions buttonAction1Actions2;

  @NonNull
  public final CDSMultipleDetailActions buttonAction1Actions3;

  public ActionBarDetailsAltBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButtonAction4,
      @NonNull CDSMultipleDetailActions buttonAction1Actions,
      @NonNull CDSMultipleDetailActions buttonAction1Actions2,
      @NonNull CDSMultipleDetailActions buttonAction1Actions3) {
    this.actionButtonAction4 = actionButtonAction4;
    this.buttonAction1Actions = buttonAction1Actions;
    this.buttonAction1Actions2 = buttonAction1Actions2;
    this.buttonAction1Actions3 = buttonAction1Actions3;
  }
}
