package app.ui.screens.menu

import androidx.annotation.LayoutRes
import app.ui.fragment.util.ActivationBaseFragment

/** Base of the menu screen (the bottom navigation's menu tab). */
open class BaseMenuFragment(@LayoutRes contentLayoutId: Int) : ActivationBaseFragment(contentLayoutId)
