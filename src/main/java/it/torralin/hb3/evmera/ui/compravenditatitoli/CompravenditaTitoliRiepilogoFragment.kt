/*
 * Shows the summary screen for a securities buy or sell order before it is confirmed, using a view
 * model shared with the other screens of the same navigation graph. onViewCreated binds the views,
 * gives four collapsible sections translated titles, hides any section with no rows, wires the
 * confirm button and flag observer, and then calls loadData. Auth dialogs are opened from uiState
 * through handleError, and their callbacks wrap the view model. The ActivationResultListener
 * callbacks store the outcome in navItemLive and post a boolean to flagEvent.
 */
package it.torralin.hb3.evmera.ui.compravenditatitoli

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.navigation.navGraphViewModels
import app.bank.mobile.ui.databinding.FragmentCompravenditaTitoliRiepilogoBinding
import app.mobile.banking.evmera.ui.dispositions.ActivationResultListener
import app.trading.buysell.AuthResultCallback
import app.trading.buysell.BuySellBaseFragment
import app.trading.buysell.ConfirmClickListener
import app.trading.buysell.DP310AuthResultCallback
import app.trading.buysell.FlagObserver
import app.ui.fragment.util.handleError
import app.ui.fragment.util.openAuthDialogFragment
import app.ui.fragment.util.openDP310DispositiveAuthDialogFragment
import app.ui.fragment.util.setupToolbar
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata

class CompravenditaTitoliRiepilogoFragment : BuySellBaseFragment(R.layout.fragment_compravendita_titoli_riepilogo), ActivationResultListener {

    /**
     * Set in onViewCreated, so reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentCompravenditaTitoliRiepilogoBinding

    /**
     * Scoped to the navigation_compravendita_titoli graph, so every fragment in that graph gets
     * the same instance while the graph is on the back stack.
     */
    override val viewModel: CompravenditaTitoliViewModel by navGraphViewModels(R.id.navigation_compravendita_titoli) { defaultViewModelProviderFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentCompravenditaTitoliRiepilogoBinding.bind(view).run {
            binding = this
            setupToolbar(viewModel.translate(getString(R.string.tol_riepilogo_titolo_nav)))
            // handleError routes to two handlers: the first opens the standard auth dialog and
            // onPerformAuthActivation opens the DP310 one; neither opens anything when
            // buildAuthMode returns null.
            viewModel.uiState.observe(viewLifecycleOwner, handleError(requireActivity(), {
                viewModel.buildAuthMode(it)?.let { mode ->
                    openAuthDialogFragment(mode, AuthResultCallback(viewModel))
                }
            }, onPerformAuthActivation = {
                viewModel.buildAuthMode(it)?.let { mode ->
                    openDP310DispositiveAuthDialogFragment(mode, DP310AuthResultCallback(viewModel))
                }
            }))

            // Each of the four sections gets the same pattern of a translated title plus
            // translated expand and collapse labels.
            dossierData.apply {
                title = viewModel.translate(getString(R.string.tol_riepilogo_dati_dossier))
                expandeTitle = viewModel.translate(getString(R.string.tol_riepilogo_mostra_piu))
                compressTitle = viewModel.translate(getString(R.string.tol_riepilogo_mostra_meno))
            }

            dossierTitle.apply {
                title = viewModel.translate(getString(R.string.tol_riepilogo_dati_titolo))
                expandeTitle = viewModel.translate(getString(R.string.tol_riepilogo_mostra_piu))
                compressTitle = viewModel.translate(getString(R.string.tol_riepilogo_mostra_meno))
            }

            orderDate.apply {
                title = viewModel.translate(getString(R.string.tol_riepilogo_data_ordine))
                expandeTitle = viewModel.translate(getString(R.string.tol_riepilogo_mostra_piu))
                compressTitle = viewModel.translate(getString(R.string.tol_riepilogo_mostra_meno))
            }

            otherData.apply {
                title = viewModel.translate(getString(R.string.tol_riepilogo_altri_dati))
                expandeTitle = viewModel.translate(getString(R.string.tol_riepilogo_mostra_piu))
                compressTitle = viewModel.translate(getString(R.string.tol_riepilogo_mostra_meno))
            }

            // Only ACQUISTO gets the buy label, so VENDITA or a null navItem value both show the
            // sell label.
            confirmButton.text = if (viewModel.navItem.value?.segnoOrdine == UiTitoloNavSegno.ACQUISTO) viewModel.translate(getString(R.string.tol_riepilogo_compra_btn))
            else viewModel.translate(getString(R.string.tol_riepilogo_vendi_btn))

            // A null or empty row list hides the section entirely instead of showing an empty box;
            // otherwise the rows go to setActions.
            viewModel.buildRiepilogoConto().let { if (it.isNullOrEmpty()) dossierData.isGone = true else binding.dossierData.setActions(it) }
            viewModel.buildRiepilogoTitolo().let { if (it.isNullOrEmpty()) dossierTitle.isGone = true else binding.dossierTitle.setActions(it) }
            viewModel.buildRiepilogoOrdine().let { if (it.isNullOrEmpty()) orderDate.isGone = true else binding.orderDate.setActions(it) }
            viewModel.buildRiepilogoPresaVisione().let { if (it.isNullOrEmpty()) otherData.isGone = true else binding.otherData.setActions(it) }
            confirmButton.setOnClickListener(ConfirmClickListener(this@CompravenditaTitoliRiepilogoFragment))
            viewModel.flag.observe(viewLifecycleOwner, FlagObserver(this@CompravenditaTitoliRiepilogoFragment))
            // Called last, after every observer and listener is attached.
            viewModel.loadData()
        }
    }

    /**
     * Returns without changes when functionType is null, which the final reset makes true for a
     * repeated callback. A null result stores a null state and error code and posts false, as does
     * any stato other than oK.
     */
    override fun onAuthorizationResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        viewModel.run {
            val type = functionType ?: return
            // only the function type with ordinal 32 is handled by this screen
            if (type.ordinal != 32) throw IllegalArgumentException("Operation not handled")
            // copy keeps the other navItem fields; if navItemLive holds null it stays null and no
            // state is recorded.
            navItemLive.value = navItemLive.value?.copy(
                    dispositiveState = UIDispositiveState(
                            result?.stato,
                            result?.codiceErrore
                    )
            )
            // postValue is allowed from any thread, and observers receive the value later on the
            // main thread rather than immediately.
            flagEvent.postValue(result?.stato == CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK)
            functionType = null
        }
    }

    /**
     * Records a null state with the exception message, or an empty string when there is none, and
     * posts false; functionType is not cleared here.
     */
    override fun onError(e: Exception) {
        viewModel.run {
            navItemLive.value = navItemLive.value?.copy(
                    dispositiveState = UIDispositiveState(null, e.message.orEmpty())
            )
            flagEvent.postValue(false)
        }
    }

}
