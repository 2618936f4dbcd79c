/*
 * Shows the result screen of a securities buy or sell order. On view creation it binds the layout
 * and sends the toolbar and system back to the navigation root. It then observes the shared view
 * model's UI state for errors, calls loadData, and fills the screen only when an order is present.
 * The banner takes success or failure from the navigation argument, the follow-up actions depend
 * on outcome and order sign, and each summary section is hidden when the view model gives it no
 * rows. Action clicks go to EsitoActionClickListener, keyed by the codes defined here.
 */
package it.torralin.hb3.evmera.ui.compravenditatitoli

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.trading.buysell.BuySellBaseFragment
import app.trading.buysell.EsitoActionClickListener
import app.trading.buysell.EsitoArgs
import app.trading.buysell.UnsuccessfulMessageAction
import app.ui.binding.FragmentCompravenditaTitoliEsitoBinding
import app.ui.fragment.util.getBackToHomeActionItem
import app.ui.fragment.util.getUnsuccessfulMessage
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.views.CDSMultipleActions
import it.torralin.hb3.evmera.views.setSubTitleTextKo
import it.torralin.hb3.evmera.views.setSubTitleTextOk
import it.torralin.hb3.evmera.views.setSuccess
import it.torralin.hb3.evmera.views.setTitle
import it.torralin.hb3.evmera.views.setTitleTextKo
import it.torralin.hb3.evmera.views.setTitleTextOk

