/*
 * Supplies the postal-slip screens with their fragment bases, their argument classes and the
 * form's and result's listeners and observers. The fragment bases build every default view model
 * through the app container's factory. The argument classes write values into a Bundle and read
 * them back under fixed keys, with defaults when a key is missing. Each text watcher writes its
 * field's trimmed text into the view model's current slip through updateBollettino and then saves
 * a local draft, while dialog listeners only set a field's text. Observers react to the view
 * model's LiveData, and ActionClickListener picks the result screen's next step from the tapped
 * action's tooltipIcon.
 */
package app.bollettino.base

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavArgs
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.bank.mobile.data.model.accounts.AccountsResponse
import app.data.repositories.DateUtils
import app.ui.binding.FragmentBollettinoFormBinding
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.shareFile
import app.ui.fragment.util.writeBytesAsPdf
import ca.cards.support.AppUiHelpers
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.bollettino.CDTipologia
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.evmera.ui.bollettino.BaseBollettinoResultFragment
import it.torralin.hb3.evmera.ui.bollettino.BollettinoFormFragment
import it.torralin.hb3.evmera.ui.bollettino.BollettinoNavType
import it.torralin.hb3.evmera.ui.bollettino.BollettinoViewModel
import it.torralin.hb3.evmera.ui.bollettino.UIBollettino
import it.torralin.hb3.evmera.ui.bollettino.copy
import it.torralin.hb3.evmera.ui.mav.applyState
import it.torralin.hb3.evmera.views.CDSMultipleActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Calendar
import kotlin.coroutines.Continuation

/** Base of the postal slip's screens, their view models from the app's container. */
open class BaseBollettinoFragment : Fragment {
    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    /**
     * Any view model that a subclass gets through the default provider is built by the container's
     * factory; reading this before the fragment is attached throws, because requireContext does.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppContainer.from(requireContext()).viewModelFactory
}

/** The slip's start (a routing screen without a layout of its own). */
open class BaseFragment2 : BaseBollettinoFragment() {
    /**
     * Each read calls requireContext again, so it throws IllegalStateException while the fragment
     * is detached.
     */
    val mContext: Context get() = requireContext()
}

/** The slip's result screen. */
typealias BaseResultFragment = BaseBollettinoResultFragment

// ---- Safe Args ----

/** Safe Args of the slip's start (bollettino graph): the kind of slip, key "tipologia". */
data class BollettinoStartArgs(val tipologia: CDTipologia = CDTipologia.bIANCO) : NavArgs {
    /**
     * Writes only the enum, as a Serializable, under the same key that fromBundle reads.
     */
    fun toBundle(): Bundle = Bundle().apply { putSerializable("tipologia", tipologia) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BollettinoStartArgs {
            // Gives the Bundle this class's loader so the enum can be deserialized.
            bundle.classLoader = BollettinoStartArgs::class.java.classLoader
            // getSerializable(String) is deprecated from API 33. A missing or null value falls
            // back to bIANCO, while a value of another type makes the cast throw
            // ClassCastException.
            @Suppress("DEPRECATION")
            return BollettinoStartArgs(bundle.getSerializable("tipologia") as CDTipologia? ?: CDTipologia.bIANCO)
        }
    }
}

/** Safe Args of the slip's form: the code read by the scanner, key "barcode". */
data class BollettinoFormFragmentArgs(
    val barcode: String? = null,
    val navType: BollettinoNavType = BollettinoNavType.NEW,
    val tipologia: CDTipologia = CDTipologia.bIANCO,
) : NavArgs {
    /**
     * bundleOf chooses the put call by value type: the barcode is stored as a String (null is
     * allowed) and both enums are stored as Serializable, which matches the getters in fromBundle.
     */
    fun toBundle(): Bundle = bundleOf("barcode" to barcode, "navType" to navType, "tipologia" to tipologia)

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): BollettinoFormFragmentArgs {
            bundle.classLoader = BollettinoFormFragmentArgs::class.java.classLoader
            // Each key falls back on its own: a Bundle holding only "barcode" yields that barcode
            // with NEW and bIANCO.
            return BollettinoFormFragmentArgs(
                bundle.getString("barcode"),
                bundle.getSerializable("navType") as BollettinoNavType? ?: BollettinoNavType.NEW,
                bundle.getSerializable("tipologia") as CDTipologia? ?: CDTipologia.bIANCO
            )
        }
    }
}

