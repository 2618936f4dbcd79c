/*
 * Gives typed access to a scrolling form made of a carousel view, text views, text input layouts,
 * two edit texts, a checkbox, a switch with its text and a button. Either inflate overload builds
 * fragment_valrenex_sdd_form and passes its root to bind. bind fetches the fifteen children in a
 * fixed order and throws a NullPointerException naming the first missing id. Otherwise it hands
 * them, with the root cast to ScrollView, to the private constructor. No entered value is read or
 * checked here; the binding only holds the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import it.torralin.evmera.desio.brianza.R;

public final class ValrenexSddBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as a plain View, so callers must cast it before using anything specific to the carousel.
   */
  @NonNull
  public final View accountCardCarousel;

  @NonNull
  public final TextView valrenexSddDatiCreditore;

  /**
   * Only the layout is bound for valrenexSddNominativoCreditoreLabel, as for the two debitore
   * layouts; no TextInputEditText is held for any of these three.
   */
  @NonNull
  public final TextInputLayout valrenexSddNominativoCreditoreLabel;

  /**
   * Paired with textinputValrenexSddCodiceCreditore: the layout carries hint and error, and the
   * edit text holds the value.
   */
  @NonNull
  public final TextInputLayout valrenexSddCodiceCreditoreLabel;

  @NonNull
  public final TextInputEditText textinputValrenexSddCodiceCreditore;

  @NonNull
  public final TextInputLayout valrenexSddNumeroMandatoLabel;

  @NonNull
  public final TextInputEditText textinputValrenexSddNumeroMandato;

  @NonNull
  public final CheckBox valrenexSddValrenexTraImpreseCheckbox;

  /**
   * A TextInputLayout, like the label fields, looked up under R.id.tooltip.
   */
  @NonNull
  public final TextInputLayout tooltip;

  @NonNull
  public final TextView valrenexSddValrenexDatiDiversiSwitchText;

  @NonNull
  public final SwitchCompat valrenexSddValrenexDatiDiversiSwitch;

  @NonNull
  public final TextView valrenexSddDatiDebitore;

  @NonNull
  public final TextInputLayout valrenexSddNominativoDebitoreLabel;

  @NonNull
  public final TextInputLayout valrenexSddCodiceDebitoreLabel;

  @NonNull
  public final Button valrenexSddAvantiBtn;

  /**
   * Stores the fifteen views as given; bind is its only caller, so each argument has already been
   * checked non-null.
   */
  private ValrenexSddBinding(@NonNull ScrollView rootView, @NonNull View accountCardCarousel, @NonNull TextView valrenexSddDatiCreditore, @NonNull TextInputLayout valrenexSddNominativoCreditoreLabel, @NonNull TextInputLayout valrenexSddCodiceCreditoreLabel, @NonNull TextInputEditText textinputValrenexSddCodiceCreditore, @NonNull TextInputLayout valrenexSddNumeroMandatoLabel, @NonNull TextInputEditText textinputValrenexSddNumeroMandato, @NonNull CheckBox valrenexSddValrenexTraImpreseCheckbox, @NonNull TextInputLayout tooltip, @NonNull TextView valrenexSddValrenexDatiDiversiSwitchText, @NonNull SwitchCompat valrenexSddValrenexDatiDiversiSwitch, @NonNull TextView valrenexSddDatiDebitore, @NonNull TextInputLayout valrenexSddNominativoDebitoreLabel, @NonNull TextInputLayout valrenexSddCodiceDebitoreLabel, @NonNull Button valrenexSddAvantiBtn) {
    this.rootView = rootView;
    this.accountCardCarousel = accountCardCarousel;
    this.valrenexSddDatiCreditore = valrenexSddDatiCreditore;
    this.valrenexSddNominativoCreditoreLabel = valrenexSddNominativoCreditoreLabel;
    this.valrenexSddCodiceCreditoreLabel = valrenexSddCodiceCreditoreLabel;
    this.textinputValrenexSddCodiceCreditore = textinputValrenexSddCodiceCreditore;
    this.valrenexSddNumeroMandatoLabel = valrenexSddNumeroMandatoLabel;
    this.textinputValrenexSddNumeroMandato = textinputValrenexSddNumeroMandato;
    this.valrenexSddValrenexTraImpreseCheckbox = valrenexSddValrenexTraImpreseCheckbox;
    this.tooltip = tooltip;
    this.valrenexSddValrenexDatiDiversiSwitchText = valrenexSddValrenexDatiDiversiSwitchText;
    this.valrenexSddValrenexDatiDiversiSwitch = valrenexSddValrenexDatiDiversiSwitch;
    this.valrenexSddDatiDebitore = valrenexSddDatiDebitore;
    this.valrenexSddNominativoDebitoreLabel = valrenexSddNominativoDebitoreLabel;
    this.valrenexSddCodiceDebitoreLabel = valrenexSddCodiceDebitoreLabel;
    this.valrenexSddAvantiBtn = valrenexSddAvantiBtn;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * No-parent overload: nothing is attached and the layout gets no layout params from a parent.
   */
  @NonNull
  public static ValrenexSddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValrenexSddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so parent only supplies layout params; when attachToParent
    // is true the view is added afterwards, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.fragment_valrenex_sdd_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValrenexSddBinding bind(@NonNull View rootView) {
    // A null rootView is not checked for and fails with a NullPointerException at the first
    // findViewById.
    int id;
    // Every lookup writes its id first, so a break leaves id naming the view that was missing. For
    // instance, if the CheckBox at valrenex_sdd_valrenex_tra_imprese_checkbox is absent, the first
    // seven lookups have succeeded, id holds that checkbox's id, and the seven lookups after it
    // never run.
    missingId: {
      id = R.id.account_card_carousel;
      // findViewById is generic, so assigning to View accepts any view under this id. The narrower
      // variables below throw ClassCastException if their id belongs to a view of another type.
      View accountCardCarousel = rootView.findViewById(id);
      if (accountCardCarousel == null) {
        break missingId;
      }
      id = R.id.valrenex_sdd_dati_creditore;
      TextView valrenexSddDatiCreditore = rootView.findViewById(id);
      if (valrenexSddDatiCreditore == null) {
        break missingId;
      }
      id = R.id.valrenex_sdd_nominativo_creditore_label;
      TextInputLayout valrenexSddNominativoCreditoreLabel = rootView.findViewById(id);
      if (valrenexSddNominativoCreditoreLabel == null) {
        break missingId;
      }
      id = R.id.valrenex_sdd_codice_creditore_label;
      TextInputLayout valrenexSddCodiceCreditoreLabel = rootView.findViewById(id);
      if (valrenexSddCodiceCreditoreLabel == null) {
        break missingId;
      }
      id = R.id.textinput_valrenex_sdd_codice_creditore;
      TextInputEditText textinputValrenexSddCodiceCreditore = rootView.findViewById(id);
      if (textinputValrenexSddCodiceCreditore == null) {
        break missingId;
      }
      id = R.id.valrenex_sdd_numero_mandato_label;
      TextInputLayout valrenexSddNumeroMandatoLabel = rootView.findViewById(id);
      if (valrenexSddNumeroMandatoLabel == null) {
        break missingId;
      }
      id = R.id.textinput_valrenex_sdd_numero_mandato;
      TextInputEditText textinputValrenexSddNumeroMandato = rootView.findViewById(id);
      if (textinputValrenexSddNumeroMandato == null) {
        break missingId;
      }
      id = R.id.valrenex_sdd_valrenex_tra_imprese_checkbox;
      CheckBox valrenexSddValrenexTraImpreseCheckbox = rootView.findViewById(id);
      if (valrenexSddValrenexTraImpreseCheckbox == null) {
        break missingId;
      }
      id = R.id.tooltip;
      TextInputLayout tooltip = rootView.findViewById(id);
      if (tooltip == null) {
        break missingId;
      }
      id = R.id.valrenex_sdd_valrenex_dati_diversi_switch_text;
      TextView valrenexSddValrenexDatiDiversiSwitchText = rootView.findViewById(id);
      if (valrenexSddValrenexDatiDiversiSwitchText == null) {
        break missingId;
      }
      id = R.id.valrenex_sdd_valrenex_dati_diversi_switch;
      SwitchCompat valrenexSddValrenexDatiDiversiSwitch = rootView.findViewById(id);
      if (valrenexSddValrenexDatiDiversiSwitch == null) {
        break missingId;
      }
      id = R.id.valrenex_sdd_dati_debitore;
      TextView valrenexSddDatiDebitore = rootView.findViewById(id);
      if (valrenexSddDatiDebitore == null) {
        break missingId;
      }
      id = R.id.valrenex_sdd_nominativo_debitore_label;
      TextInputLayout valrenexSddNominativoDebitoreLabel = rootView.findViewById(id);
      if (valrenexSddNominativoDebitoreLabel == null) {
        break missingId;
      }
      id = R.id.valrenex_sdd_codice_debitore_label;
      TextInputLayout valrenexSddCodiceDebitoreLabel = rootView.findViewById(id);
      if (valrenexSddCodiceDebitoreLabel == null) {
        break missingId;
      }
      id = R.id.valrenex_sdd_avanti_btn;
      Button valrenexSddAvantiBtn = rootView.findViewById(id);
      if (valrenexSddAvantiBtn == null) {
        break missingId;
      }
      // Reached only when all fifteen lookups returned non-null; the root must be a ScrollView, or
      // the cast throws.
      return new ValrenexSddBinding((ScrollView) rootView, accountCardCarousel, valrenexSddDatiCreditore, valrenexSddNominativoCreditoreLabel, valrenexSddCodiceCreditoreLabel, textinputValrenexSddCodiceCreditore, valrenexSddNumeroMandatoLabel, textinputValrenexSddNumeroMandato, valrenexSddValrenexTraImpreseCheckbox, tooltip, valrenexSddValrenexDatiDiversiSwitchText, valrenexSddValrenexDatiDiversiSwitch, valrenexSddDatiDebitore, valrenexSddNominativoDebitoreLabel, valrenexSddCodiceDebitoreLabel, valrenexSddAvantiBtn);
    }
    // getResourceName converts the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
