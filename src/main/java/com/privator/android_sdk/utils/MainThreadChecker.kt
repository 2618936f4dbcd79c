package com.privator.android_sdk.utils

import android.os.Looper

/**
 * Checks for main thread
 */
object MainThreadChecker {
    /**
     * Asserts that the [thread] must be the main thread
     */
    @JvmOverloads
    fun assertOnMainThread(thread: Thread = Thread.currentThread()) {
        // Throws a plain Throwable, so catch (e: Exception) does not catch it.
        if (!isOnMainThread(thread)) throw Throwable("This execution requires to be called on main thread!!")
    }

    /**
     * Asserts that the [thread] must not be the main thread
     */
    @JvmOverloads
    @Throws(Throwable::class)
    fun assertNotOnMainThread(thread: Thread = Thread.currentThread()) {
        if (isOnMainThread(thread)) throw Throwable("This execution requires not to be called on main thread!!")
    }

    /**
     * Is the current thread the main thread
     */
    fun isOnMainThread(): Boolean = isOnMainThread(Thread.currentThread())

    /**
     * Is the [thread] the main thread
     */
    fun isOnMainThread(thread: Thread): Boolean = Looper.getMainLooper().thread == thread
}