/** Safe Args of the slip's summary: what it is opened for, key "navType". */
data class BollettinoNavArgs(val navType: BollettinoNavType = BollettinoNavType.NEW) : NavArgs {
    /**
     * Write and read share the "navType" key, which is also the key ActionClickListener passes for
     * a revocation.
     */
    fun toBundle(): Bundle = Bundle().apply { putSerializable("navType", navType) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BollettinoNavArgs {
            bundle.classLoader = BollettinoNavArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            return BollettinoNavArgs(bundle.getSerializable("navType") as BollettinoNavType? ?: BollettinoNavType.NEW)
        }
    }
}

/** Safe Args of the slip's result: a revocation's result, key "isCancellation". */
data class BollettinoResultArgs(val isRevoca: Boolean = false) : NavArgs {
    /**
     * The key is "isCancellation", not the property's name, and both directions use it.
     */
    fun toBundle(): Bundle = Bundle().apply { putBoolean("isCancellation", isRevoca) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BollettinoResultArgs {
            bundle.classLoader = BollettinoResultArgs::class.java.classLoader
            // A Bundle without the key reads as false, which means the result is not a revocation.
            return BollettinoResultArgs(bundle.getBoolean("isCancellation", false))
        }
    }
}

/** From the start to the slip's form. */
data class BollettinoNavDirections(
    val barcode: String?,
    val navType: BollettinoNavType = BollettinoNavType.NEW,
    val tipologia: CDTipologia = CDTipologia.bIANCO,
) : NavDirections {
    /**
     * Navigating with these directions follows the start-to-form action of the graph.
     */
    override val actionId: Int get() = R.id.action_navigation_bollettino_start_to_navigation_bollettino_form
    /**
     * The arguments go through BollettinoFormFragmentArgs.toBundle, so their keys are the ones the
     * form's fromBundle reads.
     */
    override val arguments: Bundle get() = BollettinoFormFragmentArgs(barcode, navType, tipologia).toBundle()
}

// ---- The form's fields ----

/** A text field of the form: its text goes into the slip, which is checked again and kept on the device. */
abstract class FieldTextWatcher(private val fragment: BollettinoFormFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Only the final text matters, so the two callbacks above do nothing.
     */
    override fun afterTextChanged(s: Editable?) {
        // Surrounding spaces are dropped and a null Editable becomes an empty string; for example,
        // "  123 " is stored as "123".
        val text = s?.toString()?.trim().orEmpty()
        // The view model passes in the current slip, and the subclass returns a copy with its one
        // field replaced.
        fragment.viewModel.updateBollettino { apply(it, text) }
        // The draft is saved after the update, so it already holds the text that was just typed.
        fragment.viewModel.saveBozzaLocale()
    }

    /**
     * Must return the slip with only this watcher's field changed; the base class handles saving
     * it.
     */
    abstract fun apply(bollettino: UIBollettino, text: String): UIBollettino
}

class SulCcNTextWatcher(fragment: BollettinoFormFragment) : FieldTextWatcher(fragment) {
    override fun apply(bollettino: UIBollettino, text: String) = bollettino.copy(idUtenza = text)
}

/** The amount (Italian format: 1.234,56). */
class DiEuroTextWatcher(fragment: BollettinoFormFragment) : FieldTextWatcher(fragment) {
    /**
     * Stores the number parsed by the app helper, never the typed text.
     */
    override fun apply(bollettino: UIBollettino, text: String) =
        bollettino.copy(importo = AppUiHelpers.toFormattedDoubleWithReplace(text))
}

class IntestatoATextWatcher(fragment: BollettinoFormFragment) : FieldTextWatcher(fragment) {
    override fun apply(bollettino: UIBollettino, text: String) = bollettino.copy(intestatario = text)
}

class CausaleTextWatcher(fragment: BollettinoFormFragment) : FieldTextWatcher(fragment) {
    override fun apply(bollettino: UIBollettino, text: String) = bollettino.copy(causale = text)
}

class EseguitoDaTextWatcher(fragment: BollettinoFormFragment) : FieldTextWatcher(fragment) {
    override fun apply(bollettino: UIBollettino, text: String) = bollettino.copy(esecutore = text)
}

class ViaPiazzaTextWatcher(fragment: BollettinoFormFragment) : FieldTextWatcher(fragment) {
    override fun apply(bollettino: UIBollettino, text: String) = bollettino.copy(indirizzo = text)
}

class CapTextWatcher(fragment: BollettinoFormFragment) : FieldTextWatcher(fragment) {
    override fun apply(bollettino: UIBollettino, text: String) = bollettino.copy(cap = text)
}

class LocalitaTextWatcher(fragment: BollettinoFormFragment) : FieldTextWatcher(fragment) {
    override fun apply(bollettino: UIBollettino, text: String) = bollettino.copy(citta = text)
}

class CodiceBancoPostaTextWatcher(fragment: BollettinoFormFragment) : FieldTextWatcher(fragment) {
    override fun apply(bollettino: UIBollettino, text: String) = bollettino.copy(numeroBollettino = text)
}

