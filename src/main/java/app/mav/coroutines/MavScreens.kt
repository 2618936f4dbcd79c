/*
 * Wires the MAV payment screens' views to their view models through named listener, watcher,
 * observer and callback classes, each holding the fragment, binding or view model it acts on. Form
 * input flows from CodeTextWatcher and AmountTextWatcher into FormMavViewModel.uiMav. On the
 * summary, ConfirmClickListener launches authorisation or revocation in the view model's scope,
 * and AuthObserver then moves to the result screen, where ActionClickListener routes the chosen
 * action. Extension functions on AppUiHelpers convert between UIMav, DomainMav and the local
 * draft, and turn debit accounts into carousel cards with the selected account first.
 */
package app.mav.coroutines

import android.app.DatePickerDialog
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.cards.support.toDomainMav
import app.cards.support.toUIMav
import app.data.repositories.DateUtils
import app.domain.models.mav.DomainMav
import app.ui.binding.FormMavBinding
import app.ui.fragment.util.ActivationBaseFragment
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.shareFile
import app.ui.fragment.util.writeBytesAsPdf
import ca.cards.support.AppUiHelpers
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.data.database.entities.AutosaveDraftEntity.MavDraftEntity
import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione
import it.torralin.hb3.evmera.ui.common.UIPaymentData
import it.torralin.hb3.evmera.ui.mav.BaseMavResultFragment
import it.torralin.hb3.evmera.ui.mav.DetailMavFragment
import it.torralin.hb3.evmera.ui.mav.FormMavFragment
import it.torralin.hb3.evmera.ui.mav.FormMavViewModel
import it.torralin.hb3.evmera.ui.mav.MavNavType
import it.torralin.hb3.evmera.ui.mav.UIMav
import it.torralin.hb3.evmera.views.CDSMultipleActions
import kotlinx.coroutines.launch
import app.mobile.core.domain.usecases.dispositive.DispositivaDataCacheSetDataUseCase
import it.torralin.hb3.achilleapi.models.DisposizioneAutenticata
import it.torralin.hb3.achilleapi.models.MavRevocaRequestAutenticata
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.evmera.di.AppContainer
import java.util.Calendar
import java.util.Date

/** Base of the MAV screens: a screen of the app that can open the MAV form. */
open class BaseMavFragment : ActivationBaseFragment {
    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    /**
     * The default does nothing; a screen that can open the form overrides it.
     */
    open fun navigateToForm() {}
}

/** The MAV form's base (the same role as [BaseMavFragment]). */
typealias CoroutineUtils = BaseMavFragment

/** Offers the MAV left unsent in the form (the local draft), if any. */
suspend fun FormMavViewModel.getBozzaLocale() = GetBozzaLocaleContinuation(this)()

/** Loads what the MAV screens start from: the form's parameters and debit accounts. */
suspend fun FormMavViewModel.loadMavState() = GetParametersContinuation(this)()

/**
 * Both conversions delegate to the mappers in app.cards.support, so the mapping rules live there.
 */
fun AppUiHelpers.toCDMav(uiMav: UIMav): DomainMav = uiMav.toDomainMav()

fun AppUiHelpers.toUIMav(mav: DomainMav): UIMav = mav.toUIMav()

/** The form reopened from its local draft. */
fun AppUiHelpers.toUIMav(draft: MavDraftEntity): UIMav {
    // A null execution date leaves uiPaymentData null rather than building payment data with no
    // dates.
    val date = draft.dataEsecuzione?.let { Date(it) }
    // Missing draft values fall back to an amount of 0.0, account -1L and an empty code; id and
    // state stay null and revocabile is false.
    return UIMav(
        null, draft.importo ?: 0.0, null, it.torralin.hb3.evmera.ui.common.UIDispositiveState(), false,
        draft.contoValrenex ?: -1L, draft.codiceMav.orEmpty(),
        date?.let {
            // The one date fills two positions of the payment data, and every other position is
            // null.
            UIPaymentData(null, null, null, null, null, null, null, null, null, null, null, null, it, it, null, null, null)
        }
    )
}

