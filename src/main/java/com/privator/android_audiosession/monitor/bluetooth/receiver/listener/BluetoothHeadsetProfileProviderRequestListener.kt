package com.privator.android_audiosession.monitor.bluetooth.receiver.listener

import android.bluetooth.BluetoothHeadset

/** A callback used to communicate the result of a bluetooth headset profile request */
interface BluetoothHeadsetProfileProviderRequestListener {
    /** The bluetooth headset proxy [BluetoothHeadset] available   */
    fun onBluetoothHeadsetProfileAvailable(bluetoothHeadSet: BluetoothHeadset)

    /** The bluetooth headset proxy [BluetoothHeadset] is not available  */
    fun onBluetoothHeadsetProfileUnavailable()

    /** The bluetooth headset proxy [BluetoothHeadset] disconnected */
    fun onBluetoothHeadsetProfileDisconnected(bluetoothHeadSet: BluetoothHeadset)
}
