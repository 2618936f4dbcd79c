/*
 * Turns the audio manager's SCO state broadcasts into link-up and link-down callbacks. The enabled
 * flag keeps registration and unregistration with a context idempotent.
 */
package com.privator.android_audiosession.monitor.bluetooth.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import com.privator.android_audiosession.monitor.bluetooth.receiver.listener.OnSCOAudioStateUpdateListener

/** Tells [listener] when the Bluetooth SCO audio link goes up or down. */
internal class SCOAudioStateBroadcastReceiver(private val listener: OnSCOAudioStateUpdateListener) : BroadcastReceiver() {

    private var enabled = false

    fun enable(context: Context) {
        if (enabled) return
        enabled = true
        context.registerReceiver(this, IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED))
    }

    fun disable(context: Context) {
        if (!enabled) return
        enabled = false
        context.unregisterReceiver(this)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // A missing extra reads as SCO_AUDIO_STATE_ERROR, and the connecting state matches no
        // branch, so neither produces a callback.
        when (intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_ERROR)) {
            AudioManager.SCO_AUDIO_STATE_CONNECTED -> listener.onScoAudioConnected()
            AudioManager.SCO_AUDIO_STATE_DISCONNECTED -> listener.onScoAudioDisconnected()
        }
    }
}
