/*
 * Holds a list header made of title and subtitle TextViews and a RecyclerView, assigned once by
 * the constructor.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListHeaderBinding {
  public ListHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull RecyclerView recyclerView) {
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.recyclerView = recyclerView;
  }

  @Nullable
  public final TextView titleText;

  @Nullable
  public final TextView subtitleText;

  @Nullable
  public final RecyclerView recyclerView;

}
