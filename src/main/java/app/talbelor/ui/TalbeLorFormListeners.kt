/*
 * Keeps the foreign transfer's form and its view model in step. FieldWatcher hands each field's
 * text to a subclass, which writes it into the view model's bonifico with copy and clears that
 * field's error. The observers push the view model's LiveData into the binding: currency,
 * accounts, fee types, a resumable draft, a picked payee, and the enabled state of talbelorAvanti.
 * Click listeners open the address book and the fee-type dialog. Every class reads the fragment or
 * its binding when it runs, so it must only fire while the fragment's view exists.
 */
package app.talbelor.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.dto.DivisaOption
import app.dto.contatti.ContattoReqRes2
import app.ui.binding.FragmentTalbelorBinding
import app.ui.fragment.util.SnackbarMessage
import app.ui.list.rubrica.RubricaItem
import ca.cards.support.AppUiHelpers
import com.google.android.material.textfield.TextInputLayout
import it.torralin.hb3.evmera.ui.common.UITalbeLor.UIDatiEsecuzioneTalbeLor
import it.torralin.hb3.evmera.ui.common.copy
import it.torralin.hb3.evmera.ui.common.executionData
import it.torralin.hb3.evmera.views.accountcardcarousel.Account

/* The observers and listeners of the foreign transfer's form (TalbeLorFragment): each field's text goes into the transfer. */

/** A text watcher that hands the field's new text to [changed]. */
abstract class FieldWatcher : TextWatcher {
    /**
     * The before and during callbacks do nothing: only the text left after the edit is used.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    /**
     * A null Editable is passed on as "", so subclasses never see null.
     */
    override fun afterTextChanged(s: Editable?) = changed(s?.toString().orEmpty())
    /**
     * Called after every change to the field's text, including text set from code, with the
     * field's whole current text.
     */
    abstract fun changed(text: String)
}

class IbanTextWatcher(private val fragment: TalbeLorFragment, private val binding: FragmentTalbelorBinding) : FieldWatcher() {
    override fun changed(text: String) {
        // Stores the text as the beneficiary's name and clears the error on talbelorBeneficiario.
        fragment.viewModel.bonifico = fragment.viewModel.bonifico.copy(beneficiaryName = text)
        binding.talbelorBeneficiario.error = null
    }
}

class IbanFocusWatcher(private val fragment: TalbeLorFragment, private val binding: FragmentTalbelorBinding) : FieldWatcher() {
    override fun changed(text: String) {
        // Spaces are removed and letters uppercased before storing the IBAN, so "ab 12 cd" is kept
        // as "AB12CD"; other whitespace stays.
        fragment.viewModel.bonifico = fragment.viewModel.bonifico.copy(beneficiaryIban = text.replace(" ", "").uppercase())
        binding.talbelorIban.error = null
    }
}

class BicTextWatcher(private val fragment: TalbeLorFragment, private val binding: FragmentTalbelorBinding) : FieldWatcher() {
    override fun changed(text: String) {
        // The execution data is rebuilt through its constructor with every value copied from the
        // current one and only the fourteenth argument replaced. If the constructor's parameter
        // order changes, this call must change with it.
        val dati = fragment.viewModel.bonifico.executionData
        // The fourteenth argument, between timestampInserimento and incerto, takes the trimmed,
        // uppercased text: " abc " becomes "ABC".
        fragment.viewModel.bonifico = fragment.viewModel.bonifico.copy(executionData = UIDatiEsecuzioneTalbeLor(
            dati.importoCommissioni, dati.importoSpese, dati.importoTotale, dati.dataValrenex, dati.dataEsecuzioneValrenex,
            dati.dataValuta, dati.dataRegolamento, dati.denominazioneBanca, dati.denominazioneSportello, dati.revocabile,
            dati.revocato, dati.riferimentoOperazione, dati.timestampInserimento, text.trim().uppercase(), dati.incerto, dati.cro
        ))
        binding.talbelorBic.error = null
    }
}

