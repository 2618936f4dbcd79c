/*
 * Runs the movement categories screen in the profile section. On creation it asks the
 * activity-scoped MainViewModel to load an acceptance message for the rules function. When the
 * view is created it binds the layout, sets a translated toolbar title and builds a tab layout
 * from the pager adapter. The screen's view model is scoped to the categorie_movimenti_navigation
 * graph, so the tab pages share it. Two observer and handler pairs link view model events to tab
 * scrolling and to message handling.
 */
package it.torralin.hb3.evmera.ui.profile.categoriemovimenti

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.navGraphViewModels
import app.bank.client.ui.databinding.FragmentCategorieMovimentiBinding
import app.ui.fragment.util.isFromMenu
import app.ui.fragment.util.setupToolbar
import app.bank.client.ui.screens.profile.categories.BaseCategorieMovimentiFragment
import app.bank.client.ui.screens.profile.categories.CategorieMessageHandler
import app.bank.client.ui.screens.profile.categories.CategorieMessageObserver
import app.bank.client.ui.screens.profile.categories.CategorieTabsScrollObserver
import app.bank.client.ui.screens.profile.categories.CategorieTabsController
import app.bank.client.ui.screens.profile.categories.CategorieTabsObserver
import app.bank.client.ui.screens.profile.categories.PagerSelectionHandler
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.views.tablayout.CDSTabLayout
import it.torralin.hb3.domain.models.messaggi.CDMessaggiFunctionType

class CategorieMovimentiFragment : BaseCategorieMovimentiFragment(R.layout.fragment_categorie_movimenti) {

    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * The list fragment asks for the same graph id, so both fragments get this one instance.
     */
    override val viewModel: CategorieMovimentiViewModel by navGraphViewModels(R.id.categorie_movimenti_navigation) {
        defaultViewModelProviderFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainViewModel.loadAcceptanceMessage(isFromMenu(), CDMessaggiFunctionType.PROFILOREGOLE)
    }

    lateinit var binding: FragmentCategorieMovimentiBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentCategorieMovimentiBinding.bind(view)
        setupToolbar(viewModel.translate(getString(R.string.categorie_movimenti_info_nav_title)))

        // The view model gets tab callbacks, and the scroll observer below wraps this same
        // instance in a CategorieTabsController. That is why tabLayout must be set before
        // observeEvents runs.
        tabLayout = CDSTabLayout(
            tabLayoutContainer = binding.tabLayoutContainer,
            pagerAdapter = CategorieMovimentiPagerAdapter(this),
            pageSelectionHandler = PagerSelectionHandler(this),
            toolbarColorResId = R.color.windowBackground
        ).also {
            it.setTabLayoutCallback(viewModel)
            it.setScrollEnabled(true)
        }
        /*
        * Observers
        * */
        observeEvents(
            CategorieTabsObserver(viewModel),
            CategorieTabsScrollObserver(CategorieTabsController(tabLayout))
        )
        observeEvents(
            CategorieMessageObserver(viewModel),
            CategorieMessageHandler(this)
        )
    }

    /**
     * Declared lateinit, so reading it before onViewCreated assigns it throws.
     */
    lateinit var tabLayout: CDSTabLayout
}
