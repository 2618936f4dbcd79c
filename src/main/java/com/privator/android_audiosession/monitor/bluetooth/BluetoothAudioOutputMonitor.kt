package com.privator.android_audiosession.monitor.bluetooth

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.content.Context
import com.privator.android_audiosession.extensions.getBluetoothConnectionStatus
import com.privator.android_audiosession.extensions.toAudioOutputDevice
import com.privator.android_audiosession.model.AudioOutputDevice

/**
 * Bluetooth headset monitor: once the headset profile is available its connected headsets are
 * attached (most recently used first), then each headset that connects; a headset that
 * disconnects, or all of them when the profile goes or Bluetooth is turned off, is detached; when
 * the audio link goes up or down the attached ones are reported with their new state.
 */
internal class BluetoothAudioOutputMonitor(private val applicationContext: Context) : BaseBluetoothAudioOutputMonitor(applicationContext) {

    private var bluetoothHeadset: BluetoothHeadset? = null
    private val attached = LinkedHashMap<String, AudioOutputDevice.BLUETOOTH>()

    private fun attach(device: BluetoothDevice) {
        val headset = bluetoothHeadset ?: return
        val outputDevice = device.toAudioOutputDevice(headset.getBluetoothConnectionStatus(device))
        attached[device.address] = outputDevice
        onAudioOutputDeviceAttached(outputDevice)
    }

    private fun detachAll() {
        attached.values.toList().forEach { onAudioOutputDeviceDetached(it) }
        attached.clear()
    }

    override fun onBluetoothHeadsetProxyProfileAvailable(bluetoothHeadSet: BluetoothHeadset) {
        bluetoothHeadset = bluetoothHeadSet
        bluetoothHeadSet.connectedDevices.sortedWith(LastConnectionBluetoothDeviceComparator(applicationContext)).forEach { attach(it) }
    }

    override fun onBluetoothHeadsetProxyProfileDisconnected(bluetoothHeadSet: BluetoothHeadset) {
        bluetoothHeadset = null
        detachAll()
    }

    override fun onBluetoothHeadsetProxyProfileUnavailable() {
        bluetoothHeadset = null
        detachAll()
    }

    override fun onBluetoothHeadsetConnected(bluetoothDevice: BluetoothDevice) {
        BluetoothUUIDUtils.saveLastConnectionForBluetoothDevice(applicationContext, bluetoothDevice)
        attach(bluetoothDevice)
    }

    override fun onBluetoothHeadsetBecameActive(bluetoothDevice: BluetoothDevice) {
        if (bluetoothDevice.address !in attached) {
            BluetoothUUIDUtils.saveLastConnectionForBluetoothDevice(applicationContext, bluetoothDevice)
            attach(bluetoothDevice)
        }
    }

    override fun onBluetoothHeadsetDisconnected(bluetoothDevice: BluetoothDevice) {
        attached.remove(bluetoothDevice.address)?.let { onAudioOutputDeviceDetached(it) }
    }

    override fun onBluetoothTurnedOff() = detachAll()

    /** The audio link went up or down: the attached headsets are reported with their new state. */
    private fun refresh() {
        val headset = bluetoothHeadset ?: return
        attached.values.toList().forEach { outputDevice ->
            headset.connectedDevices.firstOrNull { it.address == outputDevice.identifier }?.let {
                onAudioOutputDeviceAttached(it.toAudioOutputDevice(headset.getBluetoothConnectionStatus(it)).also { updated -> attached[it.address] = updated })
            }
        }
    }

    override fun onScoAudioConnected() = refresh()

    override fun onScoAudioDisconnected() = refresh()

    override fun onBluetoothTurnedOn() = bluetoothHeadsetProfileProvider.getHeadsetProfileProxy()

    override fun stop() {
        super.stop()
        bluetoothHeadset = null
        attached.clear()
    }
}