/** The province, typed or chosen by name: the slip keeps its abbreviation. */
class ProvTextWatcher(private val binding: FragmentBollettinoFormBinding, fragment: BollettinoFormFragment) :
    FieldTextWatcher(fragment) {
    /**
     * The view model is read once, when the watcher is built, so the fragment's view model must be
     * available at that point.
     */
    private val viewModel = fragment.viewModel

    /**
     * A known province name becomes its abbreviation; text that matches no name is stored in upper
     * case, so "mi" becomes "MI".
     */
    override fun apply(bollettino: UIBollettino, text: String) =
        bollettino.copy(provincia = viewModel.findSiglaByName(text) ?: text.uppercase())
}

/** The kind of pre-marked slip (its document type). */
class TipoBollettinoTextWatcher(private val binding: FragmentBollettinoFormBinding, fragment: BollettinoFormFragment) :
    FieldTextWatcher(fragment) {
    /**
     * "3" is stored as 3, while an empty or non-numeric text is stored as null.
     */
    override fun apply(bollettino: UIBollettino, text: String) = bollettino.copy(tipoDocumento = text.toIntOrNull())
}

/** The province chosen from the bank's list. */
class ProvClickListener(private val binding: FragmentBollettinoFormBinding, private val fragment: BollettinoFormFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Before the form's data has loaded the list is empty, so the dialog shows no items.
        val province = fragment.viewModel.dataState.value?.province.orEmpty()
        // The names keep the provinces' order, so the dialog's index selects the same position in
        // both.
        val names = province.map { it.descrizione.orEmpty() }.toTypedArray()
        AlertDialog.Builder(v.context, R.style.SingleChoiceDialog)
            .setTitle(fragment.viewModel.translate(fragment.getString(R.string.bollettino_form_prov_placeholder)))
            .setItems(names) { dialog, which ->
                binding.textinputProv.setText(names[which])
                // Only the field's text is set here; any mapping from name to abbreviation is left
                // to whatever watches that field.
                dialog.dismiss()
            }
            .show()
    }
}

/** The pre-marked slip's document type chosen from the dialog. */
class TipoBollettinoChoiceListener(private val binding: FragmentBollettinoFormBinding, private val items: Array<String>) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The tapped index picks the label, which becomes the field's text.
        binding.textinputTipoBolletino.setText(items[which])
        dialog.dismiss()
    }
}

/** The execution date, from today on. */
class DataEsecuzioneClickListener(private val binding: FragmentBollettinoFormBinding, private val fragment: BollettinoFormFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val calendar = Calendar.getInstance()
        // The picker opens on the slip's payment date when it has one, and on today otherwise.
        fragment.viewModel.currentBollettino.dataPagamento?.let { calendar.time = it }
        DatePickerDialog(v.context, { _, year, month, day ->
            val date = Calendar.getInstance().apply { clear(); set(year, month, day) }.time
            // clear() empties the time fields, so the date falls at midnight. The picker's month
            // and Calendar.set are both zero-based, so no shift is needed. The view model and the
            // field receive the same formatted string.
            fragment.viewModel.setDates(DateUtils.formatDate(date))
            binding.textinputDataEsecuzioneValrenex.setText(DateUtils.formatDate(date))
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).apply {
            // Days before today cannot be picked.
            datePicker.minDate = System.currentTimeMillis() - 1000
        }.show()
    }
}

/** "Done" on a field closes the keyboard. */
open class CloseKeyboardEditorActionListener(private val root: View) : TextView.OnEditorActionListener {
    /**
     * Returns false every time, so the editor's own handling of the action still runs as well.
     */
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            AppUiHelpers.closeKeyboard(root)
            v.clearFocus()
        }
        return false
    }
}

/**
 * The root comes from requireView() when the listener is built, so it must be created after the
 * fragment's view exists.
 */
class LocalitaEditorActionListener(fragment: BollettinoFormFragment) :
    CloseKeyboardEditorActionListener(fragment.requireView())

class CodiceBancoPostaEditorActionListener(binding: FragmentBollettinoFormBinding, fragment: BollettinoFormFragment) :
    CloseKeyboardEditorActionListener(binding.root)

/** The failed remote draft's message: its action closes it. */
class DraftFailedSnackbarAction(private val fragment: BollettinoFormFragment) : () -> Unit {
    override fun invoke() = fragment.mainViewModel.snackbarManager.dismiss()
}

// ---- The form's observers ----

