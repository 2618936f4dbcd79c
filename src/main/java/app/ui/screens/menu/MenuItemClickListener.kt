package app.ui.screens.menu

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.views.menu.models.UiMenuItem

/** A tap on a menu entry of [fragment]: an entry with a sub-menu opens it, any other its feature. */
open class MenuItemClickListener(val fragment: Fragment? = null) {

    open fun onItemClick(navController: NavController, item: UiMenuItem, actions: MenuItemActions) {
        val submenu = item.submenu
        if (!submenu.isNullOrEmpty()) {
            navController.navigate(R.id.navigation_submenu, bundleOf("submenu" to submenu.toTypedArray(), "title" to item.label?.toString()))
        } else {
            actions.open(navController, item)
        }
    }
}
