/*
 * Keeps a CoordinatorLayout root, a LinearLayout list holder and a ConstraintLayout search
 * container, all set once by the constructor.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorListBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final LinearLayout usrRecycle;

  @NonNull
  public final ConstraintLayout usrSearchContainer;

  /**
   * rootView is stored as root; the other two views are stored as passed, with no lookup or null
   * check.
   */
  public CoordinatorListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout usrRecycle, @NonNull ConstraintLayout usrSearchContainer) {
    this.root = rootView;
    this.usrRecycle = usrRecycle;
    this.usrSearchContainer = usrSearchContainer;
  }
}
