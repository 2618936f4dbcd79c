package app.shared.kotlin.common.extensions

import android.util.Log

/** Writes this failure, with its stack, to the device's log. */
fun Throwable.logException() {
    Log.e("Exception", message, this)
}
