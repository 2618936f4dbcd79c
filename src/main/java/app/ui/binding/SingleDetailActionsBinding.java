/*
 * Holds one CDSMultipleDetailActions view given by the caller; the ConstraintLayout root the
 * constructor receives is not kept.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;

public final class SingleDetailActionsBinding {
  @NonNull
  public final CDSMultipleDetailActions detailActions;

  public SingleDetailActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CDSMultipleDetailActions detailActions) {
    this.detailActions = detailActions;
  }
}
