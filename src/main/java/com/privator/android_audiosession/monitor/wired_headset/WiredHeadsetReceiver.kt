package com.privator.android_audiosession.monitor.wired_headset

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.privator.android_audiosession.session.AudioCallSession

/**
 * Wired headset broadcast receiver
 * @property listener [WiredHeadsetReceiverListener] wired headset listener
 */
internal class WiredHeadsetReceiver(val listener: WiredHeadsetReceiverListener) : BroadcastReceiver() {

    companion object {
        /**
         * Bundle parameter state (1:connected, 0:disconnected)
         */
        const val PARAM_STATE = "state"

        /**
         * Bundle parameter state plugged
         */
        const val STATE_PLUGGED = 1

        /**
         * Bundle parameter state unplugged
         */
        const val STATE_UNPLUGGED = 0
    }

    override fun onReceive(context: Context, intent: Intent) {
        // A missing state extra defaults to unplugged.
        val state = intent.getIntExtra(PARAM_STATE, STATE_UNPLUGGED)

        // Ignore the initial sticky broadcast reporting an unplugged headset
        if (isInitialStickyBroadcast && state == 0) return

        AudioCallSession.instance.logger?.info(2, message = "WiredHeadsetReceiver.onReceive | receiving broadcast...")

        // Only 1 and 0 reach the listener. Any other state value is logged as received and
        // otherwise ignored.
        when (state) {
            STATE_PLUGGED -> {
                listener.onWiredHeadsetPlugged()
                AudioCallSession.instance.logger?.info(2, message = "WiredHeadsetReceiver.onReceive | receiving broadcast: state plugged...")
            }
            STATE_UNPLUGGED -> {
                listener.onWiredHeadsetUnplugged()
                AudioCallSession.instance.logger?.info(2, message = "WiredHeadsetReceiver.onReceive | receiving broadcast: state unplugged...")
            }
            else -> {
            }
        }
    }
}
