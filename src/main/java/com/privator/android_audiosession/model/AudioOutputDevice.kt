/*
 * Models the outputs a call's audio can go to as one sealed hierarchy. Equality, hash and text
 * come from the name, so any two instances of the same plain kind compare equal even though each
 * is built fresh. Bluetooth headsets instead compare by identifier alone, so a headset whose name
 * or state has changed still matches the one already held in a list or map.
 */
package com.privator.android_audiosession.model

/**
 * An audio output of the device: none, the earpiece, the loudspeaker, a wired headset or a
 * Bluetooth headset (by its address, with its state).
 */
sealed class AudioOutputDevice {

    abstract val name: String

    /**
     * Both the subclass and the name must match: two separately built EARPIECE() objects are
     * equal, but an EARPIECE and a LOUDSPEAKER never are.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class && (other as AudioOutputDevice).name == name

    override fun hashCode(): Int = this::class.hashCode() * 31 + name.hashCode()

    override fun toString(): String = name

    class NONE : AudioOutputDevice() {
        override val name = "NONE"
    }

    class EARPIECE : AudioOutputDevice() {
        override val name = "EARPIECE"
    }

    class LOUDSPEAKER : AudioOutputDevice() {
        override val name = "LOUDSPEAKER"
    }

    class WIRED_HEADSET : AudioOutputDevice() {
        override val name = "WIRED_HEADSET"
    }

    class BLUETOOTH(val identifier: String) : AudioOutputDevice() {
        override var name: String = identifier
        var address: String? = null
        var batteryLevel: Int? = null
        var bluetoothConnectionStatus: BluetoothConnectionStatus = BluetoothConnectionStatus.AVAILABLE

        /**
         * Name, address, battery level and status are ignored here, so a registry can find the
         * stored headset and replace it with a freshly built one carrying the new status.
         */
        override fun equals(other: Any?): Boolean = other is BLUETOOTH && other.identifier == identifier

        override fun hashCode(): Int = identifier.hashCode()

        enum class BluetoothConnectionStatus {
            AVAILABLE, CONNECTING, CONNECTED, ACTIVATING, ACTIVE, CONNECTING_AUDIO, PLAYING_AUDIO, DEACTIVATING, DISCONNECTED, FAILED
        }
    }
}