class AmountTextWatcher(private val fragment: TalbeLorFragment) : FieldWatcher() {
    override fun changed(text: String) {
        // An empty field counts as 0.0 and is not handed to the parser.
        val amount = if (text.isEmpty()) 0.0 else AppUiHelpers.toFormattedDoubleWithReplace(text)
        // The view model takes the amount before validateAmount runs, so validation runs after the
        // view model has the new amount.
        fragment.viewModel.onImportoChanged(amount)
        fragment.validateAmount(amount)
    }
}

class CityTextWatcher(private val fragment: TalbeLorFragment, private val binding: FragmentTalbelorBinding) : FieldWatcher() {
    override fun changed(text: String) {
        fragment.viewModel.bonifico = fragment.viewModel.bonifico.copy(location = text)
        binding.talbelorLocalita.error = null
    }
}

class AddressTextWatcher(private val fragment: TalbeLorFragment) : FieldWatcher() {
    override fun changed(text: String) {
        fragment.viewModel.bonifico = fragment.viewModel.bonifico.copy(address = text)
    }
}

class ReasonTextWatcher(private val fragment: TalbeLorFragment, private val binding: FragmentTalbelorBinding) : FieldWatcher() {
    override fun changed(text: String) {
        fragment.viewModel.bonifico = fragment.viewModel.bonifico.copy(reason = text)
        binding.talbelorCausale.error = null
    }
}

class TipoSpesaTextWatcher(private val fragment: TalbeLorFragment) : FieldWatcher() {
    override fun changed(text: String) {
        fragment.binding.talbelorTipospesaFilter.error = null
    }
}

/** The keyboard's "done" on the reason closes the keyboard. */
object EditorActionHandler : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: android.view.KeyEvent?): Boolean {
        // Only the "done" action clears the focus; other actions are ignored.
        if (actionId == EditorInfo.IME_ACTION_DONE) v.clearFocus()
        // Returning false leaves the action unconsumed, so the framework's own handling still
        // runs.
        return false
    }
}

/** The address book's icon on the payee's name opens the address book. */
class ClickHandler(private val fragment: TalbeLorFragment) : View.OnClickListener {
    /**
     * Each click builds a new ClickListenerAdapter with 0 and the fragment and forwards the view
     * to it.
     */
    override fun onClick(v: View?) = unnamed.ClickListenerAdapter(0, fragment).onClick(v)
}

class SnackbarCallback(private val fragment: TalbeLorFragment) : () -> Unit {
    override fun invoke() {
        // Moves focus back to the payee's name field.
        fragment.binding.talbelorBeneficiario.requestFocus()
    }
}

class CurrencyObserver(private val fragment: TalbeLorFragment) : Observer<String> {
    override fun onChanged(value: String) {
        // The fragment keeps the currency for later use, and the label shows the same value.
        fragment.currency = value
        fragment.binding.talbelorImportoDivisa.text = value
    }
}

class AccountsObserver(private val fragment: TalbeLorFragment) : Observer<List<Account>?> {
    override fun onChanged(value: List<Account>?) {
        // A null list empties the carousel; if the carousel is absent, nothing happens.
        fragment.accountCarousel?.setCards(value.orEmpty())
    }
}

/** The fee types shown with the form's fees. */
class TariffeObserver(private val fragment: TalbeLorFragment) : Observer<List<RubricaItem>> {
    override fun onChanged(value: List<RubricaItem>) {
        // The fee titles join with ", ", so titles "A" and "B" show as "A, B"; an empty list
        // leaves an empty helper text.
        fragment.binding.talbelorTipospesaFilter.helperText = value.joinToString { it.title }
    }
}

