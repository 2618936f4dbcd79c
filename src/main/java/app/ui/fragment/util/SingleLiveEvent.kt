package app.ui.fragment.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData for one-off events (navigation, messages): each value set is delivered once, to
 * one observer, and not again when the screen is recreated.
 */
open class SingleLiveEvent<T> : MutableLiveData<T> {

    constructor() : super()

    constructor(value: T) : super(value)

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    /** Sends an event that carries no value. */
    fun call() {
        postValue(null)
    }

    fun send() = call()
}

typealias EventLiveData<T> = SingleLiveEvent<T>

/** Sends [value] as a new event from any thread. */
fun <T> MutableLiveData<T>.sendEvent(value: T) = postValue(value)

typealias UiLiveData<T> = SingleLiveEvent<T>

typealias LiveEvent<T> = SingleLiveEvent<T>

typealias AppLiveData<T> = SingleLiveEvent<T>
