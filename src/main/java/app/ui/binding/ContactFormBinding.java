/*
 * Gives typed access to a form of title/subtitle views, a domicile edit button, alias,
 * mobile-number and email inputs, a tooltip button, and cancel and save buttons. The constructor
 * is private and there is no inflate, so the caller inflates the layout itself and passes its root
 * to bind. bind looks up each of the thirteen views in turn and throws a NullPointerException
 * naming the first one missing. Only when all are present does it cast the root to ScrollView and
 * build the instance.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.views.CDSTitleSubtitleView;

/** Binding of fragment_profile_detail (the personal data), under the name its fragment uses. */
public final class ContactFormBinding {
  /**
   * Typed as ScrollView because bind casts the root it receives to this type. getRoot returns this
   * same object.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CDSTitleSubtitleView codiceFiscale;

  @NonNull
  public final CDSTitleSubtitleView indirizzoResidenza;

  @NonNull
  public final CDSTitleSubtitleView domicileAddress;

  @NonNull
  public final Button domicileAddressEditButton;

  @NonNull
  public final CDSTitleSubtitleView codiceUtente;

  /**
   * The TextInputLayout fields are wrappers. Their text is reached through getEditText(), which
   * the Material library declares may return null.
   */
  @NonNull
  public final TextInputLayout aliasInput;

  @NonNull
  public final TextView recapitiPersonaliLabel;

  @NonNull
  public final ImageButton recapitiPersonaliTooltipButton;

  @NonNull
  public final TextInputLayout numeroCellulareInput;

  /**
   * This is the only edit-text field bound directly. The other inputs are bound as TextInputLayout
   * wrappers.
   */
  @NonNull
  public final TextInputEditText numeroCellulareEdit;

  @NonNull
  public final TextInputLayout indirizzoEmailInput;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton saveButton;

  private ContactFormBinding(@NonNull ScrollView rootView, @NonNull CDSTitleSubtitleView codiceFiscale, @NonNull CDSTitleSubtitleView indirizzoResidenza, @NonNull CDSTitleSubtitleView domicileAddress, @NonNull Button domicileAddressEditButton, @NonNull CDSTitleSubtitleView codiceUtente, @NonNull TextInputLayout aliasInput, @NonNull TextView recapitiPersonaliLabel, @NonNull ImageButton recapitiPersonaliTooltipButton, @NonNull TextInputLayout numeroCellulareInput, @NonNull TextInputEditText numeroCellulareEdit, @NonNull TextInputLayout indirizzoEmailInput, @NonNull MaterialButton cancelButton, @NonNull MaterialButton saveButton) {
    this.rootView = rootView;
    this.codiceFiscale = codiceFiscale;
    this.indirizzoResidenza = indirizzoResidenza;
    this.domicileAddress = domicileAddress;
    this.domicileAddressEditButton = domicileAddressEditButton;
    this.codiceUtente = codiceUtente;
    this.aliasInput = aliasInput;
    this.recapitiPersonaliLabel = recapitiPersonaliLabel;
    this.recapitiPersonaliTooltipButton = recapitiPersonaliTooltipButton;
    this.numeroCellulareInput = numeroCellulareInput;
    this.numeroCellulareEdit = numeroCellulareEdit;
    this.indirizzoEmailInput = indirizzoEmailInput;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactFormBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it still holds the id whose view was
    // null. The resource name is resolved only on that failure path.
    int id;
    missingId: {
      id = R.id.codice_fiscale;
      CDSTitleSubtitleView codiceFiscale = rootView.findViewById(id);
      if (codiceFiscale == null) {
        break missingId;
      }

      id = R.id.indirizzo_residenza;
      CDSTitleSubtitleView indirizzoResidenza = rootView.findViewById(id);
      if (indirizzoResidenza == null) {
        break missingId;
      }

      id = R.id.domicile_address;
      CDSTitleSubtitleView domicileAddress = rootView.findViewById(id);
      if (domicileAddress == null) {
        break missingId;
      }

      // The lookup is generic and casts to the declared type. A view of another class at this id
      // therefore fails with a ClassCastException here, not with the missing-view message.
      id = R.id.domicile_address_edit_button;
      Button domicileAddressEditButton = rootView.findViewById(id);
      if (domicileAddressEditButton == null) {
        break missingId;
      }

      id = R.id.codice_utente;
      CDSTitleSubtitleView codiceUtente = rootView.findViewById(id);
      if (codiceUtente == null) {
        break missingId;
      }

      id = R.id.alias_input;
      TextInputLayout aliasInput = rootView.findViewById(id);
      if (aliasInput == null) {
        break missingId;
      }

      id = R.id.recapiti_personali_label;
      TextView recapitiPersonaliLabel = rootView.findViewById(id);
      if (recapitiPersonaliLabel == null) {
        break missingId;
      }

      id = R.id.recapiti_personali_tooltip_button;
      ImageButton recapitiPersonaliTooltipButton = rootView.findViewById(id);
      if (recapitiPersonaliTooltipButton == null) {
        break missingId;
      }

      id = R.id.numero_cellulare_input;
      TextInputLayout numeroCellulareInput = rootView.findViewById(id);
      if (numeroCellulareInput == null) {
        break missingId;
      }

      id = R.id.numero_cellulare_edit;
      TextInputEditText numeroCellulareEdit = rootView.findViewById(id);
      if (numeroCellulareEdit == null) {
        break missingId;
      }

      id = R.id.indirizzo_email_input;
      TextInputLayout indirizzoEmailInput = rootView.findViewById(id);
      if (indirizzoEmailInput == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      // This cast runs only after every lookup has succeeded. If the root is not a ScrollView, it
      // fails here with a ClassCastException instead of the missing-view message.
      return new ContactFormBinding((ScrollView) rootView, codiceFiscale, indirizzoResidenza, domicileAddress, domicileAddressEditButton, codiceUtente, aliasInput, recapitiPersonaliLabel, recapitiPersonaliTooltipButton, numeroCellulareInput, numeroCellulareEdit, indirizzoEmailInput, cancelButton, saveButton);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the id
    // exactly. The error is thrown as a NullPointerException, not as a custom type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
