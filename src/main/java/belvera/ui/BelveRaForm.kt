package belvera.ui

import android.app.DatePickerDialog
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.data.repositories.toDateString
import app.dto.contatti.ContattoReqRes2
import app.ui.list.rubrica.RubricaItem
import ca.cards.support.toAccountCards
import ca.cards.support.toFormattedDoubleWithReplace
import common.cards.support.toCDRipetitivo
import common.cards.support.toUiRecurringTransfer
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.bonifici.CDDisposizione
import it.torralin.hb3.evmera.ui.belvera.RipetitivoViewModel
import it.torralin.hb3.evmera.ui.common.UIBelveRa
import it.torralin.hb3.evmera.ui.common.accountId
import it.torralin.hb3.evmera.ui.common.copy
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date

/** The recurring transfer's form under the names its screens give it (the form's own base). */
typealias LayoutFragment = app.ui.fragment.BaseFragment

// ---- the view model's loads and actions, as the form and its screens call them ----

fun RipetitivoViewModel.getUiState() = uiState

/** The function's acceptance messages are shown by MainActivity (MainViewModel.loadAcceptanceMessage). */
fun RipetitivoViewModel.getAcceptance(): LiveData<Unit> = MutableLiveData()

/** The amount's format: the euro's, as the other transfer forms. */
fun RipetitivoViewModel.getCurrencyFormat(): Any? = null

/** The bank's parameters: the debit accounts as the carousel's cards, the frequencies and the end conditions. */
fun RipetitivoViewModel.loadRipetitivoInit() {
    viewModelScope.launch {
        try {
            showLoading()
            val parametri = belveRaParametriUseCase.execute()
            repository = parametri
            accounts.value = parametri.dordedex.toAccountCards(
                !isAmountVisible(), false, cardColorHandler,
                translate("card_conto.title.disponibilita"), translate("card_conto.placeholder.amount")
            )
            translateFrequenze(parametri.periodo)
            translateTipiDisposizione(parametri.tipoDisposizione)
            hideLoading()
        } catch (e: Exception) {
            hideLoading()
            showError(e)
        }
    }
}

/** The payer's name: the holder of the chosen debit account, once the parameters are in. */
fun RipetitivoViewModel.loadOrdinante() = Unit

/** A contact chosen in the address book: the payee's name and first IBAN. */
fun RipetitivoViewModel.loadBeneficiario(id: Long) {
    if (id < 0) return
    viewModelScope.launch {
        try {
            printResult.value = getContattoByIdUseCase.execute(id)
        } catch (e: Exception) {
            showError(e)
        }
    }
}

/** The bank checks and prices the order and keeps it for its authorisation; the form goes on to the summary. */
fun RipetitivoViewModel.controllo() {
    viewModelScope.launch {
        try {
            showLoading()
            val checked = ixveBexControlloUseCase.execute(toCDRipetitivo(uiBonificoState))
            uiBonificoState = toUiRecurringTransfer(checked).copy(dispositiveState = uiBonificoState.dispositiveState)
            navType = it.torralin.hb3.evmera.ui.belvera.BelveRaNavType.NEW
            hideLoading()
            bozzaSaved.value = Unit
        } catch (e: Exception) {
            hideLoading()
            showError(e)
        }
    }
}

/** The summary's confirmation: the bank says how the checked order is authorised, and the PIN pad opens. */
fun RipetitivoViewModel.autorizza() {
    functionType = CDAutenticazioniFunctionType.UPDATE
    viewModelScope.launch {
        try {
            dispositivaUseCase.requestAuthorization(CDAutenticazioniFunctionType.BELVERA, uiBonificoState.id.toString())
        } catch (e: Exception) {
            showError(e)
        }
    }
}

/** The order's PDF, for the result's share action. */
fun RipetitivoViewModel.stampaDettaglio() {
    val code = uiBonificoState.disposizione.codiceDisposizione ?: uiBonificoState.id?.toString() ?: return
    val account = uiBonificoState.ordinante?.accountId ?: return
    viewModelScope.launch {
        try {
            pdfBytes.value = stampaTipizzataBelveRaUseCase.execute(code, account)
        } catch (e: Exception) {
            showError(e)
        }
    }
}

// ---- the form's listeners ----

