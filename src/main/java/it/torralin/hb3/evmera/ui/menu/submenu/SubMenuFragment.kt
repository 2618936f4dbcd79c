/*
 * Shows one submenu, received through the fragment arguments, as a three-column grid under a
 * translated toolbar title. Unlike the top-level menu it loads nothing: the parcelable array under
 * "submenu" goes straight to the adapter. The view model only supplies translation and the uiState
 * observed for errors. Items are submitted before the adapter is attached, and the span size
 * lookup reads that same current list.
 */
package it.torralin.hb3.evmera.ui.menu.submenu

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.FragmentSubMenuBinding
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import app.ui.list.GridSpacingDecoration
import app.ui.list.menu.SubMenuItemAdapter
import app.ui.screens.menu.submenu.BaseSubMenuFragment
import app.ui.screens.menu.submenu.SubMenuItemActions
import app.ui.screens.menu.submenu.SubMenuItemClickListener
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.views.menu.models.UiMenuItem

class SubMenuFragment() :
        BaseSubMenuFragment(R.layout.fragment_sub_menu) {

    // ViewBinding
    private lateinit var binding: FragmentSubMenuBinding

    // ViewModel
    val subMenuViewModel by viewModels<SubMenuViewModel>()

    /**
     * Public and lazy, created at first access in onViewCreated and wired to this fragment's view
     * model through SubMenuItemActions.
     */
    val subMenuItemAdapter: SubMenuItemAdapter by lazy {
        SubMenuItemAdapter(
                navController,
                SubMenuItemClickListener(this@SubMenuFragment),
                menuItemActions = SubMenuItemActions(subMenuViewModel = subMenuViewModel)
        )
    }

    private val navController: NavController by lazy {
        findNavController()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ViewBinding
        binding = FragmentSubMenuBinding.bind(view)

        // NavArgs
        val submenu: Array<UiMenuItem> = (arguments?.getParcelableArray(
                "submenu"
        ) as Array<*>).map { it as UiMenuItem }.toTypedArray()
        // The "submenu" argument must be present: a missing one makes the cast to Array<*> throw,
        // and any element that is not a UiMenuItem fails the per-item cast. The title is passed
        // through translate, and a missing title leaves the toolbar title empty.
        val titleResId = arguments?.getString("title")?.let(subMenuViewModel::translate)
        setupToolbarAndSystemBackWithDefaultAction(titleResId ?: "")

        // ViewModel
        subMenuViewModel.uiState.observe(
                viewLifecycleOwner,
                handleError(requireActivity())
        )
        // Submenu items List
        subMenuItemAdapter.submitItems(submenu.toList(), true)

        // RecyclerView
        binding.recyclerView.apply {
            // LayoutManager
            (layoutManager as GridLayoutManager).apply {
                spanCount = 3
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Span sizes are counted out of the 3 columns. DEFAULT_VIEW_TYPE (0) takes
                        // one cell, so three such items share a row, while view type 1 fills the
                        // whole row.
                        return when(subMenuItemAdapter.differ.currentList[position].viewType) {
                            DEFAULT_VIEW_TYPE -> 1
                            1 -> 3
                            else -> -1
                        }
                    }
                }
            }
            // The decoration below is given the same 3 columns as the span count, plus the two
            // sub-menu spacing dimensions converted to pixels.
            adapter = subMenuItemAdapter
            // Item decoration
            addItemDecoration(
                    GridSpacingDecoration(
                            3,
                    resources.getDimensionPixelOffset(R.dimen.sub_menu_item_v_space),
                    resources.getDimensionPixelOffset(R.dimen.sub_menu_item_h_space),
                true
            )
            )
        }
    }

    companion object {
        /**
         * The view type that takes a single grid cell in the span lookup.
         */
        const val DEFAULT_VIEW_TYPE = 0
    }
}
