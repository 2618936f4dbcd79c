/*
 * Base logger for the AV core that widens the inherited target mask with seven component bit flags
 * and routes WebRTC's own log output into the same logger under the WEBRTC flag. Subclasses supply
 * the five tag-and-message sinks.
 */
package com.privator.core_av.utils.logging

import android.util.Log
import com.privator.android_common.logging.PriorityLogger
import org.webrtc.Loggable
import org.webrtc.Logging

abstract class CoreLogger(priority: Int = Log.INFO) : PriorityLogger(priority) {

    /**
     * Adds bits 0 through 6 (0x7F) to whatever the parent sets, so every component flag below is
     * included.
     */
    override val target: Int = super.target or PEER_CONNECTION or PUBLISHER or SUBSCRIBER or ROOM or CAPTURER or STREAM_VIDEO_VIEW or WEBRTC

    /**
     * Each WebRTC severity goes to the matching level, tagged WEBRTC; severities not listed are
     * dropped.
     */
    internal val webrtcLogger = Loggable { msg, severity, tag ->
        when (severity) {
            Logging.Severity.LS_VERBOSE -> verbose(WEBRTC, tag, msg)
            Logging.Severity.LS_INFO -> info(WEBRTC, tag, msg)
            Logging.Severity.LS_WARNING -> warn(WEBRTC, tag, msg)
            Logging.Severity.LS_ERROR -> error(WEBRTC, tag, msg)
        }
    }

    abstract override fun debug(tag: String, message: String)

    abstract override fun error(tag: String, message: String)

    abstract override fun info(tag: String, message: String)

    abstract override fun verbose(tag: String, message: String)

    abstract override fun warn(tag: String, message: String)

    companion object {

        @MustBeDocumented
        @Retention(AnnotationRetention.SOURCE)
        annotation class LogTarget

        // Each flag is a distinct single bit so flags can be ORed into one mask.
        const val WEBRTC: Int = 1 shl 6

        const val STREAM_VIDEO_VIEW: Int = 1 shl 5

        const val CAPTURER: Int = 1 shl 4

        const val ROOM: Int = 1 shl 3

        const val SUBSCRIBER: Int = 1 shl 2

        const val PUBLISHER: Int = 1 shl 1

        const val PEER_CONNECTION: Int = 1 shl 0
    }
}
