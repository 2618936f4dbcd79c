package com.privator.android_audiosession.session

/**
 * Bluetooth discovery options
 * @param discoverNearbyHeadsets if true discovers Bluetooth headsets, otherwise no discovery is performed
 */
class BluetoothHeadsetDiscoveryOptions private constructor(
    val discoverNearbyHeadsets: Boolean = false
) {
    /**
     * Bluetooth discovery options builder
     * @param discoverNearbyHeadsets if true discovers Bluetooth headsets, otherwise no discovery is performed
     */
    class Builder(
        var discoverNearbyHeadsets: Boolean = false
    ) {

        /**
         * Builds a [BluetoothHeadsetDiscoveryOptions] instance
         */
        fun build(): BluetoothHeadsetDiscoveryOptions =
            BluetoothHeadsetDiscoveryOptions(discoverNearbyHeadsets = discoverNearbyHeadsets)
    }
}
