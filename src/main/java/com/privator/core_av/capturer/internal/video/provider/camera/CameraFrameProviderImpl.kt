/*
 * Wraps a WebRTC camera capturer. On creation it uses the Camera2 enumerator when supported,
 * otherwise Camera1, and sorts every device whose formats can be read into front or back feeder
 * lists. It then opens the feeder picked for the side of currentCameraFeeder. Switching goes
 * through capturer.switchCamera with a CameraSwitchCallback, which on success updates
 * currentCameraFeeder, notifies the listener on the core executor and reapplies the capture
 * format. Quality lookups read the current feeder's formats and throw until a capturer exists.
 */
package com.privator.core_av.capturer.internal.video.provider.camera

import androidx.appcompat.app.AppCompatActivity
import com.privator.core_av.PrivatorCoreAV
import com.privator.core_av.capturer.CapturerException
import com.privator.core_av.capturer.internal.video.provider.CapturerFrameProvider
import com.privator.core_av.capturer.video.provider.FrameProvider
import com.privator.core_av.capturer.video.provider.FrameQuality
import com.privator.core_av.capturer.video.provider.fail
import com.privator.core_av.capturer.video.provider.stop
import com.privator.core_av.capturer.video.provider.camera.CameraFeederChangeListener
import com.privator.core_av.capturer.video.provider.camera.CameraFrameProvider
import com.privator.core_av.capturer.video.provider.camera.CameraVideoFeeder
import com.privator.core_av.utils.extensions.deviceNames
import com.privator.core_av.utils.extensions.postTask
import com.privator.core_av.utils.extensions.toFrameQuality
import org.webrtc.Camera1Enumerator
import org.webrtc.Camera2Enumerator
import org.webrtc.CameraEnumerator
import org.webrtc.CameraVideoCapturer

internal class CameraFrameProviderImpl(context: AppCompatActivity, capturer: CameraVideoCapturer? = null) : CapturerFrameProvider<CameraVideoCapturer>(context, capturer), CameraFrameProvider {

    /**
     * Handed to every capturer created in createFrom and set to null on dispose. Errors and
     * freezes go through fail, with fixed text when the message is null, and a disconnect goes
     * through stop.
     */
    internal var eventsHandler: CameraVideoCapturer.CameraEventsHandler? = object : CameraVideoCapturer.CameraEventsHandler {
        override fun onCameraError(message: String?) = fail(FrameProvider.Exception(message
                ?: "Camera failure."))

        override fun onCameraDisconnected() = stop()

        override fun onCameraFreezed(message: String?) = fail(FrameProvider.Exception(message
                ?: "Camera freeze."))

        override fun onCameraOpening(cameraName: String?) {}

        override fun onFirstFrameAvailable() {}

        override fun onCameraClosed() {}
    }

    /**
     * Before createFrom runs, only the FRONT_CAMERA type of this value matters: it makes
     * findAvailableFeeder prefer front devices. It is then replaced by the enumerated feeder.
     */
    override var currentCameraFeeder: CameraVideoFeeder = CameraVideoFeeder.FRONT_CAMERA("0", listOf(defaultFrameQuality()))

    override val frontCameraFeeders: MutableList<CameraVideoFeeder> = mutableListOf()
    override val backCameraFeeders: MutableList<CameraVideoFeeder> = mutableListOf()
    /**
     * A device whose getSupportedFormats throws is skipped entirely. A device reported as both
     * front and back facing lands in both lists. The lists are only appended to here, never
     * cleared.
     */
    private fun populateFeeders(enumerator: CameraEnumerator) = enumerator
            .deviceNames(context)
            .forEach { device ->
                runCatching { enumerator.getSupportedFormats(device).map { it.toFrameQuality() } }
                        .onSuccess { formats ->
                            if (enumerator.isFrontFacing(device)) frontCameraFeeders.add(CameraVideoFeeder.FRONT_CAMERA(device, formats))
                            if (enumerator.isBackFacing(device)) backCameraFeeders.add(CameraVideoFeeder.BACK_CAMERA(device, formats))
                        }
            }

    /**
     * Creates a capturer picking the first available camera. It populates available feeders.
     * If no camera is available it returns null.
     *
     * @param context AppCompatActivity
     * @return CameraVideoCapturer
     */
    override fun createCapturer(context: AppCompatActivity) = with(context) {
        val isSupported = Camera2Enumerator.isSupported(applicationContext)
        val enumerator = if (isSupported) Camera2Enumerator(applicationContext) else Camera1Enumerator(false)
        enumerator.createFrom()
    }

    private fun CameraEnumerator.createFrom(): CameraVideoCapturer? {
        populateFeeders(this)
        // With no enumerated device this returns null, so createCapturer yields null and
        // currentCameraFeeder keeps its initial value.
        val feeder = findAvailableFeeder(currentCameraFeeder) ?: return null
        currentCameraFeeder = feeder
        return createCapturer(currentCameraFeeder.device, eventsHandler)
    }

    private fun findAvailableFeeder(desired: CameraVideoFeeder): CameraVideoFeeder? {
        if (frontCameraFeeders.isEmpty() && backCameraFeeders.isEmpty()) return null
        // If front is desired, this takes the first front feeder, else the last back one; if back
        // is desired, the first back, else the last front. Example: no front feeders, back [b0,
        // b1], desired front gives b1.
        return if (desired is CameraVideoFeeder.FRONT_CAMERA) frontCameraFeeders.firstOrNull()
                ?: backCameraFeeders.lastOrNull()
        else backCameraFeeders.firstOrNull() ?: frontCameraFeeders.lastOrNull()
    }