/** The MAV code typed in the form. */
class CodeTextWatcher(private val fragment: FormMavFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // A null editable gives an empty string, and surrounding spaces are dropped before the
        // comparison.
        val code = s?.toString()?.trim().orEmpty()
        // setCausale is called only when the trimmed text differs from numeroBollettino, so
        // setting the same code again does nothing.
        if (code != fragment.viewModel.uiMav.numeroBollettino) fragment.viewModel.setCausale(code)
    }
}

/** The amount typed in the form (Italian format: 1.234,56), checked against the minimum. */
class AmountTextWatcher(private val fragment: FormMavFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString()?.trim().orEmpty()
        // Clearing the field returns here, so the previous amount stays in uiMav and no validation
        // runs.
        if (text.isEmpty()) return
        val amount = AppUiHelpers.toFormattedDoubleWithReplace(text)
        val viewModel = fragment.viewModel
        // uiMav is replaced, not changed in place: the new UIMav copies every other field and
        // swaps in only the amount.
        viewModel.uiMav = viewModel.uiMav.let {
            UIMav(it.id, amount, it.state, it.dispositiveState, it.revocabile, it.contoValrenex, it.numeroBollettino, it.uiPaymentData)
        }
        // Validation runs after the amount is stored, so an amount below the minimum is still kept
        // in uiMav.
        fragment.validateAmount(amount)
    }
}

/** "Done" on the amount closes the keyboard. */
class AmountEditorActionListener(private val binding: FormMavBinding) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Only the Done action is handled; any other action id falls through to the false return.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            AppUiHelpers.closeKeyboard(binding.root)
            v.clearFocus()
        }
        // Returning false leaves the event unconsumed, so the default editor handling still runs,
        // even after Done.
        return false
    }
}

/** The execution date, chosen from today on. */
class ExecutionDateClickListener(
    private val binding: FormMavBinding,
    private val fragment: FormMavFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The picker opens on today, or on the stored dataScadenza when the payment data has one.
        val calendar = Calendar.getInstance()
        fragment.viewModel.uiMav.uiPaymentData?.dataScadenza?.let { calendar.time = it }
        DatePickerDialog(v.context, { _, year, month, day ->
            val date = Calendar.getInstance().apply { clear(); set(year, month, day) }.time
            // The date comes from a calendar cleared before set, so its time of day is midnight;
            // the month is zero-based, as the picker delivers it.
            fragment.viewModel.setDate(date)
            binding.textinputExecutionDate.setText(DateUtils.formatDate(date))
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).apply {
            // Setting the minimum one second before now keeps today selectable while every earlier
            // day is blocked.
            datePicker.minDate = System.currentTimeMillis() - 1000
        }.show()
    }
}

/**
 * The summary's button: authorises the checked MAV, or revokes the paid one (the revocation, by the
 * receipt's key, is kept for the PIN pad, which sends it with the credential).
 */
class ConfirmClickListener(private val fragment: DetailMavFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch {
            // NEW, AUTHORIZE and BOZZA_NEW authorise; any other navType, REVOKE_FROM_RESULT
            // included, takes the revocation branch.
            when (fragment.args.navType) {
                MavNavType.NEW, MavNavType.AUTHORIZE, MavNavType.BOZZA_NEW -> AuthorizeMavContinuation(viewModel)()
                else -> {
                    // With no receipt key, both annoInserimento and progressivoInserimento are
                    // sent as 0.
                    val key = viewModel.uiMav.uiPaymentData?.chiaveQuietanza
                    // The revocation request is stored under PAGMAVSP_ANNULLO before
                    // RevocaMavContinuation runs, so it is already in the cache when the PIN pad
                    // sends it.
                    AppContainer.from(fragment.requireContext()).get(DispositivaDataCacheSetDataUseCase::class.java).setData(
                        CDAutenticazioniFunctionType.PAGMAVSP_ANNULLO,
                        DisposizioneAutenticata(revocaMav = MavRevocaRequestAutenticata(
                            codiceRapporto = viewModel.uiMav.contoValrenex,
                            annoInserimento = key?.annoInserimento ?: 0,
                            progressivoInserimento = key?.progressivoInserimento ?: 0,
                            funzione = CDAutenticazioniFunctionType.PAGMAVSP_ANNULLO.value
                        ))
                    )
                    RevocaMavContinuation(viewModel)()
                }
            }
        }
    }
}

