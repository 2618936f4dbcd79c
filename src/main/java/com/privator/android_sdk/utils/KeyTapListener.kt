/*
 * Callbacks that DoubleTapDetector calls once a key's window ends, chosen by press count: one,
 * two, or more.
 */
package com.privator.android_sdk.utils

import android.view.KeyEvent

interface KeyTapListener {
    fun onSingleTap(keyCode: Int, event: KeyEvent)
    fun onDoubleTap(keyCode: Int, event: KeyEvent)
    fun onMultiTap(keyCode: Int, event: KeyEvent, occurrences: Int)
}
