/*
 * Converts a Bluetooth audio route into an audio-session Bluetooth device, using the route
 * identifier as both the constructor argument and the address.
 */
package com.privator.android_sdk.utils

import com.privator.android_audiosession.model.AudioOutputDevice
import com.privator.sdk_design.call.bottom_sheet.items.AudioRoute

fun AudioRoute.BLUETOOTH.toAudioOutputDevice(): AudioOutputDevice.BLUETOOTH =
        AudioOutputDevice.BLUETOOTH(identifier).apply {
            address = this@toAudioOutputDevice.identifier
            batteryLevel = this@toAudioOutputDevice.batteryLevel
            // valueOf maps by constant name and throws if no status with that name exists.
            bluetoothConnectionStatus = AudioOutputDevice.BLUETOOTH.BluetoothConnectionStatus.valueOf(this@toAudioOutputDevice.bluetoothConnectionStatus.name)
        }
