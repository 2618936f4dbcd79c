package com.privator.core_av.capturer.video.provider.camera

import com.privator.core_av.capturer.video.provider.FrameQuality

/**
 * [CameraVideoFeeder] is the base class to identify the camera video feeder category, that can be either front/back camera.
 */
sealed class CameraVideoFeeder(open val device: String, open val supportedFormats: List<FrameQuality>) {

    override fun hashCode(): Int = device.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CameraVideoFeeder) return false
        return device == other.device
    }

    /**
     * As a data class, equality here compares both device and supportedFormats, and a FRONT_CAMERA
     * never equals a BACK_CAMERA.
     */
    data class FRONT_CAMERA(override val device: String, override val supportedFormats: List<FrameQuality>) : CameraVideoFeeder(device, supportedFormats)

    data class BACK_CAMERA(override val device: String, override val supportedFormats: List<FrameQuality>) : CameraVideoFeeder(device, supportedFormats)
}
