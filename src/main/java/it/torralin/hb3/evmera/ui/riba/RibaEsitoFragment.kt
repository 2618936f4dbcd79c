/*
 * Shows the outcome of a RiBa payment authorisation, using the RibaViewModel shared across the
 * riba_navigation graph. The outcome is read once, at view creation, from dispositiveState. An oK
 * auth state means success and offers share plus home; anything else shows the translated failure
 * message and only home. Share asks the view model for the receipt, whose bytes arrive through pdf
 * and are written as a PDF and shared. Back and home both return to the navigation root.
 */
package it.torralin.hb3.evmera.ui.riba

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.navigation.navGraphViewModels
import app.main.client.ui.feature.riba.BaseRibaFragment
import app.ui.binding.FragmentRibaEsitoBinding
import app.ui.fragment.util.getBackToHomeActionItem
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import app.ui.fragment.util.shareFile
import app.ui.fragment.util.writeBytesAsPdf
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.evmera.views.CDSMultipleActions

/** RiBa result: paid or not; the receipt of the paid notices to share, home. */
class RibaEsitoFragment : BaseRibaFragment(R.layout.fragment_riba_esito) {

    /**
     * Scoped to riba_navigation, so this screen gets the same instance as every screen in that
     * graph, along with the state it holds.
     */
    override val viewModel by navGraphViewModels<RibaViewModel>(R.id.riba_navigation) { defaultViewModelProviderFactory }
    lateinit var binding: FragmentRibaEsitoBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentRibaEsitoBinding.bind(view)
        setupToolbarAndSystemBackWithAction(this, viewModel.translate(getString(R.string.riba_lista_pagamenti_titolo_nav))) {
            goBackToNavigationRoot()
        }
        // A null state counts as not paid.
        val paid = viewModel.dispositiveState.value?.authState == CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK
        with(binding.result) {
            titleTextOk = viewModel.translate(getString(R.string.riba_esito_ok))
            titleTextKo = viewModel.translate(getString(R.string.riba_esito_ko))
            subTitleTextKo = viewModel.dispositiveState.value?.message?.let { viewModel.translate(it) }
            success = paid
        }
        val share = CDSMultipleActions.Action(
            viewModel.translate(getString(R.string.riba_esito_condividi_btn)),
            AppCompatResources.getDrawable(requireContext(), R.drawable.ic_share_2) ?: ColorDrawable(Color.TRANSPARENT), false, SHARE
        )
        val home = getBackToHomeActionItem(this, viewModel.translate(getString(R.string.riba_esito_home_btn)), HOME)
        binding.actions.setActions(if (paid) listOf(share, home) else listOf(home))
        // SHARE and HOME travel in the action's tooltipIcon slot, and the listener tells them
        // apart by that value; any action other than SHARE goes home.
        binding.actions.setActionClickListener { _, action ->
            if (action.tooltipIcon == SHARE) viewModel.share() else goBackToNavigationRoot()
        }
        viewModel.uiState.observe(viewLifecycleOwner, requireActivity().handleError())
        // The file name carries the RiBa id.
        viewModel.pdf.observe(viewLifecycleOwner) { shareFile(writeBytesAsPdf(it, "riba_${viewModel.state.ribaId}")) }
    }

    private companion object {
        const val SHARE = 1
        const val HOME = 2
    }
}
