package app.talbelor.ui

import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import app.talbelor.ui.bic.BicListAdapter
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.evmera.ui.common.countryCode
import it.torralin.hb3.evmera.ui.talbelor.TalbeLorViewModel

/*
 * The bases of the foreign transfer's BIC calculation (TalbeLorCalcolaBicFragment) and of its results (TalbeLorCercaBicFragment).
 */

/**
 * The BIC calculation's base (and the currency picker's): the destination country of the form, or the one picked
 * on the country picker, shown in its field, and the bank's answer to the search opening the list of the banks found.
 */
abstract class BaseTalbeLorFragment(layout: Int) : androidx.fragment.app.Fragment(layout) {

    override val defaultViewModelProviderFactory get() = AppContainer.from(requireContext()).viewModelFactory

    private val talbeLorViewModel by navGraphViewModels<TalbeLorViewModel>(R.id.talbelor) { defaultViewModelProviderFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = talbeLorViewModel
        viewModel.bonifico.countryCode.takeIf { it.isNotEmpty() }?.let { viewModel.country = it }
        viewModel.country?.let { code ->
            view.findViewById<android.widget.TextView>(R.id.talbelorPaeseDestinazioneText)
                ?.text = viewModel.paesi.firstOrNull { it.code == code }?.label ?: code
        }
        viewModel.bicFound.observe(viewLifecycleOwner) {
            findNavController().navigate(R.id.action_navigate_calcola_bic_to_cerca_bic)
        }
    }

    /** Scrolls [scrollView] so that [target] shows. */
    fun positionedScrollTo(scrollView: NestedScrollView, target: View) = scrollView.smoothScrollTo(0, target.top)
}

/** The BIC results' base: the banks the bank found, listed. */
abstract class BaseTalbeLorBicFragment(layout: Int) : androidx.fragment.app.Fragment(layout) {

    override val defaultViewModelProviderFactory get() = AppContainer.from(requireContext()).viewModelFactory

    private val talbeLorViewModel by navGraphViewModels<TalbeLorViewModel>(R.id.talbelor) { defaultViewModelProviderFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        talbeLorViewModel.bicResults.observe(viewLifecycleOwner) { banks ->
            (view.findViewById<RecyclerView>(R.id.talbelorBicList)?.adapter as? BicListAdapter)?.submitList(banks)
        }
    }
}
