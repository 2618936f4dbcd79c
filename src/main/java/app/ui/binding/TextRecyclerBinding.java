/*
 * Keeps a title TextView and a RecyclerView passed in by the caller; the constructor's root
 * argument is ignored, and there is no inflate or bind method.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class TextRecyclerBinding {
  @NonNull
  public final TextView mcuDetailTitleTv;

  @NonNull
  public final RecyclerView rvContattoStops;

  public TextRecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView mcuDetailTitleTv,
      @NonNull RecyclerView rvContattoStops) {
    this.mcuDetailTitleTv = mcuDetailTitleTv;
    this.rvContattoStops = rvContattoStops;
  }
}
