package app.common.logging

import android.util.Log

private const val TAG = "Evmera"

/** Logs an error that the app recovers from, with its stack trace. */
fun logError(e: Throwable) {
    Log.e(TAG, e.message ?: e.javaClass.name, e)
}
