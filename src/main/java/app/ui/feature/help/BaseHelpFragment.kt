package app.ui.feature.help

import androidx.annotation.LayoutRes
import app.ui.fragment.util.ActivationBaseFragment

/** Base of the help page screen. */
open class BaseHelpFragment(@LayoutRes contentLayoutId: Int) : ActivationBaseFragment(contentLayoutId)