/** A TextWatcher that only reads the text once changed. */
abstract class AfterTextChanged : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}

private fun BelveRaFragment.update(change: (UIBelveRa) -> UIBelveRa) {
    bonificoViewModel.uiBonificoState = change(bonificoViewModel.uiBonificoState)
    updateAvantiButton()
}

/** The debit accounts: the carousel's cards, on the order's account when it has one. */
class AccountsObserver(private val fragment: BelveRaFragment) : Observer<List<Account>> {
    override fun onChanged(value: List<Account>) {
        val carousel = fragment.accountCarousel ?: return
        carousel.selectedId = fragment.bonificoViewModel.uiBonificoState.ordinante?.accountId
        carousel.setCards(value)
    }
}

/** The address book's contacts, suggested in the payee's field; one chosen fills name and IBAN. */
class AccountCardsObserver(private val fragment: BelveRaFragment) : Observer<List<RubricaItem>> {
    override fun onChanged(value: List<RubricaItem>) {
        fragment.binding.belveraBeneficiario.setItems(value) { item ->
            fragment.binding.belveraBeneficiario.editText?.setText(item.title)
            item.subtitle?.let { fragment.binding.belveraIban.editText?.setText(it) }
        }
    }
}

/** A contact read by id (from the address book): its name and first IBAN. */
class PrintResultObserver(private val fragment: BelveRaFragment) : Observer<ContattoReqRes2> {
    override fun onChanged(value: ContattoReqRes2) {
        fragment.binding.belveraBeneficiario.editText?.setText(listOfNotNull(value.nome, value.cognome, value.azienda).joinToString(" "))
        value.iban?.firstOrNull()?.iban?.let { fragment.binding.belveraIban.editText?.setText(it) }
    }
}

/**
 * The kept draft of an order left unsent: the form starts from it, with the first date the field shows: the draft's
 * (its day, month from 1 and year) when after the form's default, else that default.
 */
class BozzaLoadedObserver(private val fragment: BelveRaFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        val draft = fragment.bonificoViewModel.bozzaLocale ?: return
        val formDefault = fragment.bonificoViewModel.uiBonificoState.disposizione.dataPrimaRata
        fragment.bonificoViewModel.uiBonificoState = draft
        val kept = draft.disposizione.run { if (annoSelezionato == null || meseSelezionato == null || giornoSelezionato == null) null
            else Calendar.getInstance().apply { clear(); set(annoSelezionato, meseSelezionato - 1, giornoSelezionato) }.time }
        (kept?.takeIf { formDefault == null || it.after(formDefault) } ?: formDefault)?.let {
            fragment.bonificoViewModel.setDataInizio(it)
            fragment.binding.belveraDataPrimoAccredito.editText?.setText(it.toDateString())
        }
        fragment.populateForm(fragment.binding)
    }
}

/** The function's acceptance messages are MainActivity's to show. */
class AcceptanceObserver(private val fragment: BelveRaFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) = Unit
}

/** The drafts kept by the bank for the recurring transfers are not in the tree: the archive button does nothing. */
class BelveRaArchivioClickListener private constructor() : View.OnClickListener {
    override fun onClick(v: View?) = Unit

    companion object {
        @JvmField val INSTANCE = BelveRaArchivioClickListener()
    }
}

/**
 * The observers of the form by [kind]: 0 a deleted draft (the carousel back on the order's account),
 * 1 the bank's check done (the summary of the new order).
 */
class BelveRaObserver(private val kind: Int, private val fragment: BelveRaFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        when (kind) {
            0 -> fragment.bonificoViewModel.accounts.value?.let { AccountsObserver(fragment).onChanged(it) }
            else -> fragment.findNavController().navigate(
                R.id.action_navigate_bonifico_ripetitivo_to_bonifico_ripetitivo_riepilogo,
                android.os.Bundle().apply { putSerializable("navType", it.torralin.hb3.evmera.ui.belvera.BelveRaNavType.NEW) }
            )
        }
    }
}