/** What the PIN dialog could not do goes to the MAV screens' error handling. */
class AuthRequestCallback(private val viewModel: FormMavViewModel) : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        // Loading is stopped before the error is handled, so the spinner never outlives a failed
        // PIN request.
        viewModel.stopLoading()
        viewModel.handleError(e)
    }
}

/**
 * Does the same as AuthRequestCallback: stops loading, then passes the exception to handleError.
 */
class AuthConfirmCallback(private val viewModel: FormMavViewModel) : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        viewModel.stopLoading()
        viewModel.handleError(e)
    }
}

/** Once the authorisation has answered (paid, revoked or refused), the result screen. */
class AuthObserver(private val fragment: DetailMavFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        val viewModel = fragment.viewModel
        // Loading is stopped even when the navigation below is skipped.
        viewModel.stopLoading()
        // Navigating only from the detail destination prevents a repeated emission or an already
        // moved-on screen from calling an action that is invalid there, which would make navigate
        // throw.
        if (fragment.findNavController().currentDestination?.id != R.id.navigation_mav_detail) return
        // isCancellation is true only for the REVOCATO state, and it is the same key
        // MavResultArgs.fromBundle reads.
        fragment.findNavController().navigate(
            R.id.action_navigation_mav_detail_to_navigation_mav_result,
            bundleOf("isCancellation" to (viewModel.uiMav.state == CDStatoDisposizione.REVOCATO))
        )
    }
}

/** The receipt PDF, shared. */
class SaveObserver(private val fragment: androidx.fragment.app.Fragment) : Observer<ByteArray?> {
    override fun onChanged(value: ByteArray?) {
        // A null value, for example before any receipt has been loaded, is ignored.
        value ?: return
        // The bytes are first written to a PDF file named after "mav", and that file is then
        // shared.
        fragment.shareFile(fragment.writeBytesAsPdf(value, "mav"))
    }
}

/**
 * ResultObserver is the same class as SaveObserver, so it also shares the PDF.
 */
typealias ResultObserver = SaveObserver

/** The labels of the result's failure message, through the dictionary. */
class ViewModelCallback(private val viewModel: FormMavViewModel) : (String) -> CharSequence {
    /**
     * Each label key is resolved through the view model's dictionary.
     */
    override fun invoke(key: String): CharSequence = viewModel.translate(key)
}

/** The result's actions: a new MAV, the receipt, the revocation, home. */
class ActionClickListener(private val fragment: BaseMavResultFragment) : (Int, CDSMultipleActions.Action) -> Unit {
    override fun invoke(position: Int, action: CDSMultipleActions.Action) {
        val viewModel = fragment.viewModel
        // The action is matched by its tooltipIcon against the MavResultActions values, and any
        // action that is not matched goes back to the navigation root.
        when (action.tooltipIcon) {
            BaseMavResultFragment.MavResultActions.NEW.value -> {
                // uiMav is reset before navigating, so the new form starts blank instead of
                // showing the last MAV.
                viewModel.uiMav = UIMav()
                fragment.findNavController().navigate(R.id.mav)
            }
            // The print runs in the view model's scope, so it is not tied to this listener.
            BaseMavResultFragment.MavResultActions.SHARE.value ->
                viewModel.viewModelScope.launch { PrintMavContinuation(viewModel)() }
            // REVOKE_FROM_RESULT reopens the summary, where ConfirmClickListener treats it as a
            // revocation.
            BaseMavResultFragment.MavResultActions.REVOKE.value -> fragment.findNavController().navigate(
                R.id.action_navigation_mav_result_to_navigation_mav_detail,
                bundleOf("navType" to MavNavType.REVOKE_FROM_RESULT)
            )
            else -> fragment.goBackToNavigationRoot()
        }
    }
}

