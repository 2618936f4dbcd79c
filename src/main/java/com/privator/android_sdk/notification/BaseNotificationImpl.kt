/*
 * Holds the color and small icon for notifications, and returns itself cast to F so that the style
 * setters can be chained.
 */
package com.privator.android_sdk.notification

/**
 * Implementation of common notification method
 *
 */
abstract class BaseNotificationImpl<out T, F> : BaseNotification<T>, BaseNotificationStyle<F> {

    open var color: Int? = null
    open var smallIconResInt: Int = 0

    override fun setNotificationColor(color: Int): F {
        this.color = color
        // The cast is unchecked, so F must be a type the concrete class really has.
        @Suppress("UNCHECKED_CAST")
        return this as F
    }

    override fun setNotificationSmallIcon(resId: Int): F {
        this.smallIconResInt = resId
        @Suppress("UNCHECKED_CAST")
        return this as F
    }
}