/** A transfer kept on the device from an earlier visit: the home's snackbar offers to resume it. */
class BozzaSavedObserver(private val fragment: TalbeLorFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        // Without a saved draft no snackbar shows. The draft is captured now, so the action
        // restores this one even if localDraft changes later.
        val draft = fragment.viewModel.localDraft ?: return
        // In the action, the draft replaces bonifico before fillForm runs, so the form is filled
        // while the view model holds the restored transfer.
        fragment.mainViewModel.showMessage(SnackbarMessage(
            messageText = fragment.viewModel.translate("talbelor.form.bozzaripristina.label"),
            actionText = fragment.viewModel.translate("talbelor.form.bozzaripristina.btn"),
            primaryAction = {
                fragment.viewModel.bonifico = draft
                fragment.fillForm(fragment.binding)
            }
        ))
    }
}

/** The payee picked in the address book: name and first IBAN. */
class TalbeLorHolder(private val fragment: TalbeLorFragment) : Observer<ContattoReqRes2> {
    override fun onChanged(value: ContattoReqRes2) {
        // The company name wins when present; otherwise first and last name are joined with a
        // space, skipping nulls. Only "A" gives "A", and both null give "".
        val name = value.azienda ?: listOfNotNull(value.nome, value.cognome).joinToString(" ")
        fragment.binding.talbelorBeneficiario.editText?.setText(name)
        // Only the first IBAN is used. With no list, an empty list or a null IBAN, the field keeps
        // its current text.
        value.iban?.firstOrNull()?.iban?.let { fragment.binding.talbelorIban.editText?.setText(it) }
    }
}

/** The fee types (SHA, OUR, BEN): the first is the default. */
class DivisaOptionsObserver(private val fragment: TalbeLorFragment) : Observer<List<DivisaOption>> {
    override fun onChanged(value: List<DivisaOption>) {
        // Only when no fee type is stored yet: a later emission never overrides a choice already
        // made, and an empty list changes nothing.
        if (fragment.viewModel.bonifico.tipoValrenex.isNullOrEmpty()) value.firstOrNull()?.let {
            fragment.viewModel.onDivisaSelected(it.key)
            fragment.binding.textinputTalbelorTipospesaFilter.setText(fragment.viewModel.getSpeseTypeLabel(it.key))
        }
    }
}

/** The check has priced the transfer: the fees are known. */
class CommissioniLoadingObserver(private val fragment: TalbeLorFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        // Fees arriving re-enable the button; nothing here disables it.
        fragment.binding.talbelorAvanti.isEnabled = true
    }
}

class ConfirmEnabledObserver(private val fragment: TalbeLorFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        // Mirrors the view model's flag on the button, both ways.
        fragment.binding.talbelorAvanti.isEnabled = value
    }
}

/** The bank refused the check: the form can be sent again once corrected. */
class ErrorsObserver(private val fragment: TalbeLorFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        // An error also re-enables the button, so the user can send again.
        fragment.binding.talbelorAvanti.isEnabled = true
    }
}

/** The fee type's field opens the list of fee types. */
class TipoSpesaClickListener(private val binding: FragmentTalbelorBinding, private val fragment: TalbeLorFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The options are read at click time; with none loaded, the dialog opens with no items.
        val options = fragment.viewModel.divisaOptions.value.orEmpty()
        // The labels are built by mapping the options, so index `which` points to the same fee
        // type in both arrays.
        val labels = options.map { fragment.viewModel.getSpeseTypeLabel(it.key) }.toTypedArray()
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(fragment.viewModel.translate("talbelor.form.tipospese.label"))
            .setItems(labels) { _, which ->
                fragment.viewModel.onDivisaSelected(options[which].key)
                // The field shows the chosen label after the view model has stored the key.
                binding.textinputTalbelorTipospesaFilter.setText(labels[which])
            }
            .show()
    }
}

/** An end icon with its description and colour (the address book's icon on the payee's name). */
fun TextInputLayout.setEndIcon(descr: CharSequence, icon: Int, color: Int) {
    // The mode is set first, since changing the mode installs that mode's own icon and
    // description, which would replace the ones set below. The colour is a colour resource
    // resolved against the layout's context.
    endIconMode = TextInputLayout.END_ICON_CUSTOM
    setEndIconDrawable(icon)
    endIconContentDescription = descr
    setEndIconTintList(androidx.core.content.ContextCompat.getColorStateList(context, color))
}
