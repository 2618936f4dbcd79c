package app.ixvebex.ui

import android.app.DatePickerDialog
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.account.carousel.AccountCardViewHolder
import app.bank.mobile.ui.databinding.FragmentIxveBexBinding
import app.bonifico.percontodi.BonificoPerContoDiArgs
import app.data.repositories.DateUtils
import app.domain.models.dispositive.DispositiveResult
import app.dto.contatti.ContattoReqRes2
import app.ui.list.rubrica.RubricaItem
import ca.cards.support.toFormattedDoubleWithReplace
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.common.copy
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import java.util.Calendar
import androidx.core.os.bundleOf
import it.torralin.hb3.evmera.ui.azionirapide.TipologiaAzioneRapida

/** The SEPA transfer form under the name its screen extends (ui/ixvebex/IxveBexFragment). */
typealias BaseIxveBexFragment = IxveBexFragment


/** The payee's name: required. */
class BeneficiarioTextWatcher(private val fragment: IxveBexFragment, private val binding: FragmentIxveBexBinding) : AfterTextChanged() {
    override fun afterTextChanged(s: Editable?) {
        val name = s?.toString().orEmpty()
        fragment.getViewModel().bonifico = fragment.getViewModel().bonifico.copy(beneficiaryName = name.trim())
        fragment.beneficiaryError = if (name.isBlank()) fragment.getViewModel().translate("ixvebex.form.nomebeneficiario.errore").toString() else null
        if (binding.ixvebexBeneficiario.editText?.isFocused == false) binding.ixvebexBeneficiario.error = fragment.beneficiaryError
        fragment.updateAvantiButton()
        fragment.getViewModel().saveBozzaLocale()
    }
}

/** The payee's IBAN: its form and check digits. */
class IbanTextWatcher(private val fragment: IxveBexFragment, private val binding: FragmentIxveBexBinding) : AfterTextChanged() {
    override fun afterTextChanged(s: Editable?) {
        val iban = s?.toString().orEmpty().replace(" ", "").uppercase()
        fragment.getViewModel().bonifico = fragment.getViewModel().bonifico.copy(beneficiaryIban = iban)
        fragment.ibanError = if (iban.isNotEmpty() && !fragment.getViewModel().validateIban(iban))
            fragment.getViewModel().translate("ixvebex.form.iban.errore.formato").toString() else null
        if (binding.ixvebexIban.editText?.isFocused == false) binding.ixvebexIban.error = fragment.ibanError
        fragment.updateAvantiButton()
        fragment.getViewModel().saveBozzaLocale()
    }
}

/** The amount: at least 0.01. */
class ImportoTextWatcher(private val fragment: IxveBexFragment) : AfterTextChanged() {
    override fun afterTextChanged(s: Editable?) {
        val amount = s?.toString().orEmpty().toFormattedDoubleWithReplace()
        fragment.getViewModel().bonifico = fragment.getViewModel().bonifico.copy(amount = amount)
        fragment.validateImporto(amount)
        fragment.updateAvantiButton()
        fragment.getViewModel().saveBozzaLocale()
    }
}

/** The reason (causale): required. */
class CausaleTextWatcher(private val fragment: IxveBexFragment, private val binding: FragmentIxveBexBinding) : AfterTextChanged() {
    override fun afterTextChanged(s: Editable?) {
        val causale = s?.toString().orEmpty()
        fragment.getViewModel().bonifico = fragment.getViewModel().bonifico.copy(reason = causale)
        fragment.causaleError = if (causale.isBlank()) fragment.getViewModel().translate("ixvebex.form.causale.errore").toString() else null
        if (binding.ixvebexCausale.editText?.isFocused == false) binding.ixvebexCausale.error = fragment.causaleError
        fragment.updateAvantiButton()
        fragment.getViewModel().saveBozzaLocale()
    }
}

/** The keyboard's Done on the reason closes the keyboard (the field loses the focus). */
object CausaleEditorActionListener : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_DONE) return false
        v.clearFocus()
        return false
    }
}

/** The address-book icon of the payee's field opens the address book. */
class AgendaEndIconClickListener(private val fragment: IxveBexFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.findNavController().navigate(R.id.contacts_navigation)
    }
}

