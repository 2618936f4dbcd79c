package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TwoTextBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * root takes the first ConstraintLayout argument, so argument order decides which layout callers
   * get back.
   */
  public TwoTextBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout root2,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.root = root;
    this.firstText = firstText;
    this.secondText = secondText;
  }
}
