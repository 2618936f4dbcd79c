/*
 * Wires the personal data screen. Text watchers check the alias, mobile and e-mail as they are
 * typed, store any error message on the fragment and pass the text to the view model. Focus
 * listeners show those stored messages only after a field loses the focus. Observers fill the form
 * from the profile, enable fields and the save button, and close the screen once the change is
 * saved. Click listeners and callbacks navigate, save, drop the view model's pendingChange, or
 * open the PIN dialog for it.
 */
package app.profile.detail

import android.graphics.BitmapFactory
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.util.Base64
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.profilo.model.CDProfilo
import app.ui.binding.ContactFormBinding
import app.ui.fragment.util.openAuthDialogFragment
import app.ui.list.DialogActionListener
import core.app.client.ui.screens.profile.detail.ProfileDetailBaseViewModel
import core.app.client.ui.screens.profile.detail.ProfileDetailBaseViewModel.ActionState
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.evmera.ui.auth.AuthMode
import it.torralin.hb3.evmera.ui.auth.AuthType
import kotlin.jvm.internal.Ref

// The personal data screen's listeners and observers (ProfileDetailFragment).

/** Edits of the form: [edit] hands the text to the view model, [check] gives the field's error or null. */
abstract class ProfileFieldWatcher(val fragment: ProfileDetailFragment) : TextWatcher {
    /**
     * Called after every change with non-null text; subclasses set the fragment's error field
     * before handing the text on.
     */
    abstract fun edit(text: String)
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    /**
     * A null Editable becomes "", so edit never receives null.
     */
    override fun afterTextChanged(s: Editable?) = edit(s?.toString().orEmpty())
}

class AliasTextWatcher(fragment: ProfileDetailFragment, val binding: ContactFormBinding) : ProfileFieldWatcher(fragment) {
    override fun edit(text: String) {
        // The alias is never given an error here, so leaving its field shows none.
        fragment.currentAlias = null
        fragment.getDetailViewModel().updateAlias(text)
    }
}

class PhoneTextWatcher(fragment: ProfileDetailFragment, val binding: ContactFormBinding) : ProfileFieldWatcher(fragment) {
    override fun edit(text: String) {
        // Only digits are counted, so separators are ignored. For example, "+39 333 1234567" has
        // 12 digits and passes, while an 8-digit number gets the error. The raw text, separators
        // included, still goes to the view model.
        fragment.currentPhone = if (text.filter(Char::isDigit).length in 9..13) null
            else fragment.getString(R.string.profilo_utente_dettaglio_cellulare_error)
        fragment.getDetailViewModel().updatePhone(text)
    }
}

class EmailTextWatcher(fragment: ProfileDetailFragment, val binding: ContactFormBinding) : ProfileFieldWatcher(fragment) {
    override fun edit(text: String) {
        fragment.currentEmail = if (Regex("[^@\\s]+@[^@\\s]+\\.[a-zA-Z]{2,}").matches(text)) null
            else fragment.getString(R.string.profilo_utente_dettaglio_email_error)
        fragment.getDetailViewModel().updateEmail(text)
    }
}

/** Leaving a field shows its error (alias 0, mobile 1, e-mail 2); the mobile and e-mail show in clear while focused. */
class ErrorFocusListener(val kind: Int, val fragment: ProfileDetailFragment, val binding: ContactFormBinding) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Any kind other than 0 or 1 is treated as the e-mail.
        val layout = when (kind) { 0 -> binding.aliasInput; 1 -> binding.numeroCellulareInput; else -> binding.indirizzoEmailInput }
        // The message is cleared while focused, so it appears only after the user leaves the
        // field.
        layout.error = if (hasFocus) null else when (kind) { 0 -> fragment.currentAlias; 1 -> fragment.currentPhone; else -> fragment.currentEmail }
        // The error is enabled only when the field is unfocused and has a message.
        layout.isErrorEnabled = !hasFocus && layout.error != null
        // The alias is never transformed. A focused mobile or e-mail is shown with
        // HideReturnsTransformationMethod, and an unfocused one uses the fragment's mask for that
        // field.
        layout.editText?.transformationMethod = when {
            kind == 0 -> null
            hasFocus -> HideReturnsTransformationMethod.getInstance()
            kind == 1 -> ProfileDetailFragment.PhoneMaskTransformation(layout)
            else -> ProfileDetailFragment.EmailMaskTransformation(layout)
        }
    }
}

/** Domicile's edit (0), the profile image's screen (1), cancel (2), save (3). */
class ProfileDetailClickListener(val variant: Int, val fragment: ProfileDetailFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        when (variant) {
            0 -> fragment.findNavController().navigate(R.id.action_navigate_to_profile_domicile_address)
            1 -> fragment.findNavController().navigate(R.id.action_navigate_to_profile_change_image)
            // Cancel clears pendingChange before popping back, so the dropped change is not kept
            // for authorisation.
            2 -> { fragment.getDetailViewModel().pendingChange = null; fragment.findNavController().popBackStack() }
            else -> fragment.getDetailViewModel().save()
        }
    }
}

