package com.privator.android_common.observer

/**
 * A set of observers of type [T]. The SDK's observer collections extend both this and [T], so a
 * call of one of [T]'s methods on the collection reaches every observer in it.
 */
interface ObserverCollection<T> {

    fun add(observer: T)

    fun remove(observer: T)

    fun clear()

    /** Tells [callback] whether [observer] is in the collection. */
    fun contains(observer: T, callback: (Boolean) -> Unit)

    /** Runs [action] on every observer. */
    fun forEach(action: (T) -> Unit)

    /** Hands a snapshot of the observers to [callback]. */
    fun getObservers(callback: (List<T>) -> Unit)
}
