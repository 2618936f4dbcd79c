package com.privator.android_audiosession.monitor.wired_headset

/**
 * Wired headset receiver listener
 */
interface WiredHeadsetReceiverListener {

    /**
     * Wired headset plugged
     */
    fun onWiredHeadsetPlugged()

    /**
     * Wired headset unplugged
     */
    fun onWiredHeadsetUnplugged()
}
