/*
 * Shows one securities order in detail and lets the user start its revocation. It shares the
 * OrdiniTitoliViewModel scoped to the ordini_titoli_navigation graph, so state set from the list
 * screen, such as authFunctionType, is visible here. The navigation arguments feed detailTrigger,
 * from which the ViewModel derives the detailActions this screen renders. The outcome of the
 * authorisation comes back through onResult and onError.
 */
package it.torralin.hb3.evmera.ui.ordinititoli.detail

import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels

import core.android.main.ui.common.uiStateObserver
import core.android.main.ui.databinding.FragmentOrdiniTitoliDetailsBinding
import it.torralin.hb3.evmera.ui.autenticazioni.ActivationResultListener
import app.ui.fragment.BaseFragment
import core.android.main.ui.features.ordinititoli.detail.DetailActionsObserver
import core.android.main.ui.features.ordinititoli.detail.DetailActionsSetter
import core.android.main.ui.features.ordinititoli.detail.DispositiveStateObserver
import core.android.main.ui.features.ordinititoli.detail.OrdiniTitoliDetailsFragmentArgs
import core.android.main.ui.features.ordinititoli.detail.RevocationClickListener

import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.ui.ordinititoli.OrdiniTitoliViewModel
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata

import unnamed.FragmentCallback

class OrdiniTitoliDetailsFragment : BaseFragment(R.layout.fragment_ordini_titoli_details), ActivationResultListener {

    /**
     * navGraphViewModels returns the instance owned by the navigation graph's back stack entry,
     * which lives as long as the graph stays on the back stack.
     */
    override val viewModel: OrdiniTitoliViewModel by navGraphViewModels(R.id.ordini_titoli_navigation) { defaultViewModelProviderFactory }
    private lateinit var binding: FragmentOrdiniTitoliDetailsBinding
    private val args: OrdiniTitoliDetailsFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentOrdiniTitoliDetailsBinding.bind(view)


        binding.data.title = getStringFromResource(R.string.ordini_titoli_detail_dati).toString().uppercase()
        binding.data.expandeTitle = getStringFromResource(R.string.ordini_titoli_detail_mostra_piu)
        binding.data.compressTitle = getStringFromResource(R.string.ordini_titoli_detail_mostra_meno)

        binding.revocationButton.text = getStringFromResource(R.string.ordini_titoli_detail_revoca_label)
        // Hidden unless the arguments mark the order as revocable; buttonVisible receives the same
        // value below.
        binding.revocationButton.visibility = if (args.isRevocable) View.VISIBLE else View.GONE

        binding.revocationButton.setOnClickListener(RevocationClickListener(this))



        viewModel.uiState().observe(
            viewLifecycleOwner,
            requireActivity().uiStateObserver(FragmentCallback(0, this), onError = FragmentCallback(1, this))
        )
        viewModel.detailActions.observe(viewLifecycleOwner, DetailActionsObserver(DetailActionsSetter(binding.data)))

        viewModel.dispositiveState.observe(viewLifecycleOwner, DispositiveStateObserver(this))


        setToolbarTitle(viewModel.translate(getString(R.string.ordini_titoli_detail_navbar_title)))
        // Setting the detail makes detailActions rebuild the action rows for this order, and the
        // observer registered above then shows them.
        viewModel.detailTrigger.value = args.ordineDetail
        viewModel.buttonVisible.value = args.isRevocable
    }


    override fun onResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        // A null result still posts a state, with a null status and a null error code.
        viewModel.dispositiveStateMutable.postValue(UIDispositiveState(result?.stato, result?.codiceErrore))
        // Cleared so that getDispositiveAuthMode returns null until a new revocation sets it
        // again.
        viewModel.authFunctionType = null
    }

    override fun onError(e: Exception) {
        viewModel.onError(e)
    }

    /**
     * Translates a resource string through the ViewModel, the same way as every label set above.
     */
    fun getStringFromResource(resId: Int) = viewModel.translate(getString(resId))
}
