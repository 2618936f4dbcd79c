/*
 * Turns the system's Bluetooth adapter state broadcasts into on and off callbacks. The enabled
 * flag makes enable and disable idempotent, so the receiver is never registered twice with a
 * context, nor unregistered while it is not registered.
 */
package com.privator.android_audiosession.monitor.bluetooth.receiver

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.privator.android_audiosession.monitor.bluetooth.receiver.listener.OnBluetoothHardwareStateListener

/** Tells [listener] when the device's Bluetooth is turned on or off. */
internal class BluetoothHardwareStateReceiver(private val listener: OnBluetoothHardwareStateListener) : BroadcastReceiver() {

    private var enabled = false

    fun enable(context: Context) {
        if (enabled) return
        enabled = true
        context.registerReceiver(this, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
    }

    fun disable(context: Context) {
        if (!enabled) return
        enabled = false
        context.unregisterReceiver(this)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // A missing extra reads as ERROR, and transitional states such as turning on or turning
        // off match no branch, so they produce no callback.
        when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
            BluetoothAdapter.STATE_ON -> listener.onBluetoothHardwareTurnedOn()
            BluetoothAdapter.STATE_OFF -> listener.onBluetoothHardwareTurnedOff()
        }
    }
}
