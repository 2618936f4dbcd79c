package app.ui.screens.menu.submenu

import androidx.annotation.LayoutRes
import app.ui.fragment.util.ActivationBaseFragment

/** Base of a menu entry's sub-menu screen. */
open class BaseSubMenuFragment(@LayoutRes contentLayoutId: Int) : ActivationBaseFragment(contentLayoutId)
