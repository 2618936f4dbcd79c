/*
 * Builds the summary screen of a new time deposit operation. It binds the layout, fills the labels
 * with text localized by the graph-scoped view model, and sets the back behaviour and the confirm
 * button's visibility from the navigation mode. It then observes the operation state and refresh
 * data through helper observers that receive this fragment. Authorization results and errors from
 * the activation flow are passed straight to the view model.
 */
package it.torralin.hb3.evmera.ui.timedeposit.newtimedepo

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import it.torralin.hb3.evmera.ui.autenticazioni.ActivationResultListener
import app.ui.binding.FragmentTimeDepositRiepilogoBinding
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import ui.timedeposit.coroutines.RefreshObserver
import ui.timedeposit.coroutines.RiepilogoClickListener
import app.main.mobile.ui.features.products.timedeposit.BaseTimeDepositFragment
import ui.timedeposit.coroutines.TimeDepositErrorHandler
import ui.timedeposit.coroutines.TimeDepositRiepilogoArgs

class TimeDepositRiepilogoFragment : BaseTimeDepositFragment(R.layout.fragment_time_deposit_riepilogo),
    ActivationResultListener {
    private val args: TimeDepositRiepilogoArgs by navArgs()

    // Shared with the rest of the time deposit graph, but built with this fragment's default factory
    val viewModel: TimeDepositNewViewModel by navGraphViewModels(R.id.timedeposit) {
        defaultViewModelProviderFactory
    }
    lateinit var binding: FragmentTimeDepositRiepilogoBinding

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is lateinit, so any access before this assignment throws; every later step
        // in this method relies on it.
        binding = FragmentTimeDepositRiepilogoBinding.bind(view)
        val titleCode = "timedeposit.nav.riepilogooperazione"
        val label = viewModel.localize(titleCode)
        // The three modes differ only here. Closed keeps the default back action and shows the
        // confirm button. Impossible sends back to the navigation root and hides the button.
        // Failed also goes back to the root but keeps the button visible.
        when (args.mode) {
            TimeDepositRiepilogoArgs.TimeDepositRiepilogoMode.Closed -> {
                setupToolbarAndSystemBackWithDefaultAction(this, label)
                binding.timedepositRiepilogoAvanti.visibility = View.VISIBLE
            }

            TimeDepositRiepilogoArgs.TimeDepositRiepilogoMode.Impossible -> {
                setupToolbarAndSystemBackWithAction(this, label) {
                    goBackToNavigationRoot()
                }
                binding.timedepositRiepilogoAvanti.visibility = View.GONE
            }

            TimeDepositRiepilogoArgs.TimeDepositRiepilogoMode.Failed -> {
                setupToolbarAndSystemBackWithAction(this, label) {
                    goBackToNavigationRoot()
                }
                binding.timedepositRiepilogoAvanti.visibility = View.VISIBLE
            }
        }
        binding.timedepositOrdinante.title = viewModel.localize("timedeposit.info.ordinante.label")
        binding.timedepositDatioperazione.title = viewModel.localize("timedeposit.info.pagamento.label")
        binding.timedepositRiepilogoAvanti.text = viewModel.localize("timedeposit.info.conferma.btn")
        binding.timedepositDatioperazione.expandeTitle = viewModel.localize("timedeposit.info.mostrapiu.btn")
        binding.timedepositDatioperazione.compressTitle = viewModel.localize("timedeposit.info.mostrameno.btn")
        // Observers use viewLifecycleOwner rather than the fragment, so they are removed when the
        // view is destroyed. Because the view model outlives the view, a recreated view then
        // re-registers without stacking duplicate observers.
        viewModel.operationState().observe(viewLifecycleOwner, handleError(
            requireActivity(),
            TimeDepositErrorHandler(this)
        ))
        viewModel.refreshData.observe(viewLifecycleOwner, RefreshObserver(this))
        binding.timedepositOrdinante.setActions(viewModel.ordinanteActions())
        binding.timedepositDatioperazione.setActions(viewModel.datiOperazioneActions())
        // The listener is given this fragment rather than the binding, so the click handling works
        // through the fragment and its shared view model.
        binding.timedepositRiepilogoAvanti.setOnClickListener(RiepilogoClickListener(this))
    }

    override fun onResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        viewModel.onAuthorizationResult(result)
    }

    override fun onError(exception: Exception) {
        // A null exception message becomes an empty string, because the view model's onError takes
        // a non-null String.
        viewModel.onError(exception.message ?: "")
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