/** The payment forms' debit accounts as carousel cards, labelled through [viewModel]'s dictionary. */
fun AppUiHelpers.toAccountCards(
    viewModel: app.ui.BaseViewModel,
    accounts: List<it.torralin.hb3.achilleapi.models.SaldoRapporto>?,
    selectedAccountId: Long?,
    loading: Boolean,
    cardColorHandler: app.ui.CardColorHandler,
): List<it.torralin.hb3.evmera.views.accountcardcarousel.Account> = toAccountCards(
    accounts, selectedAccountId, loading, false, cardColorHandler,
    viewModel.translate("card_conto.title.disponibilita"), viewModel.translate("card_conto.placeholder.amount"),
    viewModel.translate("card_conto.saldo_contabile.label"), viewModel.translate("movimenti.lbl.saldoTimeDeposit"),
)

/**
 * The payment forms' debit accounts as carousel cards: name (alias or holder), IBAN, available
 * balance (hidden while [loading]) and the accounting one, the account's colour or the default one.
 */
fun AppUiHelpers.toAccountCards(
    accounts: List<it.torralin.hb3.achilleapi.models.SaldoRapporto>?,
    selectedAccountId: Long?,
    loading: Boolean,
    compact: Boolean,
    cardColorHandler: app.ui.CardColorHandler,
    disponibilitaLabel: CharSequence,
    importoPlaceholder: CharSequence,
    saldoContabileLabel: CharSequence,
    saldoTimeDepositLabel: CharSequence,
): List<it.torralin.hb3.evmera.views.accountcardcarousel.Account> = accounts.orEmpty().map { item ->
    val account = item.rapporto
    // The currency comes from the balance first, then from the account, and falls back to "EUR"
    // when neither has one.
    val currency = item.saldo?.divisa ?: account.divisa ?: "EUR"
    // While loading, or when a value is missing, the placeholder is shown instead of a formatted
    // amount.
    fun amount(value: Double?) = if (loading || value == null) importoPlaceholder
        else app.ui.fragment.util.AmountFormatter.format(value, currency)
    // Compact cards drop the accounting balance and its title. The details keep the raw numbers,
    // and the final stable sort moves the selected account first while the others keep their
    // order.
    it.torralin.hb3.evmera.views.accountcardcarousel.Account(
        id = account.id,
        color = account.coloreCardLight ?: cardColorHandler.getCardColor(false,
            it.torralin.hb3.evmera.views.cardcarousel.CardType.ACCOUNT, account.id),
        name = account.alias ?: account.intestazione.orEmpty(),
        description = account.intestazione,
        iban = account.iban?.let { formatIban(it) },
        balance = amount(item.saldo?.saldoDisponibile),
        balanceTitle = disponibilitaLabel,
        accountingBalance = if (compact) null else amount(item.saldo?.saldoContabile),
        accountingBalanceTitle = if (compact) null else saldoContabileLabel,
        details = it.torralin.hb3.evmera.views.accountcardcarousel.Account.Details(
            title = account.alias ?: account.intestazione, number = account.iban, dealId = account.id,
            balance = item.saldo?.saldoDisponibile, accountingBalance = item.saldo?.saldoContabile,
            availableAmount = item.saldo?.saldoDisponibile, currencyCode = currency
        ),
    )
}.sortedByDescending { it.id == selectedAccountId }
