package com.privator.android_common

import kotlin.reflect.KProperty

/**
 * Implement this interface to provide a cached value by calling [cached] method.
 *
 * @param T type of the cached value
 */
interface Cached<T> {
    /**
     * Reading may run the initializer the first time; setting replaces any cached value.
     */
    var value: T

    /**
     * False until the value has been read or set.
     */
    val isCached: Boolean
}

/**
 * Creates a [Cached] instance from an [initializer] function.
 *
 * @param T type of the cached variable
 * @param initializer inner code block used to initialize the variable
 * @return Cached object, containing the requested [initializer] variable
 */
public fun <T> cached(initializer: () -> T): Cached<T> = SynchronizedCachedImpl(initializer)

/**
 * Retrieves the inner variable with respect of the [Cached] instance.
 *
 * @param T type of the cached variable
 * @param thisRef The object owning the delegated property
 * @param property The property asking the value
 * @return inner variable
 */
operator fun <T> Cached<T>.getValue(thisRef: Any?, property: KProperty<*>): T = value

/**
 * Sets the internal variable
 *
 * @param T type of the cached variable
 * @param thisRef The object owning the delegated property
 * @param property The property setting the inner variable
 * @param newValue The new variable value
 */
operator fun <T> Cached<T>.setValue(
    thisRef: Any?,
    property: KProperty<*>,
    newValue: @UnsafeVariance T
) {
    value = newValue
}
