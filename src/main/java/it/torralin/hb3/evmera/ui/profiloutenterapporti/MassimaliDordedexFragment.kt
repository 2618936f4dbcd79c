/*
 * Shows a rapporto's daily and monthly limits with their used and remaining amounts. onCreate asks
 * the activity-scoped MainViewModel to load an acceptance message, with errors shown only when
 * isFromMenu() holds. onViewCreated binds the layout, fills the toolbar and labels from
 * translation keys, starts the summary load, shows loading placeholders in place of the content,
 * and then observes errors and the summary.
 */
package it.torralin.hb3.evmera.ui.profiloutenterapporti

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.navGraphViewModels
import app.ui.binding.FragmentMassimaliDordedexBinding
import app.ui.fragment.util.handleError
import app.ui.fragment.util.isFromMenu
import app.ui.fragment.util.setupToolbar
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import app.ui.fragment.BaseFragment
import it.torralin.hb3.evmera.ui.profiloutenterapporti.dettagliconto.DordedexStateObserver
import it.torralin.hb3.domain.models.messaggi.CDMessaggiFunctionType

class MassimaliDordedexFragment : BaseFragment(R.layout.fragment_massimali_dordedex) {

    /**
     * Obtained from the host activity, so this instance outlives the fragment and is shared with
     * the activity's other screens.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Scoped to the massimali_dordedex navigation graph, so every destination in that graph shares
     * this instance, and it lives as long as the graph is on the back stack.
     */
    private val dordedexViewModel: ProfiloUtenteDordedexViewModel by navGraphViewModels(R.id.massimali_dordedex) { defaultViewModelProviderFactory }
    /**
     * Not private and assigned only in onViewCreated, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding : FragmentMassimaliDordedexBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, so the message load fires once per fragment instance rather than on
        // every view recreation.
        mainViewModel.loadAcceptanceMessage(
            isShowError = isFromMenu(),
            messageCode = CDMessaggiFunctionType.PROFILOLIMITI
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentMassimaliDordedexBinding.bind(view)

        setupToolbar(this, dordedexViewModel.T("profiloutente.dordedex.nav.massimali"))

        // The load starts before the summary observer is attached further down, so the observer
        // must cope with state that was set before it subscribed.
        dordedexViewModel.loadRapportoSummary()

        binding.massimaleRapportoGiornalieroTitle.text = dordedexViewModel.T("profiloutente.dordedex.info.massimalegiornalierotitolo")
        binding.massimaleGiornalieroLabels1.text = dordedexViewModel.T("profiloutente.dordedex.info.massimalegiornalieroutilizzato")
        binding.massimaleGiornalieroLabels2.text = dordedexViewModel.T("profiloutente.dordedex.info.massimalegiornalieroresiduo")
        binding.massimaleRapportoMensileTitle.text = dordedexViewModel.T("profiloutente.dordedex.info.massimalemesiletitolo")
        binding.massimaleMensileLabels1.text = dordedexViewModel.T("profiloutente.dordedex.info.massimalemesileutilizzato")
        binding.massimaleMensileLabels2.text = dordedexViewModel.T("profiloutente.dordedex.info.massimalemesileresiduo")
        binding.massimaleRapportoTitoloservizisoggettiLabel.text = dordedexViewModel.T("profiloutente.dordedex.info.servizisoggettiamassimale")
        dordedexViewModel.setTabletMode(requireContext())

        // Show the loading placeholders until the data arrives
        binding.loadingMassimaleRapportoGiornaliero.visibility = View.VISIBLE
        binding.loadingMassimaleRapportoMensile.visibility = View.VISIBLE
        binding.loadingTextLayout.visibility = View.VISIBLE

        // GONE rather than INVISIBLE, so the hidden content takes no layout space while the
        // placeholders show.
        binding.massimaleRapportoGiornaliero.visibility = View.GONE
        binding.massimaleRapportoMensile.visibility = View.GONE
        binding.textLayout.visibility = View.GONE

        // Both observers use viewLifecycleOwner, so they are dropped when the view is destroyed
        // and re-added without duplicates on the next onViewCreated.
        dordedexViewModel.Q().observe(viewLifecycleOwner,handleError(requireActivity()))
        dordedexViewModel.summary.observe(viewLifecycleOwner, DordedexStateObserver(this))
    }
}
