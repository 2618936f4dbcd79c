package com.privator.android_audiosession.monitor.bluetooth.receiver.listener

import android.bluetooth.BluetoothDevice

/**
 * Callback interface used to communicate bluetooth connected device's battery level.
 */
open interface OnBluetoothDeviceBatteryLevelChangedListener {
    /**
     * Reports the given device's battery level each time it changes.
     */
    fun onBatteryLevelChanged(bluetoothDevice: BluetoothDevice, batteryLevel: Int)
}
