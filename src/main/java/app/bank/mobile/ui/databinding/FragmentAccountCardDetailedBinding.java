/*
 * Wraps the views of the layout fragment_account_card_detailed so callers reach them through typed
 * fields instead of repeated lookups. The layout is a ScrollView holding seven
 * CDSTitleSubtitleView rows, a section title, a text input, a colour label, a RecyclerView and two
 * buttons. Callers either inflate the layout through one of the inflate methods or pass an already
 * inflated tree to bind. Both paths end in bind, which finds each child by id and gives all of
 * them to the private constructor, so an instance only exists once every listed view has been
 * found.
 */
package app.bank.mobile.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import it.torralin.hb3.evmera.views.CDSTitleSubtitleView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_account_card_detailed.xml, in the generated form. */
public final class FragmentAccountCardDetailedBinding {
  /**
   * Root of the inflated tree. bind casts the view it receives to ScrollView, so a layout whose
   * top view is of another type fails there with a ClassCastException.
   */
  @NonNull
  public final ScrollView root;

  @NonNull
  public final CDSTitleSubtitleView intestatarioTitleSubtitle;

  @NonNull
  public final CDSTitleSubtitleView ibanTitleSubtitle;

  @NonNull
  public final CDSTitleSubtitleView saldoDisponibileTitleSubtitle;

  @NonNull
  public final CDSTitleSubtitleView saldoContabileTitleSubtitle;

  @NonNull
  public final CDSTitleSubtitleView saldoTimedepositTitleSubtitle;

  @NonNull
  public final CDSTitleSubtitleView fidoTitleSubtitle;

  @NonNull
  public final CDSTitleSubtitleView movimentiDaContabilizzareTitleSubtitle;

  @NonNull
  public final TextView personalizzaContoSectionTitle;

  @NonNull
  public final TextInputLayout personalizzaContoInput;

  @NonNull
  public final TextView customizeColorLabel;

  @NonNull
  public final RecyclerView rvCarte;

  @NonNull
  public final MaterialButton preferito;

  @NonNull
  public final MaterialButton shareButton;

  private FragmentAccountCardDetailedBinding(@NonNull ScrollView root, @NonNull CDSTitleSubtitleView intestatarioTitleSubtitle, @NonNull CDSTitleSubtitleView ibanTitleSubtitle, @NonNull CDSTitleSubtitleView saldoDisponibileTitleSubtitle, @NonNull CDSTitleSubtitleView saldoContabileTitleSubtitle, @NonNull CDSTitleSubtitleView saldoTimedepositTitleSubtitle, @NonNull CDSTitleSubtitleView fidoTitleSubtitle, @NonNull CDSTitleSubtitleView movimentiDaContabilizzareTitleSubtitle, @NonNull TextView personalizzaContoSectionTitle, @NonNull TextInputLayout personalizzaContoInput, @NonNull TextView customizeColorLabel, @NonNull RecyclerView rvCarte, @NonNull MaterialButton preferito, @NonNull MaterialButton shareButton) {
    this.root = root;
    this.intestatarioTitleSubtitle = intestatarioTitleSubtitle;
    this.ibanTitleSubtitle = ibanTitleSubtitle;
    this.saldoDisponibileTitleSubtitle = saldoDisponibileTitleSubtitle;
    this.saldoContabileTitleSubtitle = saldoContabileTitleSubtitle;
    this.saldoTimedepositTitleSubtitle = saldoTimedepositTitleSubtitle;
    this.fidoTitleSubtitle = fidoTitleSubtitle;
    this.movimentiDaContabilizzareTitleSubtitle = movimentiDaContabilizzareTitleSubtitle;
    this.personalizzaContoSectionTitle = personalizzaContoSectionTitle;
    this.personalizzaContoInput = personalizzaContoInput;
    this.customizeColorLabel = customizeColorLabel;
    this.rvCarte = rvCarte;
    this.preferito = preferito;
    this.shareButton = shareButton;
  }

