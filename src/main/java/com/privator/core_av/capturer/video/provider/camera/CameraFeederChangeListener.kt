package com.privator.core_av.capturer.video.provider.camera

/**
 * A [CameraFeederChangeListener] is a listener used to switch between camera feeders.
 */
interface CameraFeederChangeListener {

    /**
     * This callback is called once a new [CameraVideoFeeder] is assigned to a [CameraFrameProvider].
     *
     * @param feeder the [CameraVideoFeeder] assigned to the [CameraFrameProvider]
     * @param switched a [Boolean] indicating whether the feeder has been switched
     */
    fun onFeederChanged(feeder: CameraVideoFeeder, switched: Boolean)
}
