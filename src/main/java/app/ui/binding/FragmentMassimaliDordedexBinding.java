/*
 * Gathers in one object the views of the fragment_massimali_dordedex layout under a ScrollView
 * root. There is a giornaliero block and a mensile block, each with a title, a progress bar, a
 * container layout, one value text and two label/value text pairs, plus a third block with a
 * progress bar, a container and one label/value pair. inflate creates the layout and passes its
 * root to bind. bind resolves the twenty ids below the root in the same order as the fields and
 * returns the holder only when all of them are found. The root is exposed both as a public field
 * and through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_massimali_dordedex.xml, in the generated form. */
public final class FragmentMassimaliDordedexBinding {
  /**
   * Public and final, so callers may read it directly or through getRoot; both give the ScrollView
   * that bind was called on.
   */
  @NonNull
  public final ScrollView root;

  @NonNull
  public final TextView massimaleRapportoGiornalieroTitle;

  /**
   * Each block pairs a ProgressBar with a LinearLayout container; this class changes the
   * visibility of neither and only holds both references.
   */
  @NonNull
  public final ProgressBar loadingMassimaleRapportoGiornaliero;

  @NonNull
  public final LinearLayout massimaleRapportoGiornaliero;

  @NonNull
  public final TextView massimaleGiornalieroValue;

  /**
   * labels1/values1 and labels2/values2 are four separate TextView fields; this class sets no text
   * on them and keeps no link between them.
   */
  @NonNull
  public final TextView massimaleGiornalieroLabels1;

  @NonNull
  public final TextView massimaleGiornalieroValues1;

  @NonNull
  public final TextView massimaleGiornalieroLabels2;

  @NonNull
  public final TextView massimaleGiornalieroValues2;

  /**
   * The mensile fields repeat the giornaliero set one for one, in the same order in the fields,
   * the constructor parameters and the lookups.
   */
  @NonNull
  public final TextView massimaleRapportoMensileTitle;

  @NonNull
  public final ProgressBar loadingMassimaleRapportoMensile;

  @NonNull
  public final LinearLayout massimaleRapportoMensile;

  @NonNull
  public final TextView massimaleMensileValue;

  @NonNull
  public final TextView massimaleMensileLabels1;

  @NonNull
  public final TextView massimaleMensileValues1;

  @NonNull
  public final TextView massimaleMensileLabels2;

  @NonNull
  public final TextView massimaleMensileValues2;

  /**
   * The last block has its own progress bar and container, but only one label text and one value
   * text, not the two pairs of the blocks above.
   */
  @NonNull
  public final ProgressBar loadingTextLayout;

  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final TextView massimaleRapportoTitoloservizisoggettiLabel;

  @NonNull
  public final TextView massimaleRapportoServizisoggetti;

