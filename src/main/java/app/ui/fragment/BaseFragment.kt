package app.ui.fragment

import androidx.annotation.LayoutRes
import app.ui.fragment.util.ActivationBaseFragment

/** Base of the screens that extend the common fragment without a view model type of their own. */
open class BaseFragment : ActivationBaseFragment {

    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)
}
