/*
 * Holds a ConstraintLayout row with its ShapeableImageView image and its title and subtitle
 * TextViews, set once by the constructor and read directly by screen code.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

public final class ImageTitleSubtitleBinding {
  /**
   * Title comes before subtitle among the arguments; both are TextViews, so swapping them compiles
   * and shows each text in the other's place.
   */
  public ImageTitleSubtitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView clImageTextImage, @NonNull TextView clImageTextTitle,
      @NonNull TextView clImageTextSubTitle) {
    this.rootView = rootView;
    this.clImageTextImage = clImageTextImage;
    this.clImageTextTitle = clImageTextTitle;
    this.clImageTextSubTitle = clImageTextSubTitle;
  }

  @NonNull 
  public final ConstraintLayout rootView;

  @NonNull 
  public final ShapeableImageView clImageTextImage;

  @NonNull 
  public final TextView clImageTextTitle;

  @NonNull 
  public final TextView clImageTextSubTitle;

}
