/*
 * Turns headset profile broadcasts into connected, disconnected and became-active callbacks for
 * one device. Registration is guarded by the enabled flag so that enable and disable can be called
 * repeatedly. A broadcast is only passed on when it names a device.
 */
package com.privator.android_audiosession.monitor.bluetooth.receiver

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.privator.android_audiosession.monitor.bluetooth.receiver.listener.OnBluetoothHeadsetConnectionListener

/** Tells [listener] when a headset connects to or disconnects from the headset profile, or becomes the active one. */
internal class BluetoothHeadsetConnectionReceiver(private val listener: OnBluetoothHeadsetConnectionListener) : BroadcastReceiver() {

    private var enabled = false

    fun enable(context: Context) {
        if (enabled) return
        enabled = true
        // One receiver listens for both actions, so onReceive must branch on the intent's action.
        context.registerReceiver(this, IntentFilter().apply {
            addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
            addAction(ACTION_ACTIVE_DEVICE_CHANGED)
        })
    }

    fun disable(context: Context) {
        if (!enabled) return
        enabled = false
        context.unregisterReceiver(this)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // From API 33 the typed overload is used, and below it the deprecated untyped one. A
        // broadcast with no device, for example an active-device change to none, returns here with
        // no callback.
        val device = (if (Build.VERSION.SDK_INT >= 33) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothDevice::class.java)
            else @Suppress("DEPRECATION") intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)) ?: return
        when (intent.action) {
            ACTION_ACTIVE_DEVICE_CHANGED -> listener.onBluetoothDeviceBecameActive(device)
            // A missing state extra defaults to DISCONNECTED and is reported as a disconnection.
            // Connecting and disconnecting states match no branch and are dropped.
            BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED -> when (intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED)) {
                BluetoothProfile.STATE_CONNECTED -> listener.onBluetoothDeviceConnected(device)
                BluetoothProfile.STATE_DISCONNECTED -> listener.onBluetoothDeviceDisconnected(device)
            }
        }
    }

    companion object {
        /** The headset profile's (hidden) broadcast of a new active device. */
        const val ACTION_ACTIVE_DEVICE_CHANGED = "android.bluetooth.headset.profile.action.ACTIVE_DEVICE_CHANGED"
    }
}
