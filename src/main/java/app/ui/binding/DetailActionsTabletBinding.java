/*
 * Holds a save button and three CDSMultipleDetailActions views passed in by the caller; there is
 * no inflate or bind method.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;

public final class DetailActionsTabletBinding {
  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final CDSMultipleDetailActions detailActions;

  @NonNull
  public final CDSMultipleDetailActions detailActionsTablet;

  @NonNull
  public final CDSMultipleDetailActions modifica;

  /**
   * The rootView argument is required by the signature but is not kept, so the binding offers no
   * way back to its root.
   */
  public DetailActionsTabletBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnSave,
      @NonNull CDSMultipleDetailActions detailActions,
      @NonNull CDSMultipleDetailActions detailActionsTablet,
      @NonNull CDSMultipleDetailActions modifica) {
    this.btnSave = btnSave;
    this.detailActions = detailActions;
    this.detailActionsTablet = detailActionsTablet;
    this.modifica = modifica;
  }
}
