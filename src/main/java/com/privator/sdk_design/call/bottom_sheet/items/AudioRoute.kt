package com.privator.sdk_design.call.bottom_sheet.items

/** An audio route offered in the call's audio route list. */
sealed class AudioRoute {

    /** A Bluetooth headset, by its identifier (its address), with its battery level and connection state. */
    class BLUETOOTH(val identifier: String) : AudioRoute() {
        var batteryLevel: Int? = null
        var bluetoothConnectionStatus: BluetoothConnectionStatus = BluetoothConnectionStatus.AVAILABLE

        /** The headset's states, by the audio session's names. */
        enum class BluetoothConnectionStatus {
            AVAILABLE, CONNECTING, CONNECTED, ACTIVATING, ACTIVE, CONNECTING_AUDIO, PLAYING_AUDIO, DEACTIVATING, DISCONNECTED, FAILED
        }
    }
}
