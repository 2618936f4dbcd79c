package app.core.mobile.ui.screens.trading.news

import androidx.annotation.LayoutRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.ui.fragment.BaseFragment
import kotlin.reflect.KProperty0

/** Base of the news screens: observes the view model's news and its state for as long as the view lives. */
abstract class BaseNewsFragment(@LayoutRes contentLayoutId: Int) : BaseFragment(contentLayoutId) {

    fun <T> observeNewsProperty(property: KProperty0<T>, observer: Observer<in T>) = observeProperty(property, observer)

    fun <T> observeNewsData(data: LiveData<T>, errorObserver: Observer<in T>) = observeData(data, errorObserver)
}
