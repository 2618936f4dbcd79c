package app.ui.fragment

import androidx.annotation.LayoutRes
import app.ui.BaseViewModel
import app.ui.fragment.util.ActivationBaseFragment

/** Base of the screens bound to a view model of type [VM]. */
abstract class BaseFragmentVM<VM : BaseViewModel> : ActivationBaseFragment {

    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    abstract override val viewModel: VM
}
