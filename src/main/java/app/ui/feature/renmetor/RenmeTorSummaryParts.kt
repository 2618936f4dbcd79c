/*
 * Joins the mobile payments summary screen to its view model through small function objects.
 * Source functions return a LiveData of RenmeTorViewModel, binders put rows into a detail list,
 * and observers react to events. BaseRenmeTorFragment.subscribe pairs a source with an observer
 * under the view's lifecycle, so subscribing needs the view to exist. The confirm listener starts
 * the flow. ScreenObserver then opens the PIN pad for an AuthMode, or it navigates to the outcome
 * for a Boolean.
 */
package app.ui.feature.renmetor

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavArgs
import androidx.navigation.fragment.findNavController
import app.ui.fragment.BaseFragment
import app.ui.fragment.util.openAuthDialogFragment
import app.ui.screens.renmetor.RenmeTorEsitoArgs
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.evmera.ui.auth.AuthMode
import it.torralin.hb3.evmera.ui.renmetor.RenmeTorSummaryFragment
import it.torralin.hb3.evmera.ui.renmetor.RenmeTorViewModel
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions.DetailAction

/** Base of the mobile payments service's summary: [subscribe] follows what a source names while the view lives. */
abstract class BaseRenmeTorFragment(@LayoutRes contentLayoutId: Int) : BaseFragment(contentLayoutId) {
    /**
     * The source is called when subscribing and observed with viewLifecycleOwner, which throws if
     * the view is not created yet; the observer is removed when the view is destroyed.
     */
    fun <T> subscribe(source: () -> LiveData<T>, observer: Observer<in T>) = source().observe(viewLifecycleOwner, observer)
}

/** Safe Args of the summary: what it confirms ("action"). */
data class SummaryArgs(val action: RenmeTorSummaryFragment.Actions) : NavArgs {
    /**
     * The serialized "action" is cast to a non-null type, so a missing key makes the cast fail.
     */
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SummaryArgs = SummaryArgs(bundle.getSerializable("action") as RenmeTorSummaryFragment.Actions)
    }
}

/** "Conferma": the bank is asked how the disposition is authorised. */
class ConfirmClickListener(private val fragment: RenmeTorSummaryFragment) : View.OnClickListener {
    override fun onClick(v: View?) = fragment.viewModel.confirm()
}

/**
 * Adapts a plain function, such as DetailBinder, to the Observer that subscribe expects.
 */
class ConsumerWrapper<T>(private val consumer: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) = consumer(value)
}

/** The summary's rows. */
class TotalsSetup(private val viewModel: RenmeTorViewModel) : () -> LiveData<ArrayList<DetailAction>> {
    override fun invoke() = viewModel.totals
}

class DetailBinder(private val details: CDSMultipleDetailActions) : (ArrayList<DetailAction>) -> Unit {
    override fun invoke(actions: ArrayList<DetailAction>) = details.setActions(actions)
}

/** The new limits' rows. */
class LimitsLoader(private val viewModel: RenmeTorViewModel) : () -> LiveData<ArrayList<DetailAction>> {
    override fun invoke() = viewModel.limitsDetail
}

class LimitsBinder(private val details: CDSMultipleDetailActions) : (ArrayList<DetailAction>) -> Unit {
    override fun invoke(actions: ArrayList<DetailAction>) = details.setActions(actions)
}

/** What the summary does next. */
class ErrorHandler(private val viewModel: RenmeTorViewModel) : () -> LiveData<Any> {
    override fun invoke() = viewModel.summaryEvents
}

/** The PIN pad for the disposition, or the result once its outcome is in. */
class ScreenObserver(private val viewModel: RenmeTorViewModel, private val fragment: RenmeTorSummaryFragment) : Observer<Any> {
    override fun onChanged(value: Any) {
        // Other event types are ignored. A failure reported by the PIN pad becomes a KO outcome
        // that carries the exception message, so it follows the same path as a refused
        // authorisation.
        when (value) {
            is AuthMode -> fragment.openAuthDialogFragment(value, { e: Exception ->
                viewModel.handleResult(CDEsitoAutorizzazioneDisposizioneTipizzata(CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.kO, e.message))
            })
            is Boolean -> fragment.findNavController().navigate(
                R.id.action_fragment_bancomat_pay_summary_to_fragment_bancomat_pay_esito,
                RenmeTorEsitoArgs(value, viewModel.resultActions()).toBundle()
            )
        }
    }
}
