/*
 * Shows the top-level menu as a two-column grid. On view creation it asks MenuViewModel to load
 * the items. It then observes two LiveData streams tied to the view lifecycle: uiState goes to
 * handleError, and each menuItems list is submitted to the adapter's differ. The adapter and the
 * NavController are created lazily, on first use.
 */
package it.torralin.hb3.evmera.ui.menu

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.FragmentMenuBinding
import app.ui.fragment.util.handleError
import app.ui.list.GridSpacingDecoration
import app.ui.list.menu.MenuItemAdapter
import app.ui.screens.menu.BaseMenuFragment
import app.ui.screens.menu.MenuItemActions
import app.ui.screens.menu.MenuItemClickListener
import it.torralin.evmera.desio.brianza.R

class MenuFragment() :
        BaseMenuFragment(R.layout.fragment_menu) {

    // ViewBinding
    private lateinit var binding: FragmentMenuBinding

    // ViewModel
    val menuViewModel: MenuViewModel by viewModels()

    /**
     * Built on first access, which happens inside the menuItems observer or the RecyclerView setup
     * below, so navController is resolved only once the view exists. The click listener and the
     * item actions are both wired to this fragment and its view model.
     */
    private val menuItemAdapter: MenuItemAdapter by lazy {
        MenuItemAdapter(
            navController,
            MenuItemClickListener(this),
            menuItemActions = MenuItemActions(menuViewModel)
        )
    }

    private val navController: NavController by lazy {
        findNavController()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ViewBinding
        binding = FragmentMenuBinding.bind(view)

        // ViewModel
        menuViewModel.loadMenuItems()
        // Observers bind to viewLifecycleOwner, so they stop when the view is destroyed. Because
        // loadMenuItems runs in every onViewCreated, returning to this screen reloads the menu.
        menuViewModel.uiState.observe(
                viewLifecycleOwner,
                handleError(requireActivity())
        )
        // Menu items LiveData
        menuViewModel.menuItems.observe(
                viewLifecycleOwner
        ) {
            menuItemAdapter.differ.submitList(it)
        }

        // RecyclerView Adapter
        binding.recyclerView.apply {
            adapter = menuItemAdapter
            val spacingResId = R.dimen.menu_item_v_space
            val marginResId = R.dimen.menu_item_h_space
            // The 2 passed here matches the span count set below, and getDimensionPixelOffset
            // turns both dimensions into whole pixels. The cast below requires the layout to
            // declare a GridLayoutManager, or it throws.
            addItemDecoration(
                    GridSpacingDecoration(
                            2,
                            resources.getDimensionPixelOffset(spacingResId),
                            resources.getDimensionPixelOffset(marginResId)
                    )
            )
            (layoutManager as GridLayoutManager).spanCount = 2
        }
    }
}
