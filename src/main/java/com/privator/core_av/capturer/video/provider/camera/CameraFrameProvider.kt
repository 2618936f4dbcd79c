package com.privator.core_av.capturer.video.provider.camera

import androidx.appcompat.app.AppCompatActivity
import com.privator.core_av.capturer.internal.video.provider.camera.CameraFrameProviderImpl
import com.privator.core_av.capturer.video.provider.FrameProvider
import com.privator.core_av.capturer.video.provider.FrameQuality
import java.lang.ref.WeakReference

/**
 * [CameraFrameProvider] is a class able to provide camera captured frames to an output capturer.
 */
interface CameraFrameProvider : FrameProvider {

    companion object {

        /**
         * Weak so that this cache never keeps a provider alive once every caller has dropped it.
         */
        private var currentProvider: WeakReference<CameraFrameProvider>? = null

        /**
         * Hands back the last created provider only while it is still reachable and in STARTED
         * state. A stopped or collected one is replaced by a fresh instance, so separate calls may
         * return different objects.
         */
        internal fun get(context: AppCompatActivity): CameraFrameProvider {
            // keeping a ref of the last provider created
            return currentProvider?.get()?.takeIf { it.state == FrameProvider.State.STARTED }
                ?: CameraFrameProviderImpl(context = context).also {
                    // Only a newly created provider is cached. Returning the reused one leaves the
                    // reference as it is.
                    currentProvider = WeakReference(it)
                }
        }
    }

    /**
     * Return the list of all camera feeders [CameraVideoFeeder.FRONT_CAMERA].
     */
    val frontCameraFeeders: List<CameraVideoFeeder>

    /**
     * Return the list of all camera feeders [CameraVideoFeeder.BACK_CAMERA].
     */
    val backCameraFeeders: List<CameraVideoFeeder>

    /**
     * Return the current selected camera feeder; can be either a [CameraVideoFeeder.FRONT_CAMERA] or a [CameraVideoFeeder.BACK_CAMERA].
     */
    val currentCameraFeeder: CameraVideoFeeder?

    /**
     * Set a new [CameraVideoFeeder] to the [CameraFrameProvider].
     *
     * @param feederCamera which feeder to use, either [CameraVideoFeeder.FRONT_CAMERA] and [CameraVideoFeeder.BACK_CAMERA]
     * @param cameraFeederChangeListener a [CameraFeederChangeListener] notified when the feeder changes
     * @return [CameraFrameProvider]
     */
    fun setVideoFeeder(feederCamera: CameraVideoFeeder, cameraFeederChangeListener: CameraFeederChangeListener? = null): CameraFrameProvider

    /**
     * Switch to the next [CameraVideoFeeder] available in the [CameraFrameProvider].
     *
     * @param cameraFeederChangeListener a [CameraFeederChangeListener] notified when the feeder changes
     * @return [CameraFrameProvider]
     */
    fun switchVideoFeeder(cameraFeederChangeListener: CameraFeederChangeListener? = null): CameraFrameProvider

    /**
     * Gets the nearest supported [FrameQuality].
     *
     * @param desiredFrameQuality for which a nearest [FrameQuality] is needed
     */
    fun getNearestCaptureQualitySupported(desiredFrameQuality: FrameQuality): FrameQuality
}
