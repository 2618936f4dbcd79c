package com.privator.android_audiosession.monitor.bluetooth.receiver.listener

/** Interface definition for a callback used
 * to notify of the SCO connection state
 *
 */
interface OnSCOAudioStateUpdateListener {
    /**
     * Bluetooth SCO audio is connected.
     */
    fun onScoAudioConnected()

    /**
     * Bluetooth SCO audio is disconnected.
     */
    fun onScoAudioDisconnected()
}
