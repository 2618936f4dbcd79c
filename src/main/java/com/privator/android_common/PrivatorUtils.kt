/*
 * Throws AssertionError when a check fails. checkMainThread skips the check when
 * Looper.getMainLooper() returns null.
 */
package com.privator.android_common

import android.os.Looper

fun checkMainThread() {
    if (Looper.getMainLooper() != null) assertIsTrue(Thread.currentThread() == Looper.getMainLooper().thread)
}

fun assertIsTrue(condition: Boolean): Unit {
    if (!condition) throw AssertionError("Expected condition to be true")
}
