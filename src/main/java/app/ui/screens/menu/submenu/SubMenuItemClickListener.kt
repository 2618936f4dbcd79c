package app.ui.screens.menu.submenu

import androidx.fragment.app.Fragment
import app.ui.screens.menu.MenuItemClickListener

/** A tap on an entry of a sub-menu: a nested group opens its own sub-menu, an entry its feature. */
class SubMenuItemClickListener(fragment: Fragment) : MenuItemClickListener(fragment)
