package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;

public final class DetailActionsBinding2 {
  /**
   * The constructor does no lookup or checking. It only stores the reference it is given, so the
   * caller must pass views from the intended tree.
   */
  public DetailActionsBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clActionContainer, @NonNull CDSMultipleDetailActions recycleActions) {
    this.recycleActions = recycleActions;
  }

  @Nullable 
  public final CDSMultipleDetailActions recycleActions;

}
