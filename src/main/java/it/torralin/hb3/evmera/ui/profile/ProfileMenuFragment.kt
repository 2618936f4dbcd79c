/*
 * Shows the profile tab: the user's name, the profile menu in a three-column grid, and logout and
 * switch-user buttons. It observes a ProfileViewModel shared across the profile_navigation graph,
 * which loads the profile and menu and publishes them as LiveData. The menu adapter gets the nav
 * controller so it can open entries. Each button hands a code, 0 or 1, and this fragment's actions
 * to ProfileMenuDialogAction.
 */
package it.torralin.hb3.evmera.ui.profile

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.BaseViewModel
import app.ui.binding.FragmentProfileMenuBinding
import app.ui.fragment.BaseFragment
import app.ui.fragment.util.handleError
import app.ui.list.menu.SubMenuItemAdapter
import app.ui.screens.menu.MenuItemActions
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.login.LoginActivity
import unnamed.ProfileMenuActions
import unnamed.ProfileMenuDialogAction

/**
 * The profile tab: the user's name and the bank's profile menu (a group opens the profile's
 * sub-menu, an entry its screen); logout and switch user, each after its dialog.
 */
class ProfileMenuFragment : BaseFragment(R.layout.fragment_profile_menu) {

    private val profileViewModel: ProfileViewModel by navGraphViewModels(R.id.profile_navigation) {
        defaultViewModelProviderFactory
    }

    /** The logout or switch-user dialog shown last. */
    @JvmField
    var dialog: AlertDialog? = null

    /**
     * Exposes the shared profile view model under its base type.
     */
    fun getBaseViewModel(): BaseViewModel = profileViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentProfileMenuBinding.bind(view)
        val actions = ProfileMenuActions(this)
        val adapter = SubMenuItemAdapter(findNavController(), actions, MenuItemActions(profileViewModel))
        binding.recyclerView.adapter = adapter
        (binding.recyclerView.layoutManager as GridLayoutManager).spanCount = 3

        // Loading and error states from the view model go to the activity's error handler.
        profileViewModel.uiState().observe(viewLifecycleOwner, requireActivity().handleError())
        profileViewModel.profileName.observe(viewLifecycleOwner) { binding.profileMenuName.text = it }
        profileViewModel.menuItems.observe(viewLifecycleOwner) { adapter.submitItems(it, false) }
        // Runs on every view creation, so the profile and menu are fetched again each time the
        // view is rebuilt.
        profileViewModel.loadProfileMenu()

        binding.logoutButton.text = profileViewModel.translate(getString(R.string.profilo_logout_button))
        binding.switchUserButton.text = profileViewModel.translate(getString(R.string.profilo_switch_user_button))
        binding.logoutButton.setOnClickListener { ProfileMenuDialogAction(0, actions).invoke() }
        binding.switchUserButton.setOnClickListener { ProfileMenuDialogAction(1, actions).invoke() }
    }

    /** Ends the session and opens the login in place of the app. */
    fun logout() {
        // The callback runs whether or not the bank call succeeded, so the login always opens.
        profileViewModel.logout {
            startActivity(Intent(requireContext(), LoginActivity::class.java))
            // Finishing the current activity keeps Back from returning to the signed-in screens.
            requireActivity().finish()
        }
    }

    companion object {
        const val STATE_NONE = 0
    }
}
