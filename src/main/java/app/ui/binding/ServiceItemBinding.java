/*
 * Inflates the personalizzarapporti_item_servizio layout and binds its label and the inner
 * LinearLayout dordedexOut. inflate creates the root and optionally attaches it, then bind looks
 * up both children by id and throws, naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import it.torralin.evmera.desio.brianza.R;

public final class ServiceItemBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatTextView nomeServizioLabel;

  @NonNull
  public final LinearLayout dordedexOut;

  public ServiceItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView nomeServizioLabel, @NonNull LinearLayout dordedexOut,
      @NonNull LinearLayout rootLayout) {
    this.root = rootView;
    this.nomeServizioLabel = nomeServizioLabel;
    this.dordedexOut = dordedexOut;
  }

  @NonNull
  public static ServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item's own root rather than parent, which bind
    // casts to LinearLayout; addView then attaches it only when asked.
    View root = inflater.inflate(R.layout.personalizzarapporti_item_servizio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static ServiceItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.nome_servizio_label;
      AppCompatTextView nomeServizioLabel = rootView.findViewById(id);
      if (nomeServizioLabel == null) {
        break missingId;
      }

      id = R.id.dordedex_out;
      LinearLayout dordedexOut = rootView.findViewById(id);
      if (dordedexOut == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. The same object is passed twice,
      // as rootView and rootLayout, so both constructor arguments name the root.
      LinearLayout linearLayout = (LinearLayout) rootView;
      return new ServiceItemBinding(linearLayout, nomeServizioLabel, dordedexOut, linearLayout);
    }
    // When dordedex_out alone is missing, id still holds that id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
