/*
 * Shows a profile submenu as a three-column grid. It reads the items and title from the fragment
 * arguments and translates the title through a ProfileViewModel shared across the profile
 * navigation graph. It hides the permissions and PIN entries when the view model's flags say so,
 * then hands the rebuilt items to SubMenuItemAdapter. Full-row or single-cell placement comes from
 * each item's view type.
 */
package it.torralin.hb3.evmera.ui.profile.profilesubmenu

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.fragment.util.setupToolbar
import app.banking.client.ui.extensions.uiStateObserver
import app.ui.binding.FragmentSubMenuBinding
import app.ui.fragment.BaseFragment
import app.mobile.core.ui.screens.profile.submenu.ProfileViewModelHolder
import app.ui.screens.menu.submenu.SubMenuItemClickListener
import app.ui.list.GridSpacingDecoration
import app.ui.list.menu.SubMenuItemAdapter
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.profile.ProfileViewModel
import it.torralin.hb3.evmera.views.menu.models.UiMenuItem

class ProfileSubMenuFragment : BaseFragment(R.layout.fragment_sub_menu) {

    private lateinit var binding: FragmentSubMenuBinding
    /**
     * Lazy, so findNavController runs only on first use, once the fragment is attached to its
     * navigation host.
     */
    private val navController: NavController by lazy {
        findNavController()
    }
    /**
     * Scoped to the profile_navigation graph, so every destination in that graph shares this
     * instance.
     */
    private val profileViewModel: ProfileViewModel by navGraphViewModels(R.id.profile_navigation) {
        defaultViewModelProviderFactory
    }

    /**
     * Built on first use in onViewCreated. ProfileViewModelHolder passes the shared view model to
     * the adapter as its menu actions.
     */
    private val subMenuItemAdapter: SubMenuItemAdapter by lazy {
        SubMenuItemAdapter(
            navController = navController,
            listener = SubMenuItemClickListener(this),
            menuItemActions = ProfileViewModelHolder(profileViewModel)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentSubMenuBinding.bind(view)

        // A missing "submenu" argument makes the cast of null to Array throw. Any element that is
        // not a UiMenuItem fails its cast as well.
        val items = (arguments?.getParcelableArray("submenu") as Array<*>).map { it as UiMenuItem }.toTypedArray()
        val title = arguments?.getString("title")

        // A missing title leaves the toolbar title empty.
        val formattedTitle = title?.let { profileViewModel.translate(it) }
        setupToolbar(this, formattedTitle ?: "")

        profileViewModel.uiState().observe(viewLifecycleOwner, requireActivity().uiStateObserver())

        // Hide the permissions and PIN entries when the profile does not allow them
        val displayItems = items.toList().map { item ->
            val displaySubmenu = item.submenu?.toList()?.filterNot { subItem ->
                (subItem.id == "profilo.gestione_permessi" &&
                        profileViewModel.isAuthorizationPermitsVisible.not())
            }?.filterNot { subItem ->
                (subItem.id == "profilo.gestione_pin" &&
                        profileViewModel.isResetPinVisible.not())
            }

            // Copies every field of the item except submenu, which is replaced by the filtered
            // list. A null submenu stays null.
            UiMenuItem(
                item.id,
                item.iconColorLight,
                item.iconColorDark,
                item.label,
                item.tipoSubmenu,
                displaySubmenu,
                item.loginNecessario,
                item.locked,
                item.fatherIconColorLight,
                item.fatherIconColorDark
            )
        }
        subMenuItemAdapter.submitItems(displayItems, isInternal = true)

        binding.recyclerView.apply {
            (layoutManager as GridLayoutManager).apply {
                spanCount = 3
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // View type 1 takes all 3 spans, a full row. Type 0 takes 1 span, so three
                        // such items share a row.
                        return when (subMenuItemAdapter.differ.currentList[position].viewType) {
                            1 -> 3
                            0 -> 1
                            else -> -1
                        }
                    }
                }
            }

            adapter = subMenuItemAdapter
            // The decoration's span count matches the layout manager's 3, and includeEdge also
            // spaces the outer edges of the grid.
            addItemDecoration(
                GridSpacingDecoration(
                    spanCount = 3,
                    verticalSpacing = resources.getDimensionPixelOffset(R.dimen.sub_menu_item_v_space),
                    horizontalSpacing = resources.getDimensionPixelOffset(R.dimen.sub_menu_item_h_space),
                    includeEdge = true
                )
            )
        }
    }

    companion object {
        const val firstIndex = 0
    }
}
