package com.privator.android_audiosession.session

/**
 * The device discovery options
 * @param earpiece if true discovers earpiece devices, otherwise no discovery is performed
 * @param loudspeaker if true discovers loudspeaker devices, otherwise no discovery is performed
 * @param wiredHeadset if true discovers wired headsets, otherwise no discovery is performed
 * @param bluetoothHeadsetDiscoveryOptions the discovery options [BluetoothHeadsetDiscoveryOptions]
 */
class DiscoveryOptions private constructor(
    val earpiece: Boolean = false,
    val loudspeaker: Boolean = false,
    val wiredHeadset: Boolean = false,
    val bluetoothHeadsetDiscoveryOptions: BluetoothHeadsetDiscoveryOptions? = null
) {
    /**
     * The audio devices discovery options builder
     * @param earpiece if true discovers earpiece devices, otherwise no discovery is performed
     * @param loudspeaker if true discovers loudspeaker devices, otherwise no discovery is performed
     * @param wiredHeadset if true discovers wired headsets, otherwise no discovery is performed
     * @param bluetoothHeadsetDiscoveryOptions the discovery options [BluetoothHeadsetDiscoveryOptions]
     */
    class Builder(
        var earpiece: Boolean = false,
        var loudspeaker: Boolean = false,
        var wiredHeadset: Boolean = false,
        var bluetoothHeadsetDiscoveryOptions: (BluetoothHeadsetDiscoveryOptions.Builder.() -> Unit)? = null
    ) {
        /**
         * Builds a [DiscoveryOptions] instance
         */
        fun build(): DiscoveryOptions =
            DiscoveryOptions(
                earpiece = earpiece,
                loudspeaker = loudspeaker,
                wiredHeadset = wiredHeadset,
                bluetoothHeadsetDiscoveryOptions = BluetoothHeadsetDiscoveryOptions.Builder().apply {
                    // A missing block still yields options from the default builder, so
                    // discoverNearbyHeadsets is false and this field is never null here, even
                    // though the constructor accepts null. Each build call runs the block again on
                    // a fresh builder, so the block must not rely on running only once.
                    bluetoothHeadsetDiscoveryOptions?.invoke(this)
                }.build()
            )
    }
}
