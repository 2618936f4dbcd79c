/*
 * Wraps the inflated fragment_dordedex_dettaglioconto layout as typed references to its root
 * FrameLayout and eleven child views, so callers reach them without repeated lookups. The inflate
 * overloads create the view tree from the layout resource and hand it to bind, which finds every
 * child by ID and only then calls the private constructor. A binding therefore exists only when
 * all eleven children were found, and its final fields are set once with no other state kept.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import it.torralin.hb3.evmera.views.CDSTitleSubtitleView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_dordedex_dettaglioconto.xml, in the generated form. */
public final class FragmentDordedexDettagliocontoBinding {
  /**
   * The same view bind received, after its cast to FrameLayout; getRoot returns it.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LinearLayout accountCardCarousel;

  @NonNull
  public final CDSTitleSubtitleView intestatarioTitleSubtitle;

  @NonNull
  public final CDSTitleSubtitleView ibanTitleSubtitle;

  @NonNull
  public final TextView dordedexDettagliocontoSectionTitle;

  @NonNull
  public final TextInputLayout dordedexDettagliocontoInput;

  @NonNull
  public final TextView customizeColorLabel;

  @NonNull
  public final RecyclerView rvCarte;

  @NonNull
  public final LinearLayout preferitoLay;

  @NonNull
  public final MaterialButton preferito;

  @NonNull
  public final MaterialButton shareButton;

  @NonNull
  public final ProgressBar progressLoader;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private FragmentDordedexDettagliocontoBinding(@NonNull FrameLayout root, @NonNull LinearLayout accountCardCarousel, @NonNull CDSTitleSubtitleView intestatarioTitleSubtitle, @NonNull CDSTitleSubtitleView ibanTitleSubtitle, @NonNull TextView dordedexDettagliocontoSectionTitle, @NonNull TextInputLayout dordedexDettagliocontoInput, @NonNull TextView customizeColorLabel, @NonNull RecyclerView rvCarte, @NonNull LinearLayout preferitoLay, @NonNull MaterialButton preferito, @NonNull MaterialButton shareButton, @NonNull ProgressBar progressLoader) {
    this.root = root;
    this.accountCardCarousel = accountCardCarousel;
    this.intestatarioTitleSubtitle = intestatarioTitleSubtitle;
    this.ibanTitleSubtitle = ibanTitleSubtitle;
    this.dordedexDettagliocontoSectionTitle = dordedexDettagliocontoSectionTitle;
    this.dordedexDettagliocontoInput = dordedexDettagliocontoInput;
    this.customizeColorLabel = customizeColorLabel;
    this.rvCarte = rvCarte;
    this.preferitoLay = preferitoLay;
    this.preferito = preferito;
    this.shareButton = shareButton;
    this.progressLoader = progressLoader;
  }

  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentDordedexDettagliocontoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDordedexDettagliocontoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout parameters
    // here and inflate returns the layout's own root rather than the parent; the addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.fragment_dordedex_dettaglioconto, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDordedexDettagliocontoBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID in id before searching, so a break leaves id at the first missing
    // view; if the carousel is found but intestatario_title_subtitle is not, the block exits at
    // that check, no later view is looked up and the message names intestatario_title_subtitle.
    int id;
    // Breaking out of this labelled block is the only route to the exception below; passing every
    // check returns from inside it.
    missingId: {
      id = R.id.account_card_carousel;
      LinearLayout accountCardCarousel = rootView.findViewById(id);
      if (accountCardCarousel == null) {
        break missingId;
      }
      id = R.id.intestatario_title_subtitle;
      CDSTitleSubtitleView intestatarioTitleSubtitle = rootView.findViewById(id);
      if (intestatarioTitleSubtitle == null) {
        break missingId;
      }
      id = R.id.iban_title_subtitle;
      CDSTitleSubtitleView ibanTitleSubtitle = rootView.findViewById(id);
      if (ibanTitleSubtitle == null) {
        break missingId;
      }
      id = R.id.dordedex_dettaglioconto_section_title;
      TextView dordedexDettagliocontoSectionTitle = rootView.findViewById(id);
      if (dordedexDettagliocontoSectionTitle == null) {
        break missingId;
      }
      id = R.id.dordedex_dettaglioconto_input;
      TextInputLayout dordedexDettagliocontoInput = rootView.findViewById(id);
      if (dordedexDettagliocontoInput == null) {
        break missingId;
      }
      id = R.id.customize_color_label;
      TextView customizeColorLabel = rootView.findViewById(id);
      if (customizeColorLabel == null) {
        break missingId;
      }
      id = R.id.rv_carte;
      RecyclerView rvCarte = rootView.findViewById(id);
      if (rvCarte == null) {
        break missingId;
      }
      id = R.id.preferito_lay;
      LinearLayout preferitoLay = rootView.findViewById(id);
      if (preferitoLay == null) {
        break missingId;
      }
      id = R.id.preferito;
      MaterialButton preferito = rootView.findViewById(id);
      if (preferito == null) {
        break missingId;
      }
      id = R.id.share_button;
      MaterialButton shareButton = rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }
      id = R.id.progress_loader;
      ProgressBar progressLoader = rootView.findViewById(id);
      if (progressLoader == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the passed root is not a FrameLayout, even when all
      // children exist.
      return new FragmentDordedexDettagliocontoBinding((FrameLayout) rootView, accountCardCarousel, intestatarioTitleSubtitle, ibanTitleSubtitle, dordedexDettagliocontoSectionTitle, dordedexDettagliocontoInput, customizeColorLabel, rvCarte, preferitoLay, preferito, shareButton, progressLoader);
    }
    // getResourceName gives the ID in package:type/entry form, so the message shows a readable
    // name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
