package com.privator.android_audiosession.monitor.bluetooth.receiver.listener

import android.bluetooth.BluetoothDevice

/** Interface definition for a callback used
 * to notify when a bluetooth device is connected.
 *
 */
interface OnBluetoothHeadsetConnectionListener {
    /** The bluetooth headset bluetoothDevice connected.
     * @param bluetoothDevice the connected [BluetoothDevice]
     */
    fun onBluetoothDeviceConnected(bluetoothDevice: BluetoothDevice)

    /** The bluetooth headset bluetoothDevice disconnected.
     * @param bluetoothDevice the disconnected [BluetoothDevice]
     */
    fun onBluetoothDeviceDisconnected(bluetoothDevice: BluetoothDevice)

    /** The bluetooth become active device.
     * @param bluetoothDevice the connected [BluetoothDevice]
     */
    fun onBluetoothDeviceBecameActive(bluetoothDevice: BluetoothDevice)
}