class CompravenditaTitoliEsitoFragment :
    BuySellBaseFragment(R.layout.fragment_compravendita_titoli_esito) {

    /**
     * Set in onViewCreated; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentCompravenditaTitoliEsitoBinding

    // ViewModel condiviso con il grafo di navigazione della compravendita titoli
    override val viewModel: CompravenditaTitoliViewModel by navGraphViewModels(R.id.navigation_compravendita_titoli) {
        // The instance lives as long as the navigation_compravendita_titoli back stack entry, so
        // this screen sees the same order and navItem as every other destination scoped to that
        // graph.
        defaultViewModelProviderFactory
    }

    // Sfruttamento safe args
    private val args: EsitoArgs by navArgs()

    companion object {
        // Zero lies outside the codes 1 to 5 below, so it cannot clash with a real action.
        const val NONE_CODE = 0
    }

    /**
     * These ints are passed as Action.code, and as serviceValue for the home item, and are what
     * tells the actions apart on click, so each must stay distinct.
     */
    enum class CompravenditaTitoliEsitoActions(val code: Int) {
        NEW(1), LIST(2), HOME(3), RETRY(4), PATRIMONIO(5)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The local val shadows the property, and also stores it so later code outside this method
        // can reach the views.
        val binding = FragmentCompravenditaTitoliEsitoBinding.bind(view).also {
            this.binding = it
        }

        setupToolbarAndSystemBackWithAction(
            title = viewModel.formatText(getString(R.string.tol_esito_titolo_nav)),
            onBackAction = { goBackToNavigationRoot(this) }
        )

        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed
        // rather than when the fragment is.
        viewModel.uiState().observe(viewLifecycleOwner, handleError(requireActivity()))

        viewModel.loadData()

        // Only order's current value is read here: if it is null, no title, banner text, action or
        // summary row is set and the layout keeps its defaults.
        viewModel.order.value?.let { order ->
            binding.actionsView.setTitle(viewModel.formatText(getString(R.string.tol_esito_cosa_fare)))
            binding.viewDetOpp.setTitle(viewModel.formatText(getString(R.string.tol_esito_dettaglio_operazione)))
            binding.dossierData.setTitle(viewModel.formatText(getString(R.string.tol_esito_dati_dossier)))
            binding.dossierTitle.setTitle(viewModel.formatText(getString(R.string.tol_esito_dati_titolo)))
            binding.orderDate.setTitle(viewModel.formatText(getString(R.string.tol_esito_dati_ordine)))
            binding.otherData.setTitle(viewModel.formatText(getString(R.string.tol_esito_altri_dati)))

            // The purchase text is used only when segnoOrdine is ACQUISTO; any other sign, or a
            // null navItem, gets the sale text.
            binding.resultView.setTitleTextOk(viewModel.formatText(getString(
                if (viewModel.navItem.value?.segnoOrdine == UiTitoloNavSegno.ACQUISTO)
                    R.string.tol_esito_acquistato_success
                else
                    R.string.tol_esito_venduto_success
            )))
            binding.resultView.setSubTitleTextOk(viewModel.formatText(getString(R.string.tol_esito_success_sottotitolo)))
            binding.resultView.setTitleTextKo(viewModel.formatText(getString(R.string.tol_esito_fail)))
            // A null navItem or dispositiveState falls back to a default UIDispositiveState, so a
            // failure subtitle is still built.
            binding.resultView.setSubTitleTextKo(
                getUnsuccessfulMessage(
                    viewModel.navItem.value?.dispositiveState ?: UIDispositiveState(),
                    getString(R.string.tol_esito_fail_sottotitolo),
                    UnsuccessfulMessageAction(viewModel)
                )
            )
            // Both OK and KO texts are set above, and this flag picks which pair is shown.
            binding.resultView.setSuccess(args.success)

            // Fallback for whenever getDrawable returns null, so each Action always gets a
            // drawable.
            val emptyIcon = ColorDrawable(Color.TRANSPARENT)
            // The comparison with true sends both false and null to the failure branch. On success
            // with ACQUISTO the list is NEW then LIST. On success with any other sign it is
            // PATRIMONIO then LIST. Otherwise it is RETRY then HOME.
            val actions = if (args.success == true) {
                ArrayList<CDSMultipleActions.Action>().apply {
                    add(
                        if (viewModel.navItem.value?.segnoOrdine == UiTitoloNavSegno.ACQUISTO) CDSMultipleActions.Action(
                            title = viewModel.formatText(getString(R.string.tol_esito_nuovo_ordine)),
                            icon = AppCompatResources.getDrawable(
                                requireContext(),
                                R.drawable.ic_status_add_plus
                            ) ?: emptyIcon,
                            code = CompravenditaTitoliEsitoActions.NEW.code,
                            showIconOnTheLeft = false
                        ) else CDSMultipleActions.Action(
                            title = viewModel.formatText(getString(R.string.tol_esito_patrimonio)),
                            icon = AppCompatResources.getDrawable(
                                requireContext(),
                                R.drawable.ic_menu_patrimonio
                            ) ?: emptyIcon,
                            code = CompravenditaTitoliEsitoActions.PATRIMONIO.code,
                            showIconOnTheLeft = false
                        )
                    )
                    add(
                        CDSMultipleActions.Action(
                            title = viewModel.formatText(getString(R.string.tol_esito_lista_ordini)),
                            icon = AppCompatResources.getDrawable(
                                requireContext(),
                                R.drawable.ic_order_list
                            ) ?: emptyIcon,
                            code = CompravenditaTitoliEsitoActions.LIST.code,
                            showIconOnTheLeft = false
                        )
                    )
                }
            } else {
                // The "riprova" label needs both conditions: navItemData's message equals the
                // rejected-transaction key and the user schema use case returns "SDB". Any other
                // message, a null state or another schema gives "ripeti".
                val genericResId = when {
                    viewModel.navItemData.value?.dispositiveState?.message == "errore.A_TRANSAZIONE_RIFIUTATA"
                            && viewModel.getUserSchemaUseCase.execute() == "SDB" -> R.string.tol_esito_riprova

                    else -> R.string.tol_esito_ripeti
                }

                // The retry title is resolved through the view model's resourceProvider, while the
                // home title uses getString.
                arrayListOf(
                    CDSMultipleActions.Action(
                        title = viewModel.formatText(viewModel.resourceProvider.string(genericResId)),
                        icon = AppCompatResources.getDrawable(
                            requireContext(),
                            R.drawable.ic_reload__repeat__arrows__loading
                        ) ?: emptyIcon,
                        code = CompravenditaTitoliEsitoActions.RETRY.code,
                        showIconOnTheLeft = false
                    ),
                    getBackToHomeActionItem(
                        fragment = this@CompravenditaTitoliEsitoFragment,
                        title = viewModel.formatText(getString(R.string.tol_esito_torna_alla_home)),
                        serviceValue = CompravenditaTitoliEsitoActions.HOME.code
                    )
                )
            }

            // The actions are installed before the click listener, which receives this fragment so
            // it can act on the chosen code.
            binding.actionsView.setActions(actions)

            binding.actionsView.setActionClickListener(
                EsitoActionClickListener(this@CompravenditaTitoliEsitoFragment)
            )

            // Popolamento conto
            val accountRows = viewModel.buildRiepilogoConto()
            // Each summary section follows the same rule: a null or empty row list sets the
            // section to GONE, otherwise the rows become its entries.
            if (accountRows.isNullOrEmpty())
                binding.dossierData.visibility = View.GONE
            else
                binding.dossierData.setActions(accountRows)

            // Popolamento riepilogo titolo
            val catalogueAssetRows = viewModel.buildRiepilogoTitolo()
            if (catalogueAssetRows.isNullOrEmpty())
                binding.dossierTitle.visibility = View.GONE
            else
                binding.dossierTitle.setActions(catalogueAssetRows)

            // Popolamento riepilogo ordine
            val orderRows = viewModel.buildRiepilogoOrdine()
            if (orderRows.isNullOrEmpty())
                binding.orderDate.visibility = View.GONE
            else
                binding.orderDate.setActions(orderRows)

            // Popolamento presa visione
            val presaVisioneRows = viewModel.buildRiepilogoPresaVisione()
            // The last section follows the same rule, so with no rows the screen ends at the order
            // summary.
            if (presaVisioneRows.isNullOrEmpty())
                binding.otherData.visibility = View.GONE
            else
                binding.otherData.setActions(presaVisioneRows)
        }
    }

}
