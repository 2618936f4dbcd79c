package app.ui.screens.menu.submenu

import app.ui.screens.menu.MenuItemActions
import it.torralin.hb3.evmera.ui.menu.submenu.SubMenuViewModel

/** What the entries of a sub-menu open (the same features as the menu's). */
class SubMenuItemActions(subMenuViewModel: SubMenuViewModel) : MenuItemActions(subMenuViewModel)