/** The bank's choices of the dropdowns: 0 the frequencies, 1 the end conditions (raw code -> label). */
class AutoCompleteEnumObserver(private val kind: Int, private val fragment: BelveRaFragment) : Observer<List<Map.Entry<String, String>>> {
    override fun onChanged(value: List<Map.Entry<String, String>>) {
        val field = if (kind == 0) fragment.binding.textinputBelveraFrequenzaFilter else fragment.binding.textinputBelveraFinoAFilter
        field.setAdapter(ArrayAdapter(fragment.requireContext(), android.R.layout.simple_list_item_1, value.map { it.value }))
        field.setOnItemClickListener { _, _, position, _ ->
            val code = value[position].key
            val viewModel = fragment.bonificoViewModel
            if (kind == 0) {
                CDDisposizione.Periodo.values().firstOrNull { it.value == code }?.let(viewModel::setFrequenza)
            } else {
                CDDisposizione.TipoDisposizione.values().firstOrNull { it.value == code }?.let { tipo ->
                    viewModel.setTipoDisposizione(tipo)
                    fragment.binding.belveraNumeroRate.visibility = if (tipo == CDDisposizione.TipoDisposizione.continuativa) View.VISIBLE else View.GONE
                    fragment.binding.belveraScadenza.visibility = if (tipo == CDDisposizione.TipoDisposizione.singola) View.VISIBLE else View.GONE
                }
            }
            fragment.updateAvantiButton()
            viewModel.saveBozzaLocale()
        }
    }
}

/** A dropdown tapped (0 frequency, 1 end condition) shows its choices. */
class RipetitivoClickListener(private val kind: Int, private val fragment: BelveRaFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        (if (kind == 0) fragment.binding.textinputBelveraFrequenzaFilter else fragment.binding.textinputBelveraFinoAFilter).showDropDown()
    }
}

/** The fields' errors shown once they lose the focus: 0 reason, 1 payee, 2 IBAN, 3 amount. */
class FieldFocusListener(private val kind: Int, private val fragment: BelveRaFragment, private val binding: app.ui.binding.FragmentBelveraBinding) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) return
        when (kind) {
            0 -> binding.belveraCausale.error = fragment.causaleError
            1 -> binding.belveraBeneficiario.error = fragment.beneficiarioError
            2 -> binding.belveraIban.error = fragment.ibanError
            else -> binding.belveraImporto.error = fragment.importoError
        }
    }
}

private fun BelveRaFragment.pickDate(initial: Date?, minDate: Date, onPicked: (Date) -> Unit) {
    val calendar = Calendar.getInstance().apply { time = initial ?: minDate }
    DatePickerDialog(requireContext(), { _, year, month, day ->
        onPicked(Calendar.getInstance().apply { clear(); set(year, month, day) }.time)
        updateAvantiButton()
    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).apply {
        datePicker.minDate = minDate.time
    }.show()
}

/** The first credit's date, from two days ahead. */
class DataPrimoClickListener(private val fragment: BelveRaFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val state = fragment.bonificoViewModel.uiBonificoState
        fragment.pickDate(state.disposizione.dataPrimaRata, app.data.repositories.addDays(Date(), 2)) { date ->
            fragment.bonificoViewModel.setDataInizio(date)
            fragment.binding.belveraDataPrimoAccredito.editText?.setText(date.toDateString())
        }
    }
}

/** The end date of an order "until a date", after its first credit. */
class ScadenzaClickListener(private val fragment: BelveRaFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val state = fragment.bonificoViewModel.uiBonificoState
        val first = state.disposizione.dataPrimaRata ?: Date()
        fragment.pickDate(state.disposizione.dataFineDisposizione, first) { date ->
            fragment.bonificoViewModel.setDataScadenza(date)
            fragment.binding.belveraScadenza.editText?.setText(date.toDateString())
        }
    }
}

/** Avanti: the bank's check of the order. */
class AvantiClickListener(private val fragment: BelveRaFragment) : View.OnClickListener {
    override fun onClick(v: View?) = fragment.bonificoViewModel.controllo()
}

/** The payee's name: required. */
class BeneficiarioTextWatcher(private val fragment: BelveRaFragment, private val binding: app.ui.binding.FragmentBelveraBinding) : AfterTextChanged() {
    override fun afterTextChanged(s: Editable?) {
        val name = s?.toString().orEmpty()
        fragment.beneficiarioError = if (name.isBlank()) fragment.bonificoViewModel.translate("belvera.form.nomebeneficiario.errore").toString() else null
        if (binding.belveraBeneficiario.editText?.isFocused == false) binding.belveraBeneficiario.error = fragment.beneficiarioError
        fragment.update { it.copy(beneficiario = UIBelveRa.UIBeneficiario(it.beneficiario?.codiceIban, name.trim())) }
        fragment.bonificoViewModel.saveBozzaLocale()
    }
}

