/*
 * Turns a free-text banking request into an action and keeps a searchable flat list of menu
 * entries. search sends the text to the NLP use case and hands the result to handleNlpResult. That
 * method stores the result and branches on the operation code's ordinal. Transfer codes either
 * raise a choice event when there are several names or IBANs, or go straight to startTransfer. The
 * other codes build a draft with the first parsed amount and launch it through
 * contextActionProvider, and unknown or missing codes raise the fallback event. Separately,
 * getNlpMenu fills menuItems from two menu sources, frequentOperations maps the frequent
 * operations to menu items, and filterGroupTipologyBySearch matches menuItems against typed text.
 */
package it.torralin.hb3.evmera.ui.nlp

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import shared.time.calendar.util.currentDate
import ca.cards.support.hideLoading
import ca.cards.support.parseAmount
import common.ui.helpers.toBankAbiModel
import common.ui.helpers.toBankOperation
import common.ui.helpers.toCardRechargeOperation
import common.ui.helpers.perform
import core.shared.banking.domain.models.BonificoRequest
import app.domain.models.BonificoSepaData
import app.bank.transfer.params.PaymentDetails
import app.domain.models.DataModel
import app.domain.models.MenuItem
import app.domain.models.RisultatoRicercaNlp
import core.shared.banking.domain.models.bills.BillPaymentDraft
import app.credit.operations.FrequentOperation
import core.shared.banking.domain.models.instant.InstantPaymentDraft
import core.shared.banking.domain.models.payments.PaymentDraft
import app.phone.recharge.v1.PhoneRecharge
import app.profilo.model.ScreenParameters
import core.shared.banking.domain.models.topups.TopUpDraft
import app.domain.usecase.MenuUseCase
import app.mobile.base.domain.usecases.bank.GetBankAbiUseCase
import app.usecase.operazionifrequenti.FrequentOperationsUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import core.shared.banking.domain.usecases.profiles.MenuProfiloUseCase
import app.core.lib.domain.usecases.profiles.ProfiliParametriUseCase
import core.shared.banking.domain.usecases.search.NlpSearchUseCase
import app.BaseAmountsViewModel
import app.banking.core.ui.actions.ContextActionProvider
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.LiveEvent
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import it.torralin.hb3.evmera.EvmeraApplication
import it.torralin.hb3.evmera.ui.selsaza.operations.recharge.models.UIRicaricaCarte
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.views.menu.models.UiMenuItem
import it.torralin.hb3.domain.models.MotivazionePagamento
import it.torralin.hb3.domain.models.NaturaMovimento
import it.torralin.hb3.domain.models.bonifici.CDBeneficiario
import it.torralin.hb3.domain.models.bonifici.CDDisposizione
import it.torralin.hb3.domain.models.bonifici.CDRipetitivo
import it.torralin.hb3.domain.models.cbill.CDFattura
import it.torralin.hb3.domain.models.jiffy.CDDisposizioneVirtualeChiave
import it.torralin.hb3.domain.models.profili.CDMenuProfilo
import it.torralin.hb3.domain.models.sdd.CDMandatoSDD
import kotlinx.coroutines.launch
import app.ui.fragment.util.UiState
import it.torralin.hb3.evmera.ui.menu.MenuState
import java.util.Locale

/**
 * Constructor parameters declared with val stay public on the view model; the rest are only
 * forwarded to BaseAmountsViewModel.
 */
