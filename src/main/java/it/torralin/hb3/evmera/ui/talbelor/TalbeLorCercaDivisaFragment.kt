/*
 * Shows a searchable currency list and stores the picked currency code in the shared view model.
 * Setup binds the layout inflated from the constructor's layout, fills texts from view model
 * labels, attaches the adapter, text watcher and observers, then starts loading the list. On a
 * pick, the code is copied into bonifico, the navigate and update signals are emitted, follow-up
 * loading runs in the view model's scope, and the draft is saved.
 */
package it.torralin.hb3.evmera.ui.talbelor

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.navGraphViewModels
import app.talbelor.ui.BaseTalbeLorFragment
import app.banking.mobile.ui.feature.talbelor.DiviseObserver
import app.banking.mobile.ui.feature.talbelor.DivisaTextWatcher
import app.base.lib.ui.feature.talbelor.NavigateObserver
import app.banking.mobile.ui.feature.talbelor.divisa.DivisaAdapter
import app.banking.mobile.ui.feature.talbelor.loadDivise
import app.banking.mobile.ui.feature.talbelor.loadAfterSelection
import app.bank.transfer.params.CodePair
import app.banking.mobile.ui.binding.FragmentTalbelorDivisaRicercaBinding
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbar
import it.torralin.hb3.evmera.ui.common.copy
import it.torralin.evmera.desio.brianza.R
import kotlinx.coroutines.launch

/**
 * A fragment representing a list of Items.
 */
class TalbeLorCercaDivisaFragment : BaseTalbeLorFragment(R.layout.fragment_talbelor_divisa_ricerca), DivisaAdapter.Listener {

	// Shared with the other screens of the talbelor navigation graph
	val viewModel: TalbeLorViewModel by navGraphViewModels(R.id.talbelor) { defaultViewModelProviderFactory }

	/**
	 * Assigned in onViewCreated; reading it before then throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var binding: FragmentTalbelorDivisaRicercaBinding

	companion object {
		const val DEFAULT_INDEX = 0
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding = FragmentTalbelorDivisaRicercaBinding.bind(view)

		setupToolbar(
			viewModel.getLabel("talbelor.nav.selezionadivisa")
		)
		viewModel.errorEvents().observe(
			viewLifecycleOwner,
			handleError(requireActivity())
		)

		binding.talbelorRicercaDivisaText.hint = viewModel.getLabel("talbelor.form.divisa.label")
		binding.talbelorRicercaLabel.text = viewModel.getLabel("talbelor.info.risultatiricerca.label")
		binding.talbelorNoRisultati.text = viewModel.getLabel("talbelor.form.laricercanonhaprodottorisultati.label")

		with(binding.talbelorDivisaList) {
			adapter = DivisaAdapter(this@TalbeLorCercaDivisaFragment)
		}

		// The watcher gets both the binding and this fragment.
		binding.talbelorRicercaDivisaText.addTextChangedListener(
			DivisaTextWatcher(binding, this)
		)

		viewModel.navigate.observe(
			viewLifecycleOwner,
			NavigateObserver(this)
		)

		viewModel.diviseLive.observe(
			viewLifecycleOwner,
			DiviseObserver(this)
		)

		// Runs in the fragment's lifecycle scope, so it is cancelled when the fragment is
		// destroyed.
		lifecycleScope.launch {
			loadDivise()
		}
	}

	override fun onDivisaSelected(item: CodePair) {
		// A null code is stored as an empty string.
		viewModel.bonifico = viewModel.bonifico.copy(
			currency = item.code ?: ""
		)
		viewModel.mutableNavigate.value = Unit

		// The view model's scope keeps this job running after this fragment goes away following
		// the navigate signal.
		viewModel.viewModelScope.launch {
			viewModel.loadAfterSelection()
		}

		viewModel.saveBozzaLocally()

		viewModel.mutableUpdate.value = Unit
	}
}
