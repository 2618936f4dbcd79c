package it.torralin.hb3.evmera.ui.sdd

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.navGraphViewModels
import app.ui.binding.FragmentValrenexSddDetailBinding
import app.ui.fragment.util.handleError
import app.ui.fragment.util.openAuthDialogFragment
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.evmera.ui.autenticazioni.ActivationResultListener
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions

/**
 * A mandate's detail (the one selected in the list, or the new one the bank checked: [ValrenexSSDNavType.AUTHORIZE]):
 * creditor, debtor, mandate. Its button revokes a mandate in force, or authorises the new one, on the PIN pad;
 * then the mandate is shown as the bank lists it.
 */
class ValrenexSSDDetailFragment : Fragment(R.layout.fragment_valrenex_sdd_detail), ActivationResultListener {

    /** The app's container makes the view model (the screen is a plain Fragment). */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = it.torralin.hb3.evmera.di.AppContainer.from(requireContext()).viewModelFactory

    private val viewModel: ValrenexSDDViewModel by navGraphViewModels(R.id.navigation_valrenex_sdd) { defaultViewModelProviderFactory }

    private var done = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentValrenexSddDetailBinding.bind(view)
        val navType = arguments?.getSerializable("navType") as? ValrenexSSDNavType ?: ValrenexSSDNavType.DETAIL
        val newMandate = navType == ValrenexSSDNavType.AUTHORIZE
        setupToolbarAndSystemBackWithDefaultAction(this, title = viewModel.getLabel(getString(R.string.addebiti_info_nav_title)))
        val mandateId = viewModel.selectedMandatoUi.id
        fun show() {
            binding.valrenexSddDetailList.removeAllViews()
            (viewModel.getCreditorDetails() + viewModel.getDebtorDetails() + viewModel.getMandatoDetails()).forEach { addRow(binding, it) }
            binding.valrenexSddRevokeButton.visibility = if (!done && (newMandate || viewModel.isRevocable())) View.VISIBLE else View.GONE
        }
        if (newMandate) binding.valrenexSddRevokeButton.text = viewModel.getLabel(getString(R.string.addebiti_riepilogo_conferma_btn))
        binding.valrenexSddRevokeButton.setOnClickListener { viewModel.confirmSelected(revoke = !newMandate) }
        viewModel.getErrorEvents().observe(viewLifecycleOwner, requireActivity().handleError(onAuthRequired = { type ->
            viewModel.getAuthMode(type)?.let { openAuthDialogFragment(it, { e -> viewModel.handleError(e) }) }
        }))
        // Once authorised, the mandate as the bank lists it again (its state).
        viewModel.mandatiUiResult.observe(viewLifecycleOwner) {
            if (done) viewModel.selectMandato(mandateId)
            show()
        }
    }

    override fun onError(e: Exception) = viewModel.handleError(e)

    override fun onResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        done = result?.stato == CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK
        viewModel.onAuthorizationResult(result)
    }

    private fun addRow(binding: FragmentValrenexSddDetailBinding, item: CDSMultipleDetailActions.DetailAction) {
        val list = binding.valrenexSddDetailList
        list.addView(TextView(requireContext()).apply { text = item.title; setTextAppearance(android.R.style.TextAppearance_Small) })
        list.addView(TextView(requireContext()).apply { text = item.texto; setPadding(0, 0, 0, 16) })
    }
}
