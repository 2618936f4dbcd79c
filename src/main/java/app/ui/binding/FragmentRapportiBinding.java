/*
 * Inflates or binds a layout rooted in a LinearLayout that has three required children: a
 * LinearLayout carousel and two MaterialButtons. inflate builds the hierarchy without letting the
 * inflater attach it, adds it to the parent only on request, and then delegates to bind. bind
 * checks the ids in order and throws NullPointerException naming the first absent one; otherwise
 * it calls the public constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.button.MaterialButton;
import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_rapporti.xml, in the generated form. */
public final class FragmentRapportiBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout accountCardCarousel;

  @NonNull
  public final MaterialButton amountVisibilityButton;

  @NonNull
  public final MaterialButton oneClickCta;

  public FragmentRapportiBinding(@NonNull LinearLayout root, @NonNull LinearLayout accountCardCarousel, @NonNull MaterialButton amountVisibilityButton, @NonNull MaterialButton oneClickCta) {
    this.root = root;
    this.accountCardCarousel = accountCardCarousel;
    this.amountVisibilityButton = amountVisibilityButton;
    this.oneClickCta = oneClickCta;
  }

  @NonNull
  public static FragmentRapportiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, a given parent only supplies layout params. Attaching happens explicitly below
    // so that bind always receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_rapporti, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRapportiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so a layout missing the carousel reports it even if the buttons are also
      // absent.
      id = R.id.account_card_carousel;
      LinearLayout accountCardCarousel = rootView.findViewById(id);
      if (accountCardCarousel == null) {
        break missingId;
      }
      id = R.id.amount_visibility_button;
      MaterialButton amountVisibilityButton = rootView.findViewById(id);
      if (amountVisibilityButton == null) {
        break missingId;
      }
      id = R.id.one_click_cta;
      MaterialButton oneClickCta = rootView.findViewById(id);
      if (oneClickCta == null) {
        break missingId;
      }
      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentRapportiBinding((LinearLayout) rootView, accountCardCarousel, amountVisibilityButton, oneClickCta);
    }
    // getResourceName converts the failing id into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
