package app.cbill.viewmodel

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.fragment.BaseFragment
import app.ui.fragment.util.UiState
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.shareFile
import app.ui.fragment.util.writeBytesAsPdf
import com.google.android.material.button.MaterialButton
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.evmera.ui.autenticazioni.ActivationResultListener
import it.torralin.hb3.evmera.ui.cbillpagopa.BaseCbillPagopaEsitoFragment
import it.torralin.hb3.evmera.ui.cbillpagopa.CbillPagopaRicercaFragment
import it.torralin.hb3.evmera.ui.cbillpagopa.CbillPagopaViewModel
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.views.CDSMultipleActions
import o.a.a.d.d.billing.Biller2

/* The CBILL/pagoPA screens' parts, as the screens call them. */

/**
 * Base of the CBILL/pagoPA screens (graph cbillpagopa): a screen of the app with its layout, sharing the
 * graph's view model; a screen that opens the PIN pad gets its outcome as [onEsitoReceived] / [onPaymentError].
 */
open class BaseCbillPagopaFragment(@LayoutRes contentLayoutId: Int) : BaseFragment(contentLayoutId), ActivationResultListener {

    override val viewModel: CbillPagopaViewModel by navGraphViewModels(R.id.cbillpagopa) { defaultViewModelProviderFactory }

    fun getVM(): CbillPagopaViewModel = viewModel

    open fun onEsitoReceived(esitoAutorizzazione: CDEsitoAutorizzazioneDisposizioneTipizzata?) = Unit

    open fun onPaymentError(e: Exception) = Unit

    override fun onResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) = onEsitoReceived(result)

    override fun onError(e: Exception) = onPaymentError(e)

    companion object {
        const val DEFAULT_STEP = 0
    }
}

/** Base of the start screen, which only routes: a screen of the app without a layout. */
open class CbillBaseFragment : BaseFragment() {
    val fragmentContext: Context get() = requireContext()
}

/**
 * The start's routing, one value: the CBILL scanner is not in the app (no destination for the start's
 * camera action), so the form opens.
 */
suspend fun BaseCbillPagopaViewModel.collectLoadingState(scope: LiveDataScope<Boolean>) {
    loadingEnabled.value = false
    scope.emit(false)
}

/** The screens' loading and error state, under the name the result screen calls it. */
fun BaseCbillPagopaViewModel.getUiState(): LiveData<UiState> = uiState

/** The outcome of the payment (or revocation) the result screen shows. */
class CbillDispositive {
    var state: UIDispositiveState = UIDispositiveState()
    var revocable: Boolean = false

    fun isRevocable(): Boolean = revocable
}

/** The labels of the result's failure, through the dictionary. */
class UnsuccessfulMessageAction(private val vm: BaseCbillPagopaViewModel) : (String) -> CharSequence {
    override fun invoke(key: String): CharSequence = vm.translate(key)
}

/** The receipt's PDF, shared. */
class PdfBytesObserver(private val fragment: BaseCbillPagopaEsitoFragment) : Observer<ByteArray> {
    override fun onChanged(value: ByteArray) {
        fragment.shareFile(fragment.writeBytesAsPdf(value, "cbill_${fragment.getVM().fattura.riferimento}"))
    }
}

/** An action of the result, by its id: a new payment, the same again, the receipt, home. */
class ResultActionClickListener(private val fragment: BaseCbillPagopaEsitoFragment) : (Int, CDSMultipleActions.Action) -> Unit {
    override fun invoke(position: Int, action: CDSMultipleActions.Action) {
        when (action.tooltipIcon) {
            1, 2 -> fragment.findNavController().popBackStack(R.id.navigation_cbillpagopa_form, false)
            4 -> fragment.getVM().print()
            5 -> fragment.goBackToNavigationRoot()
        }
    }
}

/** The search's effect: the keyboard closes once the results are there. */
class CoroutineUtils(private val fragment: CbillPagopaRicercaFragment) : suspend (Unit) -> Unit {
    override suspend fun invoke(value: Unit) {
        val view = fragment.view ?: return
        (fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }
}

/** The billers found (or the favourites): a row each, its name to choose it and a button to make it a favourite or not. */
class MovementsAdapter(private val listener: Listener) : RecyclerView.Adapter<MovementsAdapter.Holder>() {

    interface Listener {
        fun onBillerClick(biller: Biller2)
        fun onBillerSelected(biller: Biller2)
    }

    class Holder(val row: LinearLayout, val name: TextView, val favourite: MaterialButton) : RecyclerView.ViewHolder(row)

    @JvmField
    val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<Biller2>() {
        override fun areItemsTheSame(oldItem: Biller2, newItem: Biller2) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Biller2, newItem: Biller2) = oldItem == newItem
    })

    override fun getItemCount() = differ.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        val name = TextView(context).apply { setTypeface(typeface, Typeface.BOLD); setPadding(0, 24, 0, 24) }
        val favourite = MaterialButton(context)
        val row = LinearLayout(context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(favourite)
        }
        return Holder(row, name, favourite)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val biller = differ.currentList[position]
        holder.name.text = biller.heading
        holder.name.setOnClickListener { listener.onBillerSelected(biller) }
        holder.favourite.text = if (biller.favorite) "★" else "☆"
        holder.favourite.setOnClickListener { listener.onBillerClick(biller) }
    }
}