  /**
   * Returns the ScrollView handed to bind, the top of this binding's view tree.
   */
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and no attaching, so the returned root gets no layout parameters from
   * a container until someone adds it to one.
   */
  @NonNull
  public static FragmentAccountCardDetailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountCardDetailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Passing parent
    // still lets it build layout parameters for the root, and the attach then happens by hand
    // below. This way bind always gets the inflated root itself, not the parent that an attaching
    // inflate would return.
    View root = inflater.inflate(R.layout.fragment_account_card_detailed, parent, false);
    // attachToParent true needs a non-null parent, since the view is added with parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountCardDetailedBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so when a lookup fails the code after the block
    // knows which one to report.
    int id;
    // The labeled block lets each failed lookup jump past the return to the error path below with
    // a single break, skipping the remaining lookups.
    missingId: {
      // Lookups run in field order, and only the first view found missing is reported. For
      // example, if both iban_title_subtitle and rv_carte are absent, the error names only
      // iban_title_subtitle.
      id = R.id.intestatario_title_subtitle;
      // findViewById is generic, so if a view of another type carries this id, the assignment
      // throws ClassCastException instead of reaching the missing-id error.
      CDSTitleSubtitleView intestatarioTitleSubtitle = rootView.findViewById(id);
      if (intestatarioTitleSubtitle == null) {
        break missingId;
      }
      id = R.id.iban_title_subtitle;
      CDSTitleSubtitleView ibanTitleSubtitle = rootView.findViewById(id);
      if (ibanTitleSubtitle == null) {
        break missingId;
      }
      id = R.id.saldo_disponibile_title_subtitle;
      CDSTitleSubtitleView saldoDisponibileTitleSubtitle = rootView.findViewById(id);
      if (saldoDisponibileTitleSubtitle == null) {
        break missingId;
      }
      id = R.id.saldo_contabile_title_subtitle;
      CDSTitleSubtitleView saldoContabileTitleSubtitle = rootView.findViewById(id);
      if (saldoContabileTitleSubtitle == null) {
        break missingId;
      }
      id = R.id.saldo_timedeposit_title_subtitle;
      CDSTitleSubtitleView saldoTimedepositTitleSubtitle = rootView.findViewById(id);
      if (saldoTimedepositTitleSubtitle == null) {
        break missingId;
      }
      id = R.id.fido_title_subtitle;
      CDSTitleSubtitleView fidoTitleSubtitle = rootView.findViewById(id);
      if (fidoTitleSubtitle == null) {
        break missingId;
      }
      id = R.id.movimenti_da_contabilizzare_title_subtitle;
      CDSTitleSubtitleView movimentiDaContabilizzareTitleSubtitle = rootView.findViewById(id);
      if (movimentiDaContabilizzareTitleSubtitle == null) {
        break missingId;
      }
      id = R.id.personalizza_conto_section_title;
      TextView personalizzaContoSectionTitle = rootView.findViewById(id);
      if (personalizzaContoSectionTitle == null) {
        break missingId;
      }
      id = R.id.personalizza_conto_input;
      TextInputLayout personalizzaContoInput = rootView.findViewById(id);
      if (personalizzaContoInput == null) {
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
      // Reached only when all thirteen lookups returned non-null.
      return new FragmentAccountCardDetailedBinding((ScrollView) rootView, intestatarioTitleSubtitle, ibanTitleSubtitle, saldoDisponibileTitleSubtitle, saldoContabileTitleSubtitle, saldoTimedepositTitleSubtitle, fidoTitleSubtitle, movimentiDaContabilizzareTitleSubtitle, personalizzaContoSectionTitle, personalizzaContoInput, customizeColorLabel, rvCarte, preferito, shareButton);
    }
    // getResourceName turns the numeric id into its full package, type and entry name, so the
    // message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
