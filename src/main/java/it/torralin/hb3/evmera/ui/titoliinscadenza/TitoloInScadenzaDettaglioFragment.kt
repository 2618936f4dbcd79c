/*
 * Shows the detail screen for a single title in the expiring-titles flow. It binds the layout,
 * sets the toolbar and the expandable section's labels from translation keys, then observes the
 * selected title. The view model is scoped to the back-stack entry of R.id.titoli_in_scadenza
 * rather than to this fragment, so the title shown comes from the same view model instance that
 * destination holds.
 */
package it.torralin.hb3.evmera.ui.titoliinscadenza

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import app.ui.fragment.util.setupToolbar
import app.core.base.ui.databinding.FragmentTitoliInScadenzaDettaglioBinding
import app.ui.fragment.BaseFragment
import app.core.base.ui.feature.titoli.TitoloInScadenzaObserver
import it.torralin.evmera.desio.brianza.R

class TitoloInScadenzaDettaglioFragment : BaseFragment(R.layout.fragment_titoli_in_scadenza_dettaglio) {

    lateinit var binding: FragmentTitoliInScadenzaDettaglioBinding
    /**
     * Resolved lazily because findNavController needs the fragment to be attached.
     * getBackStackEntry throws if R.id.titoli_in_scadenza is not on the back stack, so this screen
     * must be reached from within that destination.
     */
    private val backStackEntry by lazy {
        findNavController().getBackStackEntry(R.id.titoli_in_scadenza)
    }

    /**
     * Uses the back-stack entry's store instead of the fragment's own, so the instance outlives
     * this fragment. It is first read in onViewCreated, which is when backStackEntry gets
     * resolved.
     */
    val titoliViewModel: TitoliInScadenzaViewModel by createViewModelLazy(
        TitoliInScadenzaViewModel::class,
        { backStackEntry.viewModelStore },
        factoryProducer = { defaultViewModelProviderFactory })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentTitoliInScadenzaDettaglioBinding.bind(view)
        setupToolbar(this, titoliViewModel.translate("titoliinscadenza.nav.dettagliotitolo.label"))
        binding.titoloDettaglio.title = titoliViewModel.translate("titoliinscadenza.info.datititolo.label")
        binding.titoloDettaglio.expandeTitle = titoliViewModel.translate("titoliinscadenza.info.mostrapiu.btn")
        binding.titoloDettaglio.compressTitle = titoliViewModel.translate("titoliinscadenza.info.mostrameno.btn")
        // Bound to viewLifecycleOwner so the observer is removed when the view is destroyed and is
        // not added twice when the view is recreated.
        titoliViewModel.selectedTitolo.observe(viewLifecycleOwner, TitoloInScadenzaObserver(this))
    }

}