/** The execution date, chosen from today on. */
class DataEsecuzioneClickListener(private val binding: FragmentIxveBexBinding, private val fragment: IxveBexFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val calendar = Calendar.getInstance()
        fragment.getViewModel().bonifico.executionDate?.let { calendar.time = it }
        DatePickerDialog(v.context, { _, year, month, day ->
            val date = Calendar.getInstance().apply { clear(); set(year, month, day) }.time
            fragment.getViewModel().setDataInizio(date)
            binding.ixvebexDataEsecuzione.editText?.setText(DateUtils.formatDate(date))
            fragment.updateAvantiButton()
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).apply {
            datePicker.minDate = System.currentTimeMillis() - 1000
        }.show()
    }
}

/**
 * The form's buttons: 0 the archive of the transfers (the quick actions of the SEPA transfers), 1 the
 * "on behalf of" data, 2 Avanti (the bank's check).
 */
class QuickActionClickListener(private val mode: Int, private val fragment: IxveBexFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> fragment.findNavController().navigate(
                R.id.navigate_to_azioni_rapide_from_external, bundleOf("tipologia" to TipologiaAzioneRapida.BONIFICO_SEPA)
            )
            1 -> fragment.findNavController().navigate(
                R.id.action_navigate_bonifico_sepa_to_bonifico_per_conto_di,
                android.os.Bundle().apply { putParcelable(BonificoPerContoDiArgs.KEY, fragment.getViewModel().bonifico.onBehalfOf) }
            )
            else -> fragment.getViewModel().controllo()
        }
    }
}

/** The debit accounts: the carousel's cards, on the account the user chose last. */
class AccountsObserver(private val fragment: IxveBexFragment) : Observer<List<Account>> {
    override fun onChanged(value: List<Account>) {
        val carousel = fragment.accountCarousel ?: return
        val selected = fragment.getViewModel().bonifico.debitAccount.takeIf { it > 0 }
        carousel.setCards(value)
        val index = value.indexOfFirst { it.id == selected }.takeIf { it >= 0 } ?: 0
        value.getOrNull(index)?.let { account ->
            fragment.getViewModel().setBeneficiario(account.iban.orEmpty(), account.id ?: -1)
            fragment.updateAvantiButton()
        }
    }
}

/** The form's parameters are loaded: the amount is validated again against them. */
class DispositiveResultObserver(private val fragment: IxveBexFragment) : Observer<DispositiveResult> {
    override fun onChanged(value: DispositiveResult) {
        fragment.binding.ixvebexImporto.editText?.text?.toString()?.takeIf { it.isNotBlank() }?.let {
            fragment.validateImporto(it.toFormattedDoubleWithReplace())
        }
        fragment.updateAvantiButton()
    }
}

/** The address book's contacts, suggested in the payee's field; one chosen fills name and IBAN. */
class DetailSectionsObserver(private val fragment: IxveBexFragment) : Observer<List<RubricaItem>> {
    override fun onChanged(value: List<RubricaItem>) {
        fragment.binding.ixvebexBeneficiario.setItems(value) { item ->
            item.subtitle?.let { fragment.binding.ixvebexIban.editText?.setText(it) }
            fragment.binding.ixvebexBeneficiario.editText?.setText(item.title)
        }
    }
}

/** A contact chosen in the address book: its name and first IBAN. */
class ContattoObserver(private val fragment: IxveBexFragment) : Observer<ContattoReqRes2> {
    override fun onChanged(value: ContattoReqRes2) {
        val name = listOfNotNull(value.nome, value.cognome, value.azienda).joinToString(" ")
        fragment.binding.ixvebexBeneficiario.editText?.setText(name)
        value.iban?.firstOrNull()?.iban?.let { fragment.binding.ixvebexIban.editText?.setText(it) }
    }
}

/** The kept draft of a transfer left unsent: the form shows it again. */
class BozzaLocaleObserver(private val fragment: IxveBexFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        val draft = fragment.getViewModel().bozzaLocale ?: return
        fragment.getViewModel().bonifico = draft
        fragment.bindLabels()
    }
}

/**
 * The bank's check of the transfer: once it is priced and pending the form goes on to the summary;
 * on the result screen it is the check's leftover and does nothing.
 */
class EsitoCheckObserver(private val fragment: androidx.fragment.app.Fragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (!value || fragment !is IxveBexFragment) return
        fragment.getViewModel().esitoCheck.value = false
        fragment.findNavController().navigate(R.id.action_navigate_bonifico_sepa_to_bonifico_sepa_riepilogo)
    }
}

/** A TextWatcher that only reads the text once changed. */
abstract class AfterTextChanged : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
