package app.ui.fragment

import androidx.annotation.LayoutRes
import androidx.lifecycle.LiveData
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.ui.fragment.util.ActivationBaseFragment

/** Base of the screens that extend the common fragment without a view model type of their own. */
open class BaseFragment : ActivationBaseFragment {

    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    /** Opens the screen that [directions] name. */
    fun go(directions: NavDirections) = findNavController().navigate(directions)

    /** Observes the data while the screen's view lives. */
    fun <T> LiveData<T>.observe(onChanged: (T?) -> Unit) = observe(viewLifecycleOwner) { onChanged(it) }
}