/** The address-book icon of the payee's field opens the address book. */
class BeneficiarioEndIconClickListener(private val fragment: BelveRaFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.findNavController().navigate(R.id.contacts_navigation)
    }
}

/** The payee's IBAN: its form and check digits. */
class IbanTextWatcher(private val fragment: BelveRaFragment) : AfterTextChanged() {
    override fun afterTextChanged(s: Editable?) {
        val iban = s?.toString().orEmpty().replace(" ", "").uppercase()
        fragment.ibanError = if (iban.isNotEmpty() && !fragment.bonificoViewModel.ibanValidationUseCase(iban))
            fragment.bonificoViewModel.translate("belvera.form.iban.errore.formato").toString() else null
        if (fragment.binding.belveraIban.editText?.isFocused == false) fragment.binding.belveraIban.error = fragment.ibanError
        fragment.update { it.copy(beneficiario = UIBelveRa.UIBeneficiario(iban, it.beneficiario?.anagrafica)) }
        fragment.bonificoViewModel.saveBozzaLocale()
    }
}

/** The amount: at least 0.01. */
class ImportoTextWatcher(private val fragment: BelveRaFragment) : AfterTextChanged() {
    override fun afterTextChanged(s: Editable?) {
        val amount = s?.toString().orEmpty().toFormattedDoubleWithReplace()
        fragment.validateImporto(amount)
        fragment.update { it.copy(disposizione = it.disposizione.copy(baseAmount = amount)) }
        fragment.bonificoViewModel.saveBozzaLocale()
    }
}

/** The reason (causale): required. */
class CausaleTextWatcher(private val fragment: BelveRaFragment, private val binding: app.ui.binding.FragmentBelveraBinding) : AfterTextChanged() {
    override fun afterTextChanged(s: Editable?) {
        val causale = s?.toString().orEmpty()
        fragment.causaleError = if (causale.isBlank()) fragment.bonificoViewModel.translate("belvera.form.causale.errore").toString() else null
        if (binding.belveraCausale.editText?.isFocused == false) binding.belveraCausale.error = fragment.causaleError
        fragment.update { it.copy(disposizione = it.disposizione.copy(orderReason = causale)) }
        fragment.bonificoViewModel.saveBozzaLocale()
    }
}

/** The keyboard's Done on the reason closes the keyboard (the field loses the focus). */
class CausaleEditorActionListener(private val fragment: BelveRaFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_DONE) return false
        v.clearFocus()
        return false
    }
}

/** The number of instalments of an order "for N instalments": at least one. */
class NumeroRateTextWatcher(private val fragment: BelveRaFragment, private val binding: app.ui.binding.FragmentBelveraBinding) : AfterTextChanged() {
    override fun afterTextChanged(s: Editable?) {
        val rate = s?.toString()?.toIntOrNull()
        binding.belveraNumeroRate.error = if (rate == null || rate < 1)
            fragment.bonificoViewModel.translate("belvera.form.numerorate.errore").toString() else null
        fragment.update { it.copy(disposizione = it.disposizione.copy(totalInstallments = rate)) }
    }
}

/** The frequency's label shown: the form's button follows it. */
class FrequenzaTextWatcher(private val fragment: BelveRaFragment) : AfterTextChanged() {
    override fun afterTextChanged(s: Editable?) = fragment.updateAvantiButton()
}

/**
 * The suspension (MOD_SOSPENDI), reactivation (MOD_RIATTIVA) or revocation of the order shown: the screen
 * that confirms it on the PIN pad.
 */
fun RipetitivoViewModel.startStateChange(fragment: androidx.fragment.app.Fragment, type: it.torralin.hb3.evmera.ui.belvera.BelveRaNavType) {
    navType = type
    fragment.findNavController().navigate(
        R.id.action_navigate_bonifico_ripetitivo_esito_to_bonifico_ripetitivo_revoca,
        android.os.Bundle().apply { putSerializable("navType", type) }
    )
}
