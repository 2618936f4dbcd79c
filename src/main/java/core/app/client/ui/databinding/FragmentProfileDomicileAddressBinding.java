/*
 * Binds the ten views of the domicile-address form: seven text input layouts, two buttons and a
 * subtitle. inflate inflates detached, adds the root to the parent only when asked, then calls
 * bind. bind looks each id up in a fixed order and builds the binding only when every one is
 * found. Otherwise it throws, naming the first missing id.
 */
package core.app.client.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;

import it.torralin.evmera.desio.brianza.R;

public final class FragmentProfileDomicileAddressBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout address;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextInputLayout cap;

  @NonNull
  public final TextInputLayout city;

  @NonNull
  public final TextInputLayout civico;

  @NonNull
  public final TextInputLayout locality;

  @NonNull
  public final TextInputLayout province;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextInputLayout tipoVia;

  private FragmentProfileDomicileAddressBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout address, @NonNull Button cancelButton, @NonNull TextInputLayout cap,
      @NonNull TextInputLayout city, @NonNull TextInputLayout civico,
      @NonNull TextInputLayout locality, @NonNull TextInputLayout province,
      @NonNull Button saveButton, @NonNull TextView subtitle, @NonNull TextInputLayout tipoVia) {
    this.rootView = rootView;
    this.address = address;
    this.cancelButton = cancelButton;
    this.cap = cap;
    this.city = city;
    this.civico = civico;
    this.locality = locality;
    this.province = province;
    this.saveButton = saveButton;
    this.subtitle = subtitle;
    this.tipoVia = tipoVia;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileDomicileAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind then casts.
    View root = inflater.inflate(R.layout.fragment_profile_domicile_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileDomicileAddressBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break it is the id whose view was missing.
    int id;
    // The labeled block lets every failed lookup jump to the single throw below. Lookups stop at
    // the first missing view, so only that view is reported, in the order address, cancel_button,
    // cap, city, civico, locality, province, save_button, subtitle, tipo_via.
    missingId: {
      id = R.id.address;
      TextInputLayout address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }
      id = R.id.cancel_button;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }
      id = R.id.cap;
      TextInputLayout cap = rootView.findViewById(id);
      if (cap == null) {
        break missingId;
      }
      id = R.id.city;
      TextInputLayout city = rootView.findViewById(id);
      if (city == null) {
        break missingId;
      }
      id = R.id.civico;
      TextInputLayout civico = rootView.findViewById(id);
      if (civico == null) {
        break missingId;
      }
      id = R.id.locality;
      TextInputLayout locality = rootView.findViewById(id);
      if (locality == null) {
        break missingId;
      }
      id = R.id.province;
      TextInputLayout province = rootView.findViewById(id);
      if (province == null) {
        break missingId;
      }
      id = R.id.save_button;
      Button saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }
      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }
      id = R.id.tipo_via;
      TextInputLayout tipoVia = rootView.findViewById(id);
      if (tipoVia == null) {
        break missingId;
      }
      // The cast requires the root to be a LinearLayout; any other view throws ClassCastException.
      return new FragmentProfileDomicileAddressBinding((LinearLayout) rootView, address, cancelButton,
          cap, city, civico, locality, province, saveButton, subtitle, tipoVia);
    }
    // getResourceName returns the package:type/entry form, so a missing cap is reported with a
    // name ending in id/cap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
