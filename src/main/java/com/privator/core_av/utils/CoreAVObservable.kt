package com.privator.core_av.utils

import com.privator.core_av.PrivatorCoreAV
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A list of observers of type [T] that subclasses notify, on the core's executor, by implementing
 * [T] themselves.
 */
abstract class CoreAVObservable<T> {

    internal val coreAV: PrivatorCoreAV
        get() = PrivatorCoreAV.instance!! as PrivatorCoreAV

    internal val observers: MutableList<T> = CopyOnWriteArrayList()

    open fun addObserver(observer: T) {
        if (!observers.contains(observer)) observers.add(observer)
    }

    open fun removeObserver(observer: T) {
        observers.remove(observer)
    }

    open fun removeAllObservers() = observers.clear()
}
