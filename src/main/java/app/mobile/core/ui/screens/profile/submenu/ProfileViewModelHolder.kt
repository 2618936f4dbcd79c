package app.mobile.core.ui.screens.profile.submenu

import app.ui.screens.menu.MenuItemActions
import it.torralin.hb3.evmera.ui.profile.ProfileViewModel

/** What an entry of the profile's sub-menu opens: its screen, as for the main menu's entries. */
class ProfileViewModelHolder(profileViewModel: ProfileViewModel) : MenuItemActions(profileViewModel)
