/*
 * Shows the user's services and accounts as a list and lets them pick one to customise.
 * onViewCreated binds the view, starts the load in the ViewModel shared across the nav graph, and
 * observes the list, the loading flag and UI errors. The RapportoAdapter calls back into this
 * fragment for clicks, list changes and updates. A click saves the chosen account, its service and
 * its list position in that shared ViewModel before navigating to the customisation screen.
 */
package it.torralin.hb3.evmera.ui.profiloutenterapporti

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.correspondence.dto.AccountProfile
import app.dordedex.ui.RapportoAdapter
import app.dordedex.ui.RapportoTranslations
import app.ui.binding.FragmentPersonalizzaDordedexBinding
import app.ui.fragment.util.handleError
import app.ui.fragment.util.isFromMenu
import app.ui.fragment.util.setupToolbar
import ca.cards.support.AppUiHelpers
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import app.ui.fragment.BaseFragment
import it.torralin.hb3.evmera.ui.profiloutenterapporti.dettagliconto.LoadDordedexBlock
import it.torralin.hb3.evmera.ui.profiloutenterapporti.dettagliconto.LoadingObserver
import it.torralin.hb3.evmera.ui.profiloutenterapporti.dettagliconto.ServiziObserver
import it.torralin.hb3.domain.models.messaggi.CDMessaggiFunctionType
import kotlinx.coroutines.launch

class PersonalizzaDordedexFragment : BaseFragment(R.layout.fragment_personalizza_dordedex),
    RapportoAdapter.OnRapportoClickListener, RapportoAdapter.OnListChangedListener,
    RapportoAdapter.OnUpdatedListener {
    /**
     * Set in onViewCreated; any adapter or observer callback that runs before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentPersonalizzaDordedexBinding
    /**
     * Scoped to the activity, so other fragments of the same activity share this instance.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Scoped to the personalizza_dordedex nav graph, so the customisation screen sees the same
     * selection and list while this destination is on the back stack.
     */
    val dordedexViewModel: ProfiloUtenteDordedexViewModel by navGraphViewModels(R.id.personalizza_dordedex) { defaultViewModelProviderFactory }

    override fun onUpdated() {
        val serviziList = binding.serviziList
        // Returns the list to the last clicked row; selectedPosition is 0 until an item is
        // clicked.
        serviziList.scrollToPosition(dordedexViewModel.selectedPosition)
    }

    override fun onListChanged() {
        // 0 and 8 are View.VISIBLE and View.GONE; a null list counts as empty and shows the
        // placeholder.
        binding.nothingPlaceholderContainer.setVisibility(if (dordedexViewModel.servizi.value?.isEmpty() ?: true) 0 else 8)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment creation rather than once per view, so recreating the view does
        // not reload the acceptance message.
        mainViewModel.loadAcceptanceMessage(isFromMenu(this), CDMessaggiFunctionType.PROFILORAPPORTI)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bind: FragmentPersonalizzaDordedexBinding = FragmentPersonalizzaDordedexBinding.bind(view)
        this.binding = bind
        setupToolbar(this, dordedexViewModel.translate("profiloutente.dordedex.nav.personalizza"))
        dordedexViewModel.isTablet = AppUiHelpers.isDarkThemeOn(requireContext())
        // LiveData gives its latest value to observers registered later, so starting the load
        // before the observe calls below loses no result.
        dordedexViewModel.viewModelScope.launch(block = LoadDordedexBlock(dordedexViewModel, null))
        binding.nothingPlaceholderTitle.text = dordedexViewModel.translate("profiloutente.dordedex.info.servizi.placeholder.title.label")
        binding.nothingPlaceholderSubtitle.text = dordedexViewModel.translate("profiloutente.dordedex.info.servizi.placeholder.subtitle.label")
        // This fragment is the adapter's click, list-change and update listener, which is how
        // onItemClick, onListChanged and onUpdated are reached.
        binding.serviziList.adapter = RapportoAdapter(
            RapportoTranslations(LinkedHashMap(), ""),
            cardColorHandler = dordedexViewModel.cardColorHandler,
            rapportoClickListener = this,
            listChangedListener = this,
            updatedListener = this,
            resourceProvider = dordedexViewModel.resourceProvider
        )
        dordedexViewModel.uiState.observe(viewLifecycleOwner, handleError(requireActivity()))
        dordedexViewModel.servizi.observe(viewLifecycleOwner, ServiziObserver(this))
        dordedexViewModel.loading.observe(viewLifecycleOwner, LoadingObserver(this))
        // Starts with the loading frame shown and the list hidden; the list stays hidden until
        // showLoading(false) is called.
        showLoading(true)
    }

    override fun onItemClick(rapporto: AccountProfile, position: Int) {
        dordedexViewModel.selectedRapportoId = rapporto.id
        dordedexViewModel.selectedGroupId = rapporto.servizio
        dordedexViewModel.selectedPosition = position
        // Selection is passed through the nav-graph-scoped ViewModel rather than arguments, so the
        // Bundle is empty.
        findNavController().navigate(R.id.navigate_personalizza_dordedex_to_personalizzazioneconto, Bundle())
    }

    /**
     * The loading frame and the list are always shown opposite each other.
     */
    fun showLoading(isLoading: Boolean) {
        val loadingListLayout = binding.loadingListLayout
        loadingListLayout.loadingFrameLayout.isVisible = isLoading
        binding.serviziList.isVisible = !isLoading
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
