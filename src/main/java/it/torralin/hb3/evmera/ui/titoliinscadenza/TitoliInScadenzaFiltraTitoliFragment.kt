/*
 * Filter screen for the expiring titles list: it binds the layout, takes every visible text from
 * labels looked up by key on the shared view model, and gives each filter button a
 * TitoliFilterClickListener built with its own integer code and this fragment. Work must run in
 * order, with the binding set first, then listeners and labels, then the observers on view state,
 * state and uiState, all tied to the view lifecycle.
 */
package it.torralin.hb3.evmera.ui.titoliinscadenza

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.navGraphViewModels
import app.ui.fragment.BaseFragment
import app.ui.base.PeriodClickListener
import app.ui.base.StateObserver
import app.ui.base.UiStateObserver
import app.ui.binding.FragmentTitoliInScadenzaFiltraTitoliBinding
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setSameSizeFilterButtons
import app.ui.fragment.util.setupToolbar
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import unnamed.TitoliFilterClickListener

class TitoliInScadenzaFiltraTitoliFragment : BaseFragment(R.layout.fragment_titoli_in_scadenza_filtra_titoli) {

    /**
     * Scoped to the hosting activity, so it outlives this fragment, unlike titoliViewModel, which
     * lives as long as the navigation graph.
     */
    private val mainViewModel by activityViewModels<MainViewModel>()

    // Scoped to the titoli_in_scadenza navigation graph, so it is shared with the list screen
    val titoliViewModel by navGraphViewModels<TitoliInScadenzaViewModel>(R.id.titoli_in_scadenza) {
        defaultViewModelProviderFactory
    }
    /**
     * Set only in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentTitoliInScadenzaFiltraTitoliBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        // Must run before any binding use below.
        binding = FragmentTitoliInScadenzaFiltraTitoliBinding.bind(view)
        setupToolbar(titoliViewModel.getLabel("titoliinscadenza.nav.filtratitoli.label"))
        // Observed with viewLifecycleOwner, so it stops when the view is destroyed, even if the
        // fragment instance remains.
        titoliViewModel.getViewState()
            .observe(viewLifecycleOwner, handleError(requireActivity()))


        binding.periodTo.editText?.setOnClickListener(PeriodClickListener(this))
        // The codes run 0, 1, 2 for the three period buttons, then 3 for clear and 4 for apply, so
        // each listener can tell which button fired.
        binding.threeMonthsButton.setOnClickListener(
            TitoliFilterClickListener(
            0, this)
        )
        binding.sixMonthsButton.setOnClickListener(
            TitoliFilterClickListener(
            1, this)
        )
        binding.oneYearButton.setOnClickListener(
            TitoliFilterClickListener(
            2, this)
        )

        binding.periodLabel.text = titoliViewModel.getLabel("titoliinscadenza.info.period.label")
        binding.threeMonthsButton.text = titoliViewModel.getLabel("titoliinscadenza.info.threemonths.label")
        binding.sixMonthsButton.text = titoliViewModel.getLabel("titoliinscadenza.info.sixmonths.label")
        binding.oneYearButton.text = titoliViewModel.getLabel("titoliinscadenza.info.oneyear.label")
        binding.clearFilterButton.text = titoliViewModel.getLabel("titoliinscadenza.info.cleanfilter.label")
        binding.applyFilterButton.text = titoliViewModel.getLabel("titoliinscadenza.info.applyfilter.label")
        binding.periodTo.hint = titoliViewModel.getLabel("titoliinscadenza.info.periodto.label")

        binding.clearFilterButton.setOnClickListener(
            TitoliFilterClickListener(
                3, this)
        )

        binding.applyFilterButton.setOnClickListener(
            TitoliFilterClickListener(
                4, this)
        )

        // Runs after the button texts are set above.
        setSameSizeFilterButtons(binding.clearFilterButton, binding.applyFilterButton)

        titoliViewModel.state.observe(viewLifecycleOwner, StateObserver(this))
        titoliViewModel.uiState.observe(viewLifecycleOwner, UiStateObserver(this))
    }

    companion object {
        /**
         * Same value as the code given to threeMonthsButton.
         */
        const val DEFAULT_TYPE = 0
    }
}
