package com.privator.android_audiosession.extensions

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.os.Build
import com.privator.android_audiosession.model.AudioOutputDevice
import com.privator.android_audiosession.model.AudioOutputDevice.BLUETOOTH.BluetoothConnectionStatus

/** The name the user gave the device (API 30+), else its own name; null when neither can be read. */
fun BluetoothDevice.getAliasOrName(): String? = try {
    (if (Build.VERSION.SDK_INT >= 30) alias else null) ?: name
} catch (e: SecurityException) {
    null
}

/** The session's model of this headset, with [status]. */
fun BluetoothDevice.toAudioOutputDevice(status: BluetoothConnectionStatus): AudioOutputDevice.BLUETOOTH =
    AudioOutputDevice.BLUETOOTH(address).also {
        it.name = getAliasOrName() ?: address
        it.address = address
        it.bluetoothConnectionStatus = status
    }

/** Where [device] stands for this headset profile: carrying audio, active, connected or only available. */
fun BluetoothHeadset.getBluetoothConnectionStatus(device: BluetoothDevice): BluetoothConnectionStatus = when {
    isAudioConnected(device) -> BluetoothConnectionStatus.PLAYING_AUDIO
    canGetActiveDevice() && getActiveDevice() == device -> BluetoothConnectionStatus.ACTIVE
    connectedDevices.contains(device) -> BluetoothConnectionStatus.CONNECTED
    else -> BluetoothConnectionStatus.AVAILABLE
}

/** The headsets that are disconnected or disconnecting. */
fun BluetoothHeadset.getDisconnectedBluetoothDevices(): List<BluetoothDevice> =
    getDevicesMatchingConnectionStates(intArrayOf(BluetoothProfile.STATE_DISCONNECTED, BluetoothProfile.STATE_DISCONNECTING))

// The active device and the connection request are hidden members of the headset profile: they
// are reached by name, and a platform without them reports that it has none.
private fun BluetoothHeadset.hidden(name: String, vararg types: Class<*>) =
    runCatching { BluetoothHeadset::class.java.getMethod(name, *types) }.getOrNull()

/** The platform tells which headset is active. */
fun BluetoothHeadset.canGetActiveDevice(): Boolean = hidden("getActiveDevice") != null

/** The headset that is active for calls, if the platform tells. */
fun BluetoothHeadset.getActiveDevice(): BluetoothDevice? =
    runCatching { hidden("getActiveDevice")?.invoke(this) as BluetoothDevice? }.getOrNull()

/** Makes [device] the active headset for calls; false when the platform refuses. */
fun BluetoothHeadset.setActiveDevice(device: BluetoothDevice): Boolean =
    runCatching { hidden("setActiveDevice", BluetoothDevice::class.java)?.invoke(this, device) as Boolean? }.getOrNull() ?: false

/** Asks the headset profile to connect [device]; false when the platform refuses. */
fun BluetoothHeadset.connectBluetoothDevice(device: BluetoothDevice): Boolean =
    runCatching { hidden("connect", BluetoothDevice::class.java)?.invoke(this, device) as Boolean? }.getOrNull() ?: false
