/*
 * Base screen for the outcome of an operation on a repeating transfer. It shares
 * ElencoBonificiViewModel with the other screens of the elencobonificiripetitivi destination,
 * because the model is scoped to that back-stack entry. onViewCreated binds the layout, routes the
 * toolbar and back actions to the navigation root and fills translated labels. It then starts
 * observers, loads the selected item and refreshes.
 */
package it.torralin.hb3.evmera.ui.elencobonificiripetitivi

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import app.base.core.ui.databinding.ElencoBonificiEsitoBinding
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import common.cards.support.toCDRipetitivo
import it.torralin.hb3.evmera.views.setCompressTitle
import it.torralin.hb3.evmera.views.setExpandeTitle
import it.torralin.evmera.desio.brianza.R
import app.ui.fragment.BaseFragment
import app.base.core.ui.screen.base.ResultObserver

abstract class BaseElencoBonificiEsitoFragment :
    BaseFragment(R.layout.fragment_elencobonificiripetitivi_esito) {

    lateinit var binding: ElencoBonificiEsitoBinding

    /**
     * This is lazy because the nav controller can only be looked up once the fragment is attached.
     * getBackStackEntry throws if elencobonificiripetitivi is not on the back stack.
     */
    private val backStackEntry by lazy {
        NavHostFragment.findNavController(this).getBackStackEntry(R.id.elencobonificiripetitivi)
    }

    /**
     * The model is owned by the back-stack entry, so state set by earlier screens in that
     * destination is visible here.
     */
    val elencoBonificiViewModel by viewModels<ElencoBonificiViewModel>({ backStackEntry }) { defaultViewModelProviderFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any access to binding before this line throws, because it is lateinit.
        binding = ElencoBonificiEsitoBinding.bind(view)

        // Both the toolbar and the system back action run goBackToNavigationRoot, not a plain pop.
        setupToolbarAndSystemBackWithAction(
            this,
            elencoBonificiViewModel.translate("elencobonificiripetitivi.nav.esitooperazione")
        ) { goBackToNavigationRoot(this) }

        binding.dettaglio.title =
            elencoBonificiViewModel.translate("bonificoagevolazionefiscale.info.dettaglioperazione.label")
        binding.ordinante.title =
            elencoBonificiViewModel.translate("elencobonificiripetitivi.info.ordinante.label")
        binding.beneficiario.title =
            elencoBonificiViewModel.translate("elencobonificiripetitivi.info.beneficiario.label")
        binding.pagamento.title =
            elencoBonificiViewModel.translate("elencobonificiripetitivi.info.pagamento.label")
        // All three sections use the same expand and collapse labels.
        binding.ordinante.setExpandeTitle(
            elencoBonificiViewModel.translate("elencobonificiripetitivi.info.mostrapiu.btn")
        )
        binding.ordinante.setCompressTitle(
            elencoBonificiViewModel.translate("elencobonificiripetitivi.info.mostrameno.btn")
        )
        binding.beneficiario.setExpandeTitle(
            elencoBonificiViewModel.translate("elencobonificiripetitivi.info.mostrapiu.btn")
        )
        binding.beneficiario.setCompressTitle(
            elencoBonificiViewModel.translate("elencobonificiripetitivi.info.mostrameno.btn")
        )
        binding.pagamento.setExpandeTitle(
            elencoBonificiViewModel.translate("elencobonificiripetitivi.info.mostrapiu.btn")
        )
        binding.pagamento.setCompressTitle(
            elencoBonificiViewModel.translate("elencobonificiripetitivi.info.mostrameno.btn")
        )

        // uiState is observed before any load starts, so errors from the calls below are handled.
        elencoBonificiViewModel.uiState.observe(viewLifecycleOwner, handleError(requireActivity()))
        // The load is requested before esitoData and ripetitivoData are observed. LiveData still
        // hands its latest value to an observer when it attaches while the view is active.
        elencoBonificiViewModel.loadRipetitivo(elencoBonificiViewModel.getRipetitivoSelezionato())
        elencoBonificiViewModel.esitoData.observe(viewLifecycleOwner, ResultObserver(this))
        elencoBonificiViewModel.ripetitivoData.observe(viewLifecycleOwner, {
            // Each emission shows the dialog first and only then clears selectedRipetitivo.
            elencoBonificiViewModel.dialogHandler.showDefault(it.toCDRipetitivo())
            elencoBonificiViewModel.selectedRipetitivo = null
        })
        elencoBonificiViewModel.refresh()
    }

    /**
     * The explicit codes run from 1 to 5, one per action. Callers use value rather than the
     * ordinal, which would run from 0 to 4.
     */
    enum class ElencoBonificiResultActions(val value: Int) {
        NEW(1),
        PAUSE(2),
        PLAY(3),
        REVOKE(4),
        HOME(5)
    }

}