/** Fills the form with the user's profile. */
class ProfileStateObserver(val fragment: ProfileDetailFragment, val binding: ContactFormBinding) : Observer<CDProfilo> {
    /**
     * Each profile update rewrites the whole form and records the originals.
     */
    override fun onChanged(value: CDProfilo) {
        // A profile without datiUtente leaves the form and the originals untouched.
        val user = value.datiUtente ?: return
        val data = user.datiPersonali
        val anagrafe = data?.anagrafe
        with(binding) {
            codiceFiscale.setSubtitle(data?.codiceFiscale.orEmpty())
            indirizzoResidenza.setSubtitle(data?.indirizzo.orEmpty())
            // Null parts are skipped and the rest are joined with spaces, with the province in
            // parentheses. For example, "Via", "Roma", "1", 20100, "Milano" and "MI" give "Via
            // Roma 1 20100 Milano (MI)".
            domicileAddress.setSubtitle(listOfNotNull(anagrafe?.tipoVia, anagrafe?.nomeVia, anagrafe?.numeroVia, anagrafe?.cap?.toString(),
                anagrafe?.comune, anagrafe?.provincia?.let { "($it)" }).joinToString(" "))
            codiceUtente.setSubtitle(user.codiceUtente.orEmpty())
            aliasInput.editText?.setText(user.codiceAlias.orEmpty())
            numeroCellulareInput.editText?.setText(data?.cellulare.orEmpty())
            indirizzoEmailInput.editText?.setText(data?.email.orEmpty())
        }
        // Takes the first letter of the first two non-blank words of the description. "Mario
        // Rossi Bianchi" gives "MR", and an empty description gives "".
        fragment.profileAvatarBinding.initials.text = data?.descrizione.orEmpty().split(' ').filter { it.isNotBlank() }
            .take(2).joinToString("") { it.take(1) }
        // Only the text after the first comma is decoded, which drops a data-URI prefix; with no
        // comma the whole string is decoded. Base64.decode throws on malformed input.
        data?.immaginePersonale?.immagine?.takeIf { it.isNotBlank() }?.let { image ->
            val bytes = Base64.decode(image.substringAfter(","), Base64.DEFAULT)
            fragment.profileAvatarBinding.image.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
        }
        // The alias, mobile, e-mail and domicile read from the profile, possibly null, are handed
        // to the view model as the original values.
        fragment.getDetailViewModel().setOriginal(user.codiceAlias, data?.cellulare, data?.email)
        fragment.getDetailViewModel().setOriginalDomicile(anagrafe)
    }
}

/** What the bank lets the user change: the domicile (0), the mobile (1), the e-mail (2). */
class AddressVisibilityObserver(val kind: Int, val fragment: ProfileDetailFragment, val binding: ContactFormBinding) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        when (kind) {
            // Kind 0 toggles the domicile edit button's visibility. Kinds 1 and 2 enable or
            // disable the input itself, and any other kind acts as the e-mail.
            0 -> binding.domicileAddressEditButton.visibility = if (value) View.VISIBLE else View.GONE
            1 -> binding.numeroCellulareInput.isEnabled = value
            else -> binding.indirizzoEmailInput.isEnabled = value
        }
    }
}

/** The error dialog closed (0: the change is dropped), or the PIN asked for the kept change (1). */
class ProfileDetailCallback(val variant: Int, val fragment: ProfileDetailFragment, val viewModel: ProfileDetailBaseViewModel) :
    () -> Unit, (AuthType) -> Unit {
    /**
     * The no-argument form drops the pending change.
     */
    override fun invoke() { viewModel.pendingChange = null }
    override fun invoke(authType: AuthType) {
        // Without a pending change, no PIN dialog opens.
        val id = viewModel.pendingChange ?: return
        // Opens dispositive authorisation for personal data with the pending change's id and the
        // chosen type; its errors go to submitError.
        fragment.openAuthDialogFragment(AuthMode.DispositiveAuth(CDAutenticazioniFunctionType.DATI_PERSONALI, id, authType), viewModel::submitError)
    }
}

/** The typed alias, shown as the initials of the header. */
class AliasStateObserver(val fragment: ProfileDetailFragment, val viewModel: ProfileDetailBaseViewModel) : Observer<String?> {
    override fun onChanged(value: String?) {
        // Takes the first two characters of the alias, so "ab123" gives "ab". A null or blank
        // alias keeps the initials already shown.
        if (!value.isNullOrBlank()) fragment.profileAvatarBinding.initials.text = value.take(2)
    }
}

class HasChangesObserver(val fragment: ProfileDetailFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        // Save stays enabled only while the view model reports changes.
        fragment.binding.saveButton.isEnabled = value
    }
}

/** Once the change is authorised the screen closes. */
class ActionStateObserver(val fragment: ProfileDetailFragment) : Observer<ActionState> {
    override fun onChanged(value: ActionState) {
        // Every state other than SAVED is ignored.
        if (value == ActionState.SAVED) fragment.findNavController().navigateUp()
    }
}

/** The exit confirmed drops the changes and closes the screen. */
class ConfirmExitAction(val fragment: ProfileDetailFragment, val dialog: Ref.ObjectRef<AlertDialog>) : DialogActionListener {
    override fun onPositive() {
        // Clears pendingChange before leaving, so the discarded edit is not left for
        // authorisation.
        fragment.getDetailViewModel().pendingChange = null
        fragment.findNavController().navigateUp()
    }
}
