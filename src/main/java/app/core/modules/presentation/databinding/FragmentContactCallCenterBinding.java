/*
 * View binding for the contact call-center screen: a ScrollView root holding thirteen TextViews.
 * inflate inflates the layout and hands it to bind. bind looks up every required view by id and
 * builds the binding only when all of them are found. Otherwise it throws, naming the first id it
 * could not find.
 */
package app.core.modules.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_contact_call_center.xml, in the generated form. */
public final class FragmentContactCallCenterBinding {
  /**
   * The layout's root view, typed as a ScrollView. bind casts the view it receives to this type.
   */
  @NonNull
  public final ScrollView root;

  @NonNull
  public final TextView bancaSempliceDescription;

  @NonNull
  public final TextView bancaSempliceSubtitle;

  @NonNull
  public final TextView bancaSempliceTitle;

  @NonNull
  public final TextView bancaSempliceWhatsappDescription;

  @NonNull
  public final TextView configuraUtenzaDescription;

  @NonNull
  public final TextView configuraUtenzaTitle;

  @NonNull
  public final TextView openingTimeLabel;

  @NonNull
  public final TextView openingTimeValues;

  @NonNull
  public final TextView pageDescription;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final TextView usefulNumbersLabel;

  @NonNull
  public final TextView usefulNumbersValues;

  @NonNull
  public final TextView usefulNumbersValues2;

  /**
   * Only bind calls this, after checking that every view is present, so no argument is null.
   */
  public FragmentContactCallCenterBinding(@NonNull ScrollView root, @NonNull TextView bancaSempliceDescription, @NonNull TextView bancaSempliceSubtitle, @NonNull TextView bancaSempliceTitle, @NonNull TextView bancaSempliceWhatsappDescription, @NonNull TextView configuraUtenzaDescription, @NonNull TextView configuraUtenzaTitle, @NonNull TextView openingTimeLabel, @NonNull TextView openingTimeValues, @NonNull TextView pageDescription, @NonNull TextView pageTitle, @NonNull TextView usefulNumbersLabel, @NonNull TextView usefulNumbersValues, @NonNull TextView usefulNumbersValues2) {
    this.root = root;
    this.bancaSempliceDescription = bancaSempliceDescription;
    this.bancaSempliceSubtitle = bancaSempliceSubtitle;
    this.bancaSempliceTitle = bancaSempliceTitle;
    this.bancaSempliceWhatsappDescription = bancaSempliceWhatsappDescription;
    this.configuraUtenzaDescription = configuraUtenzaDescription;
    this.configuraUtenzaTitle = configuraUtenzaTitle;
    this.openingTimeLabel = openingTimeLabel;
    this.openingTimeValues = openingTimeValues;
    this.pageDescription = pageDescription;
    this.pageTitle = pageTitle;
    this.usefulNumbersLabel = usefulNumbersLabel;
    this.usefulNumbersValues = usefulNumbersValues;
    this.usefulNumbersValues2 = usefulNumbersValues2;
  }

  @NonNull
  public static FragmentContactCallCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false so the binding can be built first. When
    // asked, the view is then added to the parent by hand.
    View root = inflater.inflate(R.layout.fragment_contact_call_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both ways of creating the binding go through bind, so the same checks apply.
    return bind(root);
  }

  @NonNull
  public static FragmentContactCallCenterBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. After a break it still holds the id that failed, which
    // is what gets reported.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below. Reaching the return
    // means all thirteen views were found.
    missingId: {
      // findViewById searches rootView and all its descendants. The lookups run in a fixed order,
      // so if both page_title and useful_numbers_label are missing, only page_title is reported.
      id = R.id.banca_semplice_description;
      TextView bancaSempliceDescription = rootView.findViewById(id);
      if (bancaSempliceDescription == null) {
        break missingId;
      }
      id = R.id.banca_semplice_subtitle;
      TextView bancaSempliceSubtitle = rootView.findViewById(id);
      if (bancaSempliceSubtitle == null) {
        break missingId;
      }
      id = R.id.banca_semplice_title;
      TextView bancaSempliceTitle = rootView.findViewById(id);
      if (bancaSempliceTitle == null) {
        break missingId;
      }
      id = R.id.banca_semplice_whatsapp_description;
      TextView bancaSempliceWhatsappDescription = rootView.findViewById(id);
      if (bancaSempliceWhatsappDescription == null) {
        break missingId;
      }
      id = R.id.configura_utenza_description;
      TextView configuraUtenzaDescription = rootView.findViewById(id);
      if (configuraUtenzaDescription == null) {
        break missingId;
      }
      id = R.id.configura_utenza_title;
      TextView configuraUtenzaTitle = rootView.findViewById(id);
      if (configuraUtenzaTitle == null) {
        break missingId;
      }
      id = R.id.opening_time_label;
      TextView openingTimeLabel = rootView.findViewById(id);
      if (openingTimeLabel == null) {
        break missingId;
      }
      id = R.id.opening_time_values;
      TextView openingTimeValues = rootView.findViewById(id);
      if (openingTimeValues == null) {
        break missingId;
      }
      id = R.id.page_description;
      TextView pageDescription = rootView.findViewById(id);
      if (pageDescription == null) {
        break missingId;
      }
      id = R.id.page_title;
      TextView pageTitle = rootView.findViewById(id);
      if (pageTitle == null) {
        break missingId;
      }
      id = R.id.useful_numbers_label;
      TextView usefulNumbersLabel = rootView.findViewById(id);
      if (usefulNumbersLabel == null) {
        break missingId;
      }
      id = R.id.useful_numbers_values;
      TextView usefulNumbersValues = rootView.findViewById(id);
      if (usefulNumbersValues == null) {
        break missingId;
      }
      // Last of the thirteen lookups. If it succeeds, the binding is built.
      id = R.id.useful_numbers_values2;
      TextView usefulNumbersValues2 = rootView.findViewById(id);
      if (usefulNumbersValues2 == null) {
        break missingId;
      }
      // The cast requires the view passed to bind to be the layout's ScrollView root, not a child
      // view.
      return new FragmentContactCallCenterBinding((ScrollView) rootView, bancaSempliceDescription, bancaSempliceSubtitle, bancaSempliceTitle, bancaSempliceWhatsappDescription, configuraUtenzaDescription, configuraUtenzaTitle, openingTimeLabel, openingTimeValues, pageDescription, pageTitle, usefulNumbersLabel, usefulNumbersValues, usefulNumbersValues2);
    }
    // getResourceName gives the id's full name in package:id/entry form, so the message names the
    // actual view, for example one ending in id/page_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