    /**
     * Provides a supported frame quality nearest to the desired one.
     *
     * @param desiredFrameQuality FrameQuality
     * @throws CapturerException
     * @return FrameQuality
     */
    override fun getNearestCaptureQualitySupported(desiredFrameQuality: FrameQuality): FrameQuality = capturer?.let {
        // The capturer must be non-null, otherwise the chain falls through to the throw. Width and
        // height come from the exact match, else the same-aspect match, else 640x480, and fps is
        // capped at that format's fps. Example: desired 1280x720@60 with a supported 1280x720@30
        // gives 1280x720@30.
        findExactQuality(desiredFrameQuality) ?: findSameAspectQuality(desiredFrameQuality) ?: defaultFrameQuality()
    }?.let { FrameQuality(it.width, it.height, desiredFrameQuality.fps.coerceIn(0, it.fps)) }
            ?: throw CapturerException("Capturer not yet started!")

    /**
     * Matches on width and height only; fps is ignored, and the first match in list order wins.
     */
    private fun findExactQuality(desiredFrameQuality: FrameQuality): FrameQuality? =
            currentCameraFeeder.supportedFormats.find { supportedQuality ->
                supportedQuality.width == desiredFrameQuality.width &&
                        supportedQuality.height == desiredFrameQuality.height
            }

    /**
     * Rejects only formats larger in both dimensions, and compares aspect ratios with exact float
     * equality. Example: for desired 1280x720, 640x360 matches, while 1920x1080 is rejected as
     * larger in both.
     */
    private fun findSameAspectQuality(desiredFrameQuality : FrameQuality): FrameQuality? =
            currentCameraFeeder.supportedFormats.find { supportedQuality ->
                (supportedQuality.width > desiredFrameQuality.width
                        && supportedQuality.height > desiredFrameQuality.height).not()
                        && supportedQuality.width.toFloat() / supportedQuality.height == desiredFrameQuality.width.toFloat() / desiredFrameQuality.height
            }

    /**
     * The cast throws if getInstance returns something other than PrivatorCoreAV.
     */
    private val privatorCore get() = PrivatorCoreAV.getInstance() as PrivatorCoreAV
    private fun defaultFrameQuality() = FrameQuality(640, 480, 30)


    /**
     * Dispose the frame provider, clearing all resources.
     */
    override fun onDispose() {
        // Cleared before the base dispose runs, so later camera events no longer reach this
        // provider.
        eventsHandler = null
        super<CapturerFrameProvider>.onDispose()
    }

    /**
     * @suppress
     */
    internal class CameraSwitchCallback(private val provider: CameraFrameProviderImpl, private val listener: CameraFeederChangeListener?, private val feeder: CameraVideoFeeder) : CameraVideoCapturer.CameraSwitchHandler {
        /**
         * Invoked on success. `isFrontCamera` is true if the new camera is front facing.
         */
        override fun onCameraSwitchDone(isFrontCamera: Boolean) {
            // isFrontCamera is ignored; the feeder captured when the switch was requested becomes
            // current.
            provider.currentCameraFeeder = feeder
            // The listener runs on the core executor with true for success, and the capture format
            // is reapplied for the new camera.
            provider.privatorCore.executor.postTask { listener?.onFeederChanged(feeder, true) }
            provider.refreshCaptureFormat()
        }

        /**
         * Invoked on failure, e.g. camera is stopped or only one camera available.
         */
        override fun onCameraSwitchError(errorDescription: String?) {
            // On failure currentCameraFeeder is left unchanged, and the listener gets false.
            provider.privatorCore.executor.postTask { listener?.onFeederChanged(feeder, false) }
        }
    }

    /**
     * Set the desired feeder.
     *
     * @param feederCamera CameraVideoFeeder
     * @param cameraFeederChangeListener CameraFeederChangeListener?
     */
    override fun setVideoFeeder(feederCamera: CameraVideoFeeder, cameraFeederChangeListener: CameraFeederChangeListener?) = this.also {
        // Requesting the current feeder is a no-op and the listener is never called. The same
        // holds when capturer is null.
        if (currentCameraFeeder == feederCamera) return@also
        capturer?.switchCamera(CameraSwitchCallback(this, cameraFeederChangeListener, feederCamera), feederCamera.device)
    }

    /**
     * Switches between the front and the back camera, if the other side has a feeder.
     */
    override fun switchVideoFeeder(cameraFeederChangeListener: CameraFeederChangeListener?) = this.also {
        // Takes the first feeder of the opposite side; with none available, nothing happens and no
        // listener is called.
        val feeder = if (currentCameraFeeder is CameraVideoFeeder.FRONT_CAMERA) backCameraFeeders.firstOrNull() else frontCameraFeeders.firstOrNull()
        feeder ?: return@also
        setVideoFeeder(feeder, cameraFeederChangeListener)
    }

    /**
     * @suppress
     */
    private fun refreshCaptureFormat() {
        privatorCore.logger?.info(16, message = "New capturing format")
        privatorCore.logger?.debug(16, message = "New capturing format $frameQuality")
        // Reapplies the inherited frameQuality to the newly opened camera.
        capturer?.changeCaptureFormat(frameQuality.width, frameQuality.height, frameQuality.fps)
    }
}
