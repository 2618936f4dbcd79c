/*
 * Shows the card-request screen: a list of cards to pick from and a Next button, with translated
 * texts and a toolbar whose back action returns to the navigation root. The AmexViewModel is
 * scoped to the amex_navigation back-stack entry, the same owner AmexFragmentBentornato uses, so
 * both screens share one instance and its state. Card clicks and the Next button go to listener
 * objects that receive this fragment. Three observers react to the loaded items, the request
 * result and navigation events. The activity-scoped MainViewModel is only asked to load the
 * acceptance message for the card function.
 */
package it.torralin.hb3.evmera.ui.amex

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.isFromMenu
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import app.core.base.presentation.databinding.FragmentRichiediAmexBinding
import app.core.base.presentation.screens.amex.AmexAdapter
import app.core.base.presentation.screens.amex.AmexCardClickListener
import app.core.base.presentation.screens.amex.AmexFormBaseFragment
import app.core.base.presentation.screens.amex.AmexRichiediClickListener
import app.core.base.presentation.screens.amex.CanRequestObserver
import app.core.base.presentation.screens.amex.ItemsObserver
import app.core.base.presentation.screens.amex.NavigationObserver
import ca.cards.support.AppUiHelpers
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.domain.models.messaggi.CDMessaggiFunctionType

class AmexRichiediFragment : AmexFormBaseFragment(R.layout.fragment_richiedi_amex) {

    private lateinit var binding: FragmentRichiediAmexBinding

    private val navBackStackEntry by lazy { findNavController().getBackStackEntry(R.id.amex_navigation) }
    override val viewModel: AmexViewModel by viewModels(
        ownerProducer = { navBackStackEntry },
        factoryProducer = { defaultViewModelProviderFactory })
    private val mainViewModel: MainViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate rather than onViewCreated, so the load is requested once per
        // fragment instance and not again each time the view is recreated.
        mainViewModel.loadAcceptanceMessage(isFromMenu(), CDMessaggiFunctionType.CARTEAMEX)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        binding = FragmentRichiediAmexBinding.bind(view)
        setupToolbarAndSystemBackWithAction(viewModel.translate(getString(R.string.amex_nav_richiediamex))) { goBackToNavigationRoot() }
        // This must be set before loadAmexCards, because the parameters use case receives
        // themeEnabled when the launched coroutine runs.
        viewModel.themeEnabled = AppUiHelpers.isDarkThemeOn(requireContext())
        viewModel.loadAmexCards()

        with(binding) {
            amexRecycler.adapter = AmexAdapter(AmexCardClickListener(this@AmexRichiediFragment))
            buttonNext.setOnClickListener(AmexRichiediClickListener(this@AmexRichiediFragment))
            cardDescription.text = viewModel.translate(getString(R.string.amex_info_richiedicartaamex_label))
            cardTitle.text = viewModel.translate(getString(R.string.amex_info_contipersonali_label))
            cardSubtilte.text = viewModel.translate(getString(R.string.amex_info_selezionacontoeprocedi_label))
            buttonNext.text = viewModel.translate(getString(R.string.amex_info_avanti_btn))
        }

        // These observers are registered after loadAmexCards starts. LiveData hands a new observer
        // its latest value, so cards loaded before this point still reach ItemsObserver.
        viewModel.items.observe(viewLifecycleOwner, ItemsObserver(this))
        viewModel.canRequest.observe(viewLifecycleOwner, CanRequestObserver(this))
        viewModel.navigationEvents.observe(viewLifecycleOwner, NavigationObserver(this))
    }
}
