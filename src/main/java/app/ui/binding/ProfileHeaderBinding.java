/*
 * Binds two views, a shaped profile image and an initials text, from a view tree the caller has
 * already inflated. bind looks them up in order and throws with the resource name of the first one
 * that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;

import it.torralin.evmera.desio.brianza.R;

public final class ProfileHeaderBinding {
  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView initials;

  /**
   * rootView is required but not stored, so the binding keeps only the two child views.
   */
  public ProfileHeaderBinding(@NonNull View rootView, @NonNull ShapeableImageView image,
      @NonNull TextView initials) {
    this.image = image;
    this.initials = initials;
  }

  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.profile_img;
      ShapeableImageView image = (ShapeableImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.profile_name_initials;
      TextView initials = (TextView) rootView.findViewById(id);
      if (initials == null) {
        break missingId;
      }

      return new ProfileHeaderBinding(rootView, image, initials);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
