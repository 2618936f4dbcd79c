/*
 * Binds the fragment_ricerca_atm layout: a FrameLayout root holding a ViewPager2, three buttons,
 * and two text fields with their TextInputLayout wrappers. Instances are created only by inflate,
 * which builds the tree and passes it on, or by bind, which also accepts a tree inflated
 * elsewhere. bind resolves the eight children by ID in a fixed order. It either returns a binding
 * whose fields are all non-null or throws naming the first ID it could not find. The root field is
 * public and is also returned by getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.torralin.evmera.desio.brianza.R;

public final class FragmentRicercaAtmBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ViewPager2 carousel;

  @NonNull
  public final Button controlsLocation;

  @NonNull
  public final Button controlsZoomIn;

  @NonNull
  public final Button controlsZoomOut;

  /**
   * The edit field of the address input, bound separately from its wrapper found under
   * form_address_layout.
   */
  @NonNull
  public final TextInputEditText formAddress;

  @NonNull
  public final TextInputLayout formAddressLayout;

  /**
   * bind requires the view under form_max_distance to be a MaterialAutoCompleteTextView, or the
   * assignment throws ClassCastException.
   */
  @NonNull
  public final MaterialAutoCompleteTextView formMaxDistance;

  @NonNull
  public final TextInputLayout formMaxDistanceLayout;

  private FragmentRicercaAtmBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 carousel,
      @NonNull Button controlsLocation, @NonNull Button controlsZoomIn,
      @NonNull Button controlsZoomOut, @NonNull TextInputEditText formAddress,
      @NonNull TextInputLayout formAddressLayout,
      @NonNull MaterialAutoCompleteTextView formMaxDistance,
      @NonNull TextInputLayout formMaxDistanceLayout) {
    this.rootView = rootView;
    this.carousel = carousel;
    this.controlsLocation = controlsLocation;
    this.controlsZoomIn = controlsZoomIn;
    this.controlsZoomOut = controlsZoomOut;
    this.formAddress = formAddress;
    this.formAddressLayout = formAddressLayout;
    this.formMaxDistance = formMaxDistance;
    this.formMaxDistanceLayout = formMaxDistanceLayout;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * This overload always takes a parent argument. With attachToParent true, the parent must be
   * non-null because addView is called on it.
   */
  @NonNull
  public static FragmentRicercaAtmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the returned view is the FrameLayout root rather than the
    // parent; that root is what bind expects.
    View root = inflater.inflate(R.layout.fragment_ricerca_atm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRicercaAtmBinding bind(@NonNull View rootView) {
    // Each view is required. The first lookup returning null breaks out of the labeled block with
    // id still holding that ID.
    int id;
    missingId: {
      id = R.id.carousel;
      ViewPager2 carousel = rootView.findViewById(id);
      if (carousel == null) {
        break missingId;
      }

      // IDs in this layout use underscores, so the resource names in an error message differ from
      // the camel-case field names.
      id = R.id.controls_location;
      Button controlsLocation = rootView.findViewById(id);
      if (controlsLocation == null) {
        break missingId;
      }

      id = R.id.controls_zoom_in;
      Button controlsZoomIn = rootView.findViewById(id);
      if (controlsZoomIn == null) {
        break missingId;
      }

      id = R.id.controls_zoom_out;
      Button controlsZoomOut = rootView.findViewById(id);
      if (controlsZoomOut == null) {
        break missingId;
      }

      id = R.id.form_address;
      TextInputEditText formAddress = rootView.findViewById(id);
      if (formAddress == null) {
        break missingId;
      }

      id = R.id.form_address_layout;
      TextInputLayout formAddressLayout = rootView.findViewById(id);
      if (formAddressLayout == null) {
        break missingId;
      }

      id = R.id.form_max_distance;
      MaterialAutoCompleteTextView formMaxDistance = rootView.findViewById(id);
      if (formMaxDistance == null) {
        break missingId;
      }

      id = R.id.form_max_distance_layout;
      TextInputLayout formMaxDistanceLayout = rootView.findViewById(id);
      if (formMaxDistanceLayout == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root must be a FrameLayout or the cast
      // throws ClassCastException.
      return new FragmentRicercaAtmBinding((FrameLayout) rootView, carousel, controlsLocation,
          controlsZoomIn, controlsZoomOut, formAddress, formAddressLayout, formMaxDistance,
          formMaxDistanceLayout);
    }
    // Example: with controls_zoom_in absent, the block ends there, id equals
    // R.id.controls_zoom_in, and controls_zoom_out and the four form views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
