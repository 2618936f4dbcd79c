/*
 * Binds one report row: an EvmeraCardView, a personalized ImageView, a title and two subtitles,
 * and a star ImageView. Both inflate overloads end in bind. bind checks the six child views in
 * order, leaves the labeled block at the first null and throws a NullPointerException naming it.
 * Otherwise the private constructor stores the children together with the root. Unlike most
 * bindings here, the root is a public field named root as well as being returned by getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import it.torralin.hb3.evmera.ui.view.EvmeraCardView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import it.torralin.evmera.desio.brianza.R;

/** View binding of personalizzarapporti_item_rapporto.xml, in the generated form. */
public final class PersonalizzarapportiItemRapportoBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * findViewById's generic result is cast to EvmeraCardView at assignment in bind. A view of
   * another type under this ID therefore fails with ClassCastException rather than the
   * missing-view message.
   */
  @NonNull
  public final EvmeraCardView reportImage;

  @NonNull
  public final ImageView personalizedImage;

  @NonNull
  public final TextView rapportoTitle;

  @NonNull
  public final TextView rapportoSubtitle;

  @NonNull
  public final TextView rapportoSecondarySubtitle;

  @NonNull
  public final ImageView rapportoStar;

  private PersonalizzarapportiItemRapportoBinding(@NonNull LinearLayout root, @NonNull EvmeraCardView reportImage, @NonNull ImageView personalizedImage, @NonNull TextView rapportoTitle, @NonNull TextView rapportoSubtitle, @NonNull TextView rapportoSecondarySubtitle, @NonNull ImageView rapportoStar) {
    this.root = root;
    this.reportImage = reportImage;
    this.personalizedImage = personalizedImage;
    this.rapportoTitle = rapportoTitle;
    this.rapportoSubtitle = rapportoSubtitle;
    this.rapportoSecondarySubtitle = rapportoSecondarySubtitle;
    this.rapportoStar = rapportoStar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PersonalizzarapportiItemRapportoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so layout params from the row's root attributes are not
    // created by inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalizzarapportiItemRapportoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the manual addView below keeps the row root as the
    // view handed to bind and needs a non-null parent.
    View root = inflater.inflate(R.layout.personalizzarapporti_item_rapporto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalizzarapportiItemRapportoBinding bind(@NonNull View rootView) {
    // id records which lookup is in progress, so after break missingId it identifies the missing
    // view.
    int id;
    missingId: {
      id = R.id.report_image;
      EvmeraCardView reportImage = rootView.findViewById(id);
      if (reportImage == null) {
        break missingId;
      }
      id = R.id.personalized_image;
      ImageView personalizedImage = rootView.findViewById(id);
      if (personalizedImage == null) {
        break missingId;
      }
      id = R.id.rapporto_title;
      TextView rapportoTitle = rootView.findViewById(id);
      if (rapportoTitle == null) {
        break missingId;
      }
      id = R.id.rapporto_subtitle;
      TextView rapportoSubtitle = rootView.findViewById(id);
      if (rapportoSubtitle == null) {
        break missingId;
      }
      id = R.id.rapporto_secondary_subtitle;
      TextView rapportoSecondarySubtitle = rootView.findViewById(id);
      if (rapportoSecondarySubtitle == null) {
        break missingId;
      }
      id = R.id.rapporto_star;
      ImageView rapportoStar = rootView.findViewById(id);
      if (rapportoStar == null) {
        break missingId;
      }
      // All six children are non-null here, and the cast requires the layout's top element to be a
      // LinearLayout.
      return new PersonalizzarapportiItemRapportoBinding((LinearLayout) rootView, reportImage, personalizedImage, rapportoTitle, rapportoSubtitle, rapportoSecondarySubtitle, rapportoStar);
    }
    // Example: if rapporto_subtitle is absent, the first three checks pass and id is
    // R.id.rapporto_subtitle at the break. That resource name ends the message, and the later
    // views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