class NlpViewModel(
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    val getOperazioniFrequentiUseCase: FrequentOperationsUseCase,
    val menuUseCase: MenuUseCase,
    val menuProfiloUseCase: MenuProfiloUseCase,
    val motoreDiRicercaNlpRicercaUseCase: NlpSearchUseCase,
    val contextActionProvider: ContextActionProvider,
    val getBankAbiUseCase: GetBankAbiUseCase,
    val profiliParametriUseCase: ProfiliParametriUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler
) : BaseAmountsViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler, accountAmountVisibilityHandler, getCurrentLanguageUseCase) {

    /**
     * Flat list of leaf menu entries. getNlpMenu clears and refills it inside a coroutine, and
     * filterGroupTipologyBySearch reads it, so a filter run before the refill completes sees the
     * old or a partial list.
     */
    val menuItems: MutableList<UiMenuItem> = ArrayList()
    /**
     * Each event is kept twice: a writable LiveEvent that handleNlpResult sets, and the same
     * object exposed to observers under the read-only LiveData type.
     */
    val firstChoiceTrigger: LiveEvent<Unit> = LiveEvent()
    val firstChoiceEvent: LiveData<Unit> = firstChoiceTrigger
    val multiChoiceTrigger: LiveEvent<Unit> = LiveEvent()
    val multiChoiceEvent: LiveData<Unit> = multiChoiceTrigger
    /**
     * menuProfiloLive is bound once at construction to the object held here, so assigning a new
     * LiveEvent to this var is not seen by observers of menuProfiloLive.
     */
    var menuProfiloState: LiveEvent<ScreenParameters> = LiveEvent()
    val menuProfiloLive: LiveData<ScreenParameters> = menuProfiloState
    val fallbackTrigger: LiveEvent<Unit> = LiveEvent()
    val fallbackEvent: LiveData<Unit> = fallbackTrigger
    /**
     * handleNlpResult writes this before anything else, because startTransfer and several of its
     * branches read the amount and reason back through nlpResult.value rather than from the result
     * argument.
     */
    val nlpResultMutable: MutableLiveData<RisultatoRicercaNlp> = MutableLiveData()
    val nlpResult: LiveData<RisultatoRicercaNlp> = nlpResultMutable
    /**
     * primaryText holds the beneficiary name and secondaryText the IBAN. Both are set in
     * handleNlpResult and read by startTransfer, so they must be filled before startTransfer runs.
     */
    var primaryText: String = ""
    var longestText: String = ""
    var opCodeText: String = ""
    var secondaryText: String = ""

    /**
     * The liveData builder runs when it is first observed. If any step throws, the error goes to
     * handleError and nothing is emitted, so observers get no list at all rather than an empty
     * one.
     */
    val frequentOperations: LiveData<List<UiMenuItem>> = liveData {
        try {
            // The colour is the resolved ARGB int written as decimal text; an opaque colour has
            // its alpha bit set, so the text is negative (opaque black gives "-16777216").
            val color = ContextCompat.getColor(EvmeraApplication.getContext(), com.privator.sdk_design.R.color.primary).toString()
            val operations: List<FrequentOperation> = getOperazioniFrequentiUseCase.execute(color)
            emit(operations.map { operation ->
                val code = operation.code
                // The label is the translated code, or null when the code is null. Group and
                // children are null, so collectMenuItems would treat each of these items as a
                // leaf.
                UiMenuItem(code, operation.icon, operation.color, code?.let { translate(it) }, null, null)
            })
        } catch (e: Exception) {
            handleError(e)
        }
    }

    companion object {

        /**
         * JvmStatic lets Java callers invoke it as NlpViewModel.handleNlpResult(model, result)
         * without going through the companion.
         */
        @JvmStatic
        fun handleNlpResult(model: NlpViewModel, result: RisultatoRicercaNlp) {
            model.nlpResultMutable.value = result
            // If nominativi is null or empty this gives ""; on ties maxByOrNull keeps the first.
            // For example, ["ab", "abcd", "efgh"] gives "abcd".
            model.longestText = result.attributi?.nominativi?.maxByOrNull { it.length } ?: ""
            // On a nullable value Kotlin's toString yields the text "null", so a missing opCode
            // stores "null" here, not an empty string.
            model.opCodeText = result.opCode.toString()
            val opCode = result.opCode
            val trigger: LiveEvent<Unit>
            if (opCode != null) {
                // Branches depend on each constant's declaration position in the opCode enum, so
                // reordering or inserting constants changes which action runs.
                when (opCode.ordinal) {
                    // Ordinals 0 to 5 are the same codes that startTransfer handles.
                    0, 1, 2, 3, 4, 5 -> {
                        // Several candidates for one field: let the user pick before starting the transfer
                        if ((result.attributi?.nominativi ?: emptyList()).size > 1) {
                            // Several names come first: primaryText and secondaryText are left as
                            // they were, and the screen must fill them before calling
                            // startTransfer.
                            trigger = model.firstChoiceTrigger
                        } else if ((result.attributi?.ibans ?: emptyList()).size > 1) {
                            // At most one name but several IBANs: the name is preset and the user
                            // only picks the IBAN. For example, names ["x"] and IBANs ["i1", "i2"]
                            // give primaryText "x" and the multi-choice event.
                            model.primaryText = result.attributi?.nominativi?.firstOrNull() ?: ""
                            trigger = model.multiChoiceTrigger
                        } else {
                            // At most one name and at most one IBAN. Missing values become "", so
                            // startTransfer can run with a blank name or IBAN.
                            model.primaryText = result.attributi?.nominativi?.firstOrNull() ?: ""
                            model.secondaryText = result.attributi?.ibans?.firstOrNull() ?: ""
                            model.startTransfer()
                            // Returning here skips trigger.setValue, so no choice or fallback
                            // event fires when the operation starts directly.
                            return
                        }
                    }
                    6 -> {
                        // Only the first extracted amount is used. A null or empty amount list
                        // gives 0.0, and a value that parseAmount rejects is handled inside
                        // parseAmount, not here.
                        val amount = model.nlpResult.value?.attributi?.importi?.firstOrNull()?.let { parseAmount(it) } ?: 0.0
                        model.contextActionProvider.launchOperation(PaymentDraft(amount = amount))
                        return
                    }
                    7 -> {
                        val amount = model.nlpResult.value?.attributi?.importi?.firstOrNull()?.let { parseAmount(it) } ?: 0.0
                        model.contextActionProvider.launchOperation(BillPaymentDraft(amount = amount))
                        return
                    }
                    8, 9 -> {
                        // Ordinals 8 and 9 both open an empty mandate; no extracted attribute is
                        // passed.
                        model.contextActionProvider.launchOperation(CDMandatoSDD())
                        return
                    }
                    10 -> {
                        val phoneNumber = result.attributi?.numeriTelefono?.firstOrNull() ?: ""
                        // The phone number is the fifteenth positional argument and every other
                        // argument is null. A missing number becomes "".
                        model.contextActionProvider.launchOperation(PhoneRecharge(null, null, null, null, null, null, null, null, null, null, null, null, null, null, phoneNumber,
                            null, null, null, null, null, null, null, null, null, null, null))
                        return
                    }
                    11 -> {
                        // The bank ABI from the use case is converted to a model and then to an
                        // operation, and it runs through perform instead of launchOperation.
                        model.contextActionProvider.perform(toBankOperation(toBankAbiModel(model.getBankAbiUseCase.execute())))
                        return
                    }
                    12 -> {
                        val amount = model.nlpResult.value?.attributi?.importi?.firstOrNull()?.let { parseAmount(it) } ?: 0.0
                        val state = UIDispositiveState()
                        // The recharge is built with id -1L, the parsed amount, false and a fresh
                        // UIDispositiveState; all remaining fields are null.
                        model.contextActionProvider.perform(
                            toCardRechargeOperation(
                                UIRicaricaCarte(
                                    -1L, amount, false, null, state, null, null, null, null, null,
                                    null, null, null, null, null, null, null, null, null, null,
                                    null, null, null, null, null, null, null, null, null, null,
                                    null, null, null, null, null
                                )
                            )
                        )
                        return
                    }
                    13 -> {
                        val amount = model.nlpResult.value?.attributi?.importi?.firstOrNull()?.let { parseAmount(it) } ?: 0.0
                        // Both invoiceId and debitAccount are passed as -1L, with only the amount
                        // taken from the request.
                        model.contextActionProvider.launchOperation(CDFattura(invoiceId = -1L, debitAccount = -1L, amount = amount))
                        return
                    }
                    14 -> {
                        val amount = model.nlpResult.value?.attributi?.importi?.firstOrNull()?.let { parseAmount(it) } ?: 0.0
                        model.contextActionProvider.launchOperation(TopUpDraft(amount = amount))
                        return
                    }
                    15 -> {
                        val amount = model.nlpResult.value?.attributi?.importi?.firstOrNull()?.let { parseAmount(it) } ?: 0.0
                        model.contextActionProvider.launchOperation(InstantPaymentDraft(amount = amount))
                        return
                    }
                    else -> trigger = model.fallbackTrigger
                }
            } else {
                // A null opCode ends here as well, so the screen gets the fallback event rather
                // than an error.
                trigger = model.fallbackTrigger
            }
            // Only reached from branches that chose a trigger: first choice, multi choice or
            // fallback. Every direct launch has already returned.
            trigger.setValue(Unit)
        }
    }

    // Collects the leaf entries of the menu tree into menuItems
    fun collectMenuItems(item: UiMenuItem) {
        // A null groupId marks a leaf. A group whose children are null adds nothing, and nesting
        // is followed to any depth through recursion.
        if (item.groupId == null) {
            menuItems.add(item)
        } else {
            val children = item.children
            if (children != null) {
                for (child in children) {
                    collectMenuItems(child)
                }
            }
        }
    }

    /**
     * Maps the profile menu tree node by node and keeps its shape. The description is translated
     * when present, otherwise the label is null, and the group value is passed through unchanged.
     */
    fun mapMenuProfilo(listProfiloMenu: List<CDMenuProfilo>): List<UiMenuItem> {
        return listProfiloMenu.map { profilo ->
            val description = profilo.description
            val children = profilo.children
            UiMenuItem(
                profilo.code,
                profilo.icon,
                profilo.color,
                if (description != null) translate(description) else null,
                profilo.group,
                if (children != null) mapMenuProfilo(children) else null
            )
        }
    }

    fun mapMenuItems(listProfiloMenu: List<MenuItem>): List<UiMenuItem> {
        // Same mapping as mapMenuProfilo, for MenuItem input.
        return listProfiloMenu.map { menuItem ->
            val description = menuItem.description
            val children = menuItem.children
            UiMenuItem(
                menuItem.code,
                menuItem.icon,
                menuItem.color,
                if (description != null) translate(description) else null,
                menuItem.group,
                if (children != null) mapMenuItems(children) else null
            )
        }
    }

    /**
     * Reads the opCode from the stored result and stops if there is none. Codes 0, 1, 3 and 4
     * build a SEPA transfer, code 2 launches its own request, code 5 builds a recurring order, and
     * any other code does nothing.
     */
    fun startTransfer() {
        val opCode = nlpResult.value?.opCode ?: return
        val operation: DataModel
        // The four SEPA cases differ only in reason and nature: 0 is ORDI with SCT, 1 is GIRO with
        // SCT, 3 is FIS with SCT, and 4 is ORDI with BIR.
        when (opCode.ordinal) {
            0 -> {
                val motivazione = MotivazionePagamento.ORDI.getValue()
                val natura = NaturaMovimento.SCT.getValue()
                val funzione = CDDisposizioneVirtualeChiave.CDFunzione.ixveBex.getValue()
                val amount = nlpResult.value?.attributi?.importi?.firstOrNull()?.let { parseAmount(it) } ?: 0.0
                val causale = nlpResult.value?.attributi?.causale ?: ""
                // The name comes from primaryText and the IBAN from secondaryText, the date is
                // today's, and operationId is -1L. The reason text is nominated causale, or ""
                // when missing.
                operation = BonificoSepaData(
                    operationId = -1L, beneficiaryAmount = amount, beneficiaryName = primaryText, beneficiaryIban = secondaryText,
                    beneficiaryNotes = causale, transferDate = currentDate(),
                    paymentDetails = PaymentDetails(paymentNature = natura, paymentReason = motivazione),
                )
            }
            1 -> {
                val motivazione = MotivazionePagamento.GIRO.getValue()
                val natura = NaturaMovimento.SCT.getValue()
                val funzione = CDDisposizioneVirtualeChiave.CDFunzione.bONIFICOGIRO.getValue()
                val amount = nlpResult.value?.attributi?.importi?.firstOrNull()?.let { parseAmount(it) } ?: 0.0
                val causale = nlpResult.value?.attributi?.causale ?: ""
                operation = BonificoSepaData(
                    operationId = -1L, beneficiaryAmount = amount, beneficiaryName = primaryText, beneficiaryIban = secondaryText,
                    beneficiaryNotes = causale, transferDate = currentDate(),
                    paymentDetails = PaymentDetails(paymentNature = natura, paymentReason = motivazione),
                )
            }
            2 -> {
                val amount = nlpResult.value?.attributi?.importi?.firstOrNull()?.let { parseAmount(it) } ?: 0.0
                val causale = nlpResult.value?.attributi?.causale ?: ""
                // Positional order is id -1L, amount, name, IBAN and reason, then four 0.0 values
                // and four empty strings. This case launches directly and returns because
                // operation is never assigned.
                contextActionProvider.launchOperation(
                    BonificoRequest(
                        -1L, amount, primaryText, secondaryText, causale, 0.0, 0.0, 0.0, 0.0, "", "", "", "",
                        dettagli = emptyList(),
                        note = ""
                    )
                )
                return
            }
            3 -> {
                val motivazione = MotivazionePagamento.FIS.getValue()
                val natura = NaturaMovimento.SCT.getValue()
                val funzione = CDDisposizioneVirtualeChiave.CDFunzione.bONIFICOFISCALE.getValue()
                val amount = nlpResult.value?.attributi?.importi?.firstOrNull()?.let { parseAmount(it) } ?: 0.0
                val causale = nlpResult.value?.attributi?.causale ?: ""
                operation = BonificoSepaData(
                    operationId = -1L, beneficiaryAmount = amount, beneficiaryName = primaryText, beneficiaryIban = secondaryText,
                    beneficiaryNotes = causale, transferDate = currentDate(),
                    paymentDetails = PaymentDetails(paymentNature = natura, paymentReason = motivazione),
                )
            }
            4 -> {
                val motivazione = MotivazionePagamento.ORDI.getValue()
                val natura = NaturaMovimento.BIR.getValue()
                val funzione = CDDisposizioneVirtualeChiave.CDFunzione.bONIFICOBIR.getValue()
                val amount = nlpResult.value?.attributi?.importi?.firstOrNull()?.let { parseAmount(it) } ?: 0.0
                val causale = nlpResult.value?.attributi?.causale ?: ""
                operation = BonificoSepaData(
                    operationId = -1L, beneficiaryAmount = amount, beneficiaryName = primaryText, beneficiaryIban = secondaryText,
                    beneficiaryNotes = causale, transferDate = currentDate(),
                    paymentDetails = PaymentDetails(paymentNature = natura, paymentReason = motivazione),
                )
            }
            5 -> {
                val beneficiario = CDBeneficiario(codiceIban = secondaryText, anagrafica = primaryText)
                val amount = nlpResult.value?.attributi?.importi?.firstOrNull()?.let { parseAmount(it) } ?: 0.0
                // A fixed amount repeated monthly; the beneficiary is built from the same
                // primaryText and secondaryText as the one-off transfers.
                val disposizione = CDDisposizione(
                    tipoImporto = CDDisposizione.TipoImporto.fisso,
                    importoBase = amount,
                    periodo = CDDisposizione.Periodo.mensile
                )
                operation = CDRipetitivo(disposizione = disposizione, beneficiario = beneficiario)
            }
            else -> return
        }
        // Single launch point for codes 0, 1, 3, 4 and 5.
        contextActionProvider.launchOperation(operation)
    }

    // Filtering runs in a coroutine; the returned list is filled as it proceeds
    fun filterGroupTipologyBySearch(filterText: String): List<UiMenuItem> {
        val filtered = ArrayList<UiMenuItem>()
        viewModelScope.launch {
            try {
                for (item in menuItems) {
                    val label = item.label
                    if (label != null) {
                        // Matching is a case-insensitive substring test on the translated label.
                        // Locale.ROOT keeps lowercasing independent of the device language. For
                        // example, "Bon" matches "Bonifico"; an empty filter matches every
                        // labelled item, and items with a null label never match.
                        val text = translate(label.toString()).toString().lowercase(Locale.ROOT)
                        val search = filterText.lowercase(Locale.ROOT)
                        if (text.contains(search)) {
                            filtered.add(item)
                        }
                    }
                }
            } catch (e: Exception) {
                // The finally block calls hideLoading(model) whether the loop finished or threw.
                handleError(e)
            } finally {
                val model = this@NlpViewModel
                hideLoading(model)
            }
        }
        return filtered
    }
    /** The screen's errors and loading. */
    val errorEvent: LiveData<UiState> get() = uiState()

    /**
     * Java callers see this as uiStateEvents(); it returns the same uiState() as errorEvent.
     */
    @JvmName("uiStateEvents")
    fun getUiState(): LiveData<UiState> = uiState()

    /** The F24's social security bodies: the simplified F24 form loads its own, nothing is kept here. */
    fun getEntiPrevidenziali() = Unit

    /** The entries the search looks through: the leaves of the user's menu and of the profile menu. */
    fun getNlpMenu() {
        // The user's menu is added first, and only when getMenuItems returns MenuState.Success;
        // any other state is skipped without an error. If the profile menu call then throws, the
        // user-menu leaves already added remain in menuItems.
        viewModelScope.launch {
            try {
                menuItems.clear()
                (menuUseCase.getMenuItems() as? MenuState.Success)?.let { state ->
                    mapMenuItems(state.result).forEach { collectMenuItems(it) }
                }
                mapMenuProfilo(menuProfiloUseCase()).forEach { collectMenuItems(it) }
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /**
     * Plain alias with the same asynchronous filling as filterGroupTipologyBySearch.
     */
    fun filterMenuItems(text: String): List<UiMenuItem> = filterGroupTipologyBySearch(text)

    /** "Lasciati aiutare": the bank's engine reads the request and its operation opens. */
    fun search(text: String) {
        // showLoading runs before the request and hideLoading in finally, so loading is cleared
        // even on failure. Exceptions thrown inside handleNlpResult, such as from parsing or
        // launching, are caught here too and passed to handleError.
        viewModelScope.launch {
            showLoading()
            try {
                handleNlpResult(this@NlpViewModel, motoreDiRicercaNlpRicercaUseCase(text))
            } catch (e: Exception) {
                handleError(e)
            } finally {
                hideLoading()
            }
        }
    }
}
