/*
 * Groups a CDSMultipleActions view with two TextViews in final fields, set once by the
 * constructor.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import it.torralin.hb3.evmera.views.CDSMultipleActions;

public final class ActionsTextBinding {
  @NonNull
  public final TextView firstText;

  @NonNull
  public final CDSMultipleActions root;

  @NonNull
  public final TextView secondText;

  /**
   * The root field takes the CDSMultipleActions argument, not the LinearLayoutCompat given as
   * rootView, so root is typed to the actions view.
   */
  public ActionsTextBinding(@NonNull LinearLayoutCompat rootView, @NonNull CDSMultipleActions root,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.firstText = firstText;
    this.root = root;
    this.secondText = secondText;
  }
}
