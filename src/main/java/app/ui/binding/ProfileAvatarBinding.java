/*
 * Unlike the other bindings here, this one has no root field, no inflate and a public constructor.
 * It finds the avatar image and the initials text inside any view given to it, so it can bind a
 * part of a larger layout. bind checks profile_img first, then profile_name_initials, and throws
 * for the first one absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import it.torralin.evmera.desio.brianza.R;

/**
 * Binds the profile's avatar (its image and initials) inside an already inflated view.
 */
public final class ProfileAvatarBinding {
  @NonNull
  public final ImageView profileImg;

  @NonNull
  public final TextView initials;

  /**
   * Public, so callers can also build it from views they already hold, with no ID check at all.
   */
  public ProfileAvatarBinding(@NonNull ImageView profileImg, @NonNull TextView initials) {
    this.profileImg = profileImg;
    this.initials = initials;
  }

  /** Throws NullPointerException naming the first absent view. */
  @NonNull
  public static ProfileAvatarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.profile_img;
      ImageView profileImg = (ImageView) rootView.findViewById(id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.profile_name_initials;
      TextView initials = (TextView) rootView.findViewById(id);
      if (initials == null) {
        break missingId;
      }

      return new ProfileAvatarBinding(profileImg, initials);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