/** The debit accounts as the carousel's cards: the slip's own account selected, the one last picked while it has none. */
class AccountsObserver(private val fragment: BollettinoFormFragment) : Observer<List<it.torralin.hb3.evmera.views.accountcardcarousel.Account>> {
    override fun onChanged(value: List<it.torralin.hb3.evmera.views.accountcardcarousel.Account>) {
        // Chooses the slip's account when its id is above 0, and otherwise lastOffersTime; for
        // example, contoValrenex 0 selects lastOffersTime. The selection is set before the cards
        // are applied, and nothing happens without a carousel.
        fragment.accountCarousel?.selectedId = fragment.viewModel.currentBollettino.contoValrenex.takeIf { it > 0 } ?: fragment.mainViewModel.lastOffersTime
        fragment.accountCarousel?.applyState(value)
    }
}

/** The form's parameters loaded: the province field shows the slip's province by name. */
class DataStateObserver(private val fragment: BollettinoFormFragment) : Observer<AccountsResponse> {
    override fun onChanged(value: AccountsResponse) {
        // A slip without a province leaves the field unchanged.
        val provincia = fragment.viewModel.currentBollettino.provincia ?: return
        // Shows the name looked up from the slip's stored abbreviation.
        fragment.binding.textinputProv.setText(fragment.viewModel.findAccountNameBySigla(provincia))
    }
}

/** The slip's receipt asked for: printed. */
class StampaObserver(private val fragment: BollettinoFormFragment) : Observer<Unit> {
    /**
     * Every emission asks the view model to print again.
     */
    override fun onChanged(value: Unit) = fragment.viewModel.stampa()
}

/** The slip shown again (loaded, or a draft restored): the form's fields and the accounts' cards. */
class RefreshObserver(private val fragment: BollettinoFormFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        // The fields are filled first, and then the account cards are rebuilt from the slip that
        // was restored.
        fragment.bindFormValues()
        fragment.viewModel.refreshAccounts()
    }
}

/** "Avanti": the bank checks the slip (in the view model's scope). */
class BollettinoLaunchBlock(private val viewModel: BollettinoViewModel, completion: Continuation<*>?) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        // Ignores the given scope and continuation and returns Unit at once. submit runs in
        // viewModelScope, so it is cancelled when the view model is cleared.
        viewModel.viewModelScope.launch { viewModel.submit() }
        return Unit
    }
}

// ---- The result ----

/** The result's failure message, through the dictionary. */
class ModelCallback(private val viewModel: BollettinoViewModel) : (String) -> CharSequence {
    override fun invoke(key: String): CharSequence = viewModel.translate(key)
}

/** The result's actions: a new slip, the same again, the receipt, the revocation, home. */
class ActionClickListener(private val fragment: BaseBollettinoResultFragment) : (Int, CDSMultipleActions.Action) -> Unit {
    override fun invoke(position: Int, action: CDSMultipleActions.Action) {
        val viewModel = fragment.viewModel
        val nav = fragment.findNavController()
        // The action is identified by comparing its tooltipIcon with the values of
        // BollettinoResultActions.
        when (action.tooltipIcon) {
            BaseBollettinoResultFragment.BollettinoResultActions.NEW.value -> {
                // Starts a blank slip that keeps only the current kind, then restarts the flow
                // with that kind.
                viewModel.currentBollettino = UIBollettino().copy(tipologia = viewModel.tipologia)
                nav.navigate(R.id.bollettino, bundleOf("tipologia" to viewModel.tipologia))
            }
            BaseBollettinoResultFragment.BollettinoResultActions.RETRY.value -> {
                // Resets the draft first, then passes the current slip under the key read from the
                // dispositiveModel string resource.
                viewModel.resetDraft()
                nav.navigate(R.id.bollettino, bundleOf("tipologia" to viewModel.tipologia,
                    fragment.getString(R.string.dispositiveModel) to viewModel.currentBollettino))
            }
            BaseBollettinoResultFragment.BollettinoResultActions.SHARE.value -> viewModel.stampa()
            // The revocation opens the detail screen with REVOKE_FROM_RESULT under "navType", the
            // key that BollettinoNavArgs reads.
            BaseBollettinoResultFragment.BollettinoResultActions.REVOKE.value -> nav.navigate(
                R.id.action_navigation_bollettino_result_to_navigation_bollettino_detail,
                bundleOf("navType" to BollettinoNavType.REVOKE_FROM_RESULT)
            )
            else -> fragment.goBackToNavigationRoot()
        }
    }
}

/** The receipt PDF, shared. */
class BollettinoObserver(private val fragment: Fragment) : Observer<ByteArray> {
    override fun onChanged(value: ByteArray) {
        // Writes the bytes to a PDF named "bollettino" and passes the file returned to the share
        // helper.
        fragment.shareFile(fragment.writeBytesAsPdf(value, "bollettino"))
    }
}
