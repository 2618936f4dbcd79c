/*
 * Holds direct references to the image view and three text views of the
 * fragment_libretto_risparmio_movement_detail layout, so callers can fill them without repeated
 * lookups. Either inflate overload builds the layout and hands its root to bind, which finds each
 * view by id under that root and wraps them all in one immutable holder. bind can also be called
 * on its own with a view inflated elsewhere. The root must be a LinearLayout and every listed id
 * must be present, or bind throws instead of returning a partly filled object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import it.torralin.evmera.desio.brianza.R;

public final class FragmentLibrettoRisparmioMovementDetailBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView movementImage;

  @NonNull
  public final TextView movementValue;

  @NonNull
  public final TextView movementDate;

  @NonNull
  public final TextView movementDescription;

  private FragmentLibrettoRisparmioMovementDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView movementImage, @NonNull TextView movementValue, @NonNull TextView movementDate, @NonNull TextView movementDescription) {
    this.rootView = rootView;
    this.movementImage = movementImage;
    this.movementValue = movementValue;
    this.movementDate = movementDate;
    this.movementDescription = movementDescription;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLibrettoRisparmioMovementDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLibrettoRisparmioMovementDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by hand below, so attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_libretto_risparmio_movement_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLibrettoRisparmioMovementDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.movement_image;
      ImageView movementImage = rootView.findViewById(id);
      if (movementImage == null) {
        break missingId;
      }
      id = R.id.movement_value;
      TextView movementValue = rootView.findViewById(id);
      if (movementValue == null) {
        break missingId;
      }
      id = R.id.movement_date;
      TextView movementDate = rootView.findViewById(id);
      if (movementDate == null) {
        break missingId;
      }
      id = R.id.movement_description;
      TextView movementDescription = rootView.findViewById(id);
      if (movementDescription == null) {
        break missingId;
      }
      return new FragmentLibrettoRisparmioMovementDetailBinding((LinearLayout) rootView, movementImage, movementValue, movementDate, movementDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
