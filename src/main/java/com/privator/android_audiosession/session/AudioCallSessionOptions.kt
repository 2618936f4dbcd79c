package com.privator.android_audiosession.session

import com.privator.android_audiosession.model.AudioOutputDevice
import com.privator.android_audiosession.router.AudioOutputRouter
import com.privator.android_audiosession.router.RoutingStrategy
import com.privator.android_audiosession.utils.AudioOutputDeviceNameProvider

/**
 * The audio call session options
 * @param discoveryOptions output devices discovery options
 * @param routingStrategy, the strategy to select the most appropriate output as the default
 * @param audioOutputRouter, applies changes to the audio session router
 * @param audioOutputDeviceNameProvider a provider to retrieve friendly names for audio output devices
 */
class AudioCallSessionOptions private constructor(
    val discoveryOptions: DiscoveryOptions,
    val routingStrategy: RoutingStrategy?,
    val audioOutputRouter: AudioOutputRouter<AudioOutputDevice>?,
    val audioOutputDeviceNameProvider: AudioOutputDeviceNameProvider?
) {
    /**
     * The audio call session builder
     * @param discoveryOptions output devices discovery options
     * @param routingStrategy, the strategy to select the most appropriate output as the default
     * @param audioOutputRouter, applies changes to the audio session router
     * @param audioOutputDeviceNameProvider a provider to retrieve friendly names for audio output devices
     */
    class Builder(
        var discoveryOptions: (DiscoveryOptions.Builder.() -> Unit)?,
        var routingStrategy: RoutingStrategy?,
        var audioOutputRouter: AudioOutputRouter<AudioOutputDevice>?,
        var audioOutputDeviceNameProvider: AudioOutputDeviceNameProvider?
    ) {

        /**
         * Builds an [AudioCallSessionOptions] instance
         */
        fun build(): AudioCallSessionOptions =
            AudioCallSessionOptions(
                discoveryOptions = DiscoveryOptions.Builder().apply { discoveryOptions?.invoke(this) }.build(),
                routingStrategy  = routingStrategy,
                audioOutputRouter = audioOutputRouter,
                audioOutputDeviceNameProvider = audioOutputDeviceNameProvider
            )
    }
}
