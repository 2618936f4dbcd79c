package app.mortgage.ui

import androidx.annotation.LayoutRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.ui.fragment.util.ActivationBaseFragment

/** Base of the mortgages' list: the app's base fragment, observing a view model's LiveData with the view's lifecycle. */
abstract class BaseMortgageFragment(@LayoutRes contentLayoutId: Int) : ActivationBaseFragment(contentLayoutId) {

    fun <T> observe(data: LiveData<T>, observer: Observer<in T>) = observeData(data, observer)
}