  /**
   * Private and called only from bind, so every field is non-null once an instance exists.
   */
  private FragmentMassimaliDordedexBinding(@NonNull ScrollView root, @NonNull TextView massimaleRapportoGiornalieroTitle, @NonNull ProgressBar loadingMassimaleRapportoGiornaliero, @NonNull LinearLayout massimaleRapportoGiornaliero, @NonNull TextView massimaleGiornalieroValue, @NonNull TextView massimaleGiornalieroLabels1, @NonNull TextView massimaleGiornalieroValues1, @NonNull TextView massimaleGiornalieroLabels2, @NonNull TextView massimaleGiornalieroValues2, @NonNull TextView massimaleRapportoMensileTitle, @NonNull ProgressBar loadingMassimaleRapportoMensile, @NonNull LinearLayout massimaleRapportoMensile, @NonNull TextView massimaleMensileValue, @NonNull TextView massimaleMensileLabels1, @NonNull TextView massimaleMensileValues1, @NonNull TextView massimaleMensileLabels2, @NonNull TextView massimaleMensileValues2, @NonNull ProgressBar loadingTextLayout, @NonNull LinearLayout textLayout, @NonNull TextView massimaleRapportoTitoloservizisoggettiLabel, @NonNull TextView massimaleRapportoServizisoggetti) {
    this.root = root;
    this.massimaleRapportoGiornalieroTitle = massimaleRapportoGiornalieroTitle;
    this.loadingMassimaleRapportoGiornaliero = loadingMassimaleRapportoGiornaliero;
    this.massimaleRapportoGiornaliero = massimaleRapportoGiornaliero;
    this.massimaleGiornalieroValue = massimaleGiornalieroValue;
    this.massimaleGiornalieroLabels1 = massimaleGiornalieroLabels1;
    this.massimaleGiornalieroValues1 = massimaleGiornalieroValues1;
    this.massimaleGiornalieroLabels2 = massimaleGiornalieroLabels2;
    this.massimaleGiornalieroValues2 = massimaleGiornalieroValues2;
    this.massimaleRapportoMensileTitle = massimaleRapportoMensileTitle;
    this.loadingMassimaleRapportoMensile = loadingMassimaleRapportoMensile;
    this.massimaleRapportoMensile = massimaleRapportoMensile;
    this.massimaleMensileValue = massimaleMensileValue;
    this.massimaleMensileLabels1 = massimaleMensileLabels1;
    this.massimaleMensileValues1 = massimaleMensileValues1;
    this.massimaleMensileLabels2 = massimaleMensileLabels2;
    this.massimaleMensileValues2 = massimaleMensileValues2;
    this.loadingTextLayout = loadingTextLayout;
    this.textLayout = textLayout;
    this.massimaleRapportoTitoloservizisoggettiLabel = massimaleRapportoTitoloservizisoggettiLabel;
    this.massimaleRapportoServizisoggetti = massimaleRapportoServizisoggetti;
  }

  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMassimaliDordedexBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attach; the root then gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMassimaliDordedexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attachToParent is true, because the add is done
    // by hand below; parent still lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.fragment_massimali_dordedex, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMassimaliDordedexBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it holds the id that came back null; when all
    // views are found it is never read.
    int id;
    missingId: {
      // Lookups follow the field order, so when several ids are missing the message names the
      // earliest one: with both massimale_giornaliero_value and text_layout absent, it reports
      // massimale_giornaliero_value.
      id = R.id.massimale_rapporto_giornaliero_title;
      TextView massimaleRapportoGiornalieroTitle = rootView.findViewById(id);
      if (massimaleRapportoGiornalieroTitle == null) {
        break missingId;
      }
      id = R.id.loading_massimale_rapporto_giornaliero;
      // The assignment casts to the declared type, so a view of another class under an existing id
      // throws ClassCastException instead of leaving the block.
      ProgressBar loadingMassimaleRapportoGiornaliero = rootView.findViewById(id);
      if (loadingMassimaleRapportoGiornaliero == null) {
        break missingId;
      }
      id = R.id.massimale_rapporto_giornaliero;
      LinearLayout massimaleRapportoGiornaliero = rootView.findViewById(id);
      if (massimaleRapportoGiornaliero == null) {
        break missingId;
      }
      id = R.id.massimale_giornaliero_value;
      TextView massimaleGiornalieroValue = rootView.findViewById(id);
      if (massimaleGiornalieroValue == null) {
        break missingId;
      }
      id = R.id.massimale_giornaliero_labels1;
      TextView massimaleGiornalieroLabels1 = rootView.findViewById(id);
      if (massimaleGiornalieroLabels1 == null) {
        break missingId;
      }
      id = R.id.massimale_giornaliero_values1;
      TextView massimaleGiornalieroValues1 = rootView.findViewById(id);
      if (massimaleGiornalieroValues1 == null) {
        break missingId;
      }
      id = R.id.massimale_giornaliero_labels2;
      TextView massimaleGiornalieroLabels2 = rootView.findViewById(id);
      if (massimaleGiornalieroLabels2 == null) {
        break missingId;
      }
      id = R.id.massimale_giornaliero_values2;
      TextView massimaleGiornalieroValues2 = rootView.findViewById(id);
      if (massimaleGiornalieroValues2 == null) {
        break missingId;
      }
      id = R.id.massimale_rapporto_mensile_title;
      TextView massimaleRapportoMensileTitle = rootView.findViewById(id);
      if (massimaleRapportoMensileTitle == null) {
        break missingId;
      }
      id = R.id.loading_massimale_rapporto_mensile;
      ProgressBar loadingMassimaleRapportoMensile = rootView.findViewById(id);
      if (loadingMassimaleRapportoMensile == null) {
        break missingId;
      }
      id = R.id.massimale_rapporto_mensile;
      LinearLayout massimaleRapportoMensile = rootView.findViewById(id);
      if (massimaleRapportoMensile == null) {
        break missingId;
      }
      id = R.id.massimale_mensile_value;
      TextView massimaleMensileValue = rootView.findViewById(id);
      if (massimaleMensileValue == null) {
        break missingId;
      }
      id = R.id.massimale_mensile_labels1;
      TextView massimaleMensileLabels1 = rootView.findViewById(id);
      if (massimaleMensileLabels1 == null) {
        break missingId;
      }
      id = R.id.massimale_mensile_values1;
      TextView massimaleMensileValues1 = rootView.findViewById(id);
      if (massimaleMensileValues1 == null) {
        break missingId;
      }
      id = R.id.massimale_mensile_labels2;
      TextView massimaleMensileLabels2 = rootView.findViewById(id);
      if (massimaleMensileLabels2 == null) {
        break missingId;
      }
      id = R.id.massimale_mensile_values2;
      TextView massimaleMensileValues2 = rootView.findViewById(id);
      if (massimaleMensileValues2 == null) {
        break missingId;
      }
      id = R.id.loading_text_layout;
      ProgressBar loadingTextLayout = rootView.findViewById(id);
      if (loadingTextLayout == null) {
        break missingId;
      }
      id = R.id.text_layout;
      LinearLayout textLayout = rootView.findViewById(id);
      if (textLayout == null) {
        break missingId;
      }
      id = R.id.massimale_rapporto_titoloservizisoggetti_label;
      TextView massimaleRapportoTitoloservizisoggettiLabel = rootView.findViewById(id);
      if (massimaleRapportoTitoloservizisoggettiLabel == null) {
        break missingId;
      }
      id = R.id.massimale_rapporto_servizisoggetti;
      TextView massimaleRapportoServizisoggetti = rootView.findViewById(id);
      if (massimaleRapportoServizisoggetti == null) {
        break missingId;
      }
      // The root cast comes last, so a root that is not a ScrollView passes all twenty lookups and
      // then throws ClassCastException here.
      return new FragmentMassimaliDordedexBinding((ScrollView) rootView, massimaleRapportoGiornalieroTitle, loadingMassimaleRapportoGiornaliero, massimaleRapportoGiornaliero, massimaleGiornalieroValue, massimaleGiornalieroLabels1, massimaleGiornalieroValues1, massimaleGiornalieroLabels2, massimaleGiornalieroValues2, massimaleRapportoMensileTitle, loadingMassimaleRapportoMensile, massimaleRapportoMensile, massimaleMensileValue, massimaleMensileLabels1, massimaleMensileValues1, massimaleMensileLabels2, massimaleMensileValues2, loadingTextLayout, textLayout, massimaleRapportoTitoloservizisoggettiLabel, massimaleRapportoServizisoggetti);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message,
    // and throws Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A view that cannot be found always ends in this exception; no partially filled binding is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
