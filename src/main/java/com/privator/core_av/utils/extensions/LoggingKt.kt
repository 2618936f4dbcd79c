/*
 * Maps android.util.Log priorities to WebRTC logging severities.
 */
package com.privator.core_av.utils.extensions

import android.util.Log
import org.webrtc.Logging

/** The WebRTC severity matching this android.util.Log priority. */
internal fun Int.toWebrtcSeverity(): Logging.Severity = when {
    // VERBOSE and DEBUG both become LS_VERBOSE, and ERROR, ASSERT or anything higher reaches the
    // else branch.
    this <= Log.DEBUG -> Logging.Severity.LS_VERBOSE
    this == Log.INFO -> Logging.Severity.LS_INFO
    this == Log.WARN -> Logging.Severity.LS_WARNING
    else -> Logging.Severity.LS_ERROR
}
