package app.showcase

import androidx.lifecycle.Observer

/** An Observer that hands each value to [onChanged] (a function object of the screen). */
class ObserverWrapper<T>(private val onChanged: (T) -> Unit) : Observer<T> {

    override fun onChanged(value: T) = onChanged.invoke(value)
}
