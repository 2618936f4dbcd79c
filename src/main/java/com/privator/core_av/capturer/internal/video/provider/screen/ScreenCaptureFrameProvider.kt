/*
 * Screen-capture frame provider that waits for a screen-share permission result before any
 * capturer exists. checkPermissions starts at most one permission request per instance, stores the
 * returned projection intent, and then runs the success or failure callback. onInit and onStart
 * both go through it, so the parent's init and start run only once an intent is set.
 * createCapturer builds the capturer from that intent, with a projection callback that disposes
 * this provider when the projection stops.
 */
package com.privator.core_av.capturer.internal.video.provider.screen

import android.content.Intent
import android.media.projection.MediaProjection
import androidx.appcompat.app.AppCompatActivity
import com.privator.core_av.capturer.internal.video.provider.CapturerFrameProvider
import com.privator.core_av.capturer.internal.video.provider.screen.ScreenCaptureFactory.PermissionResult
import com.privator.core_av.capturer.video.dispatcher.FrameDispatcher
import com.privator.core_av.capturer.video.provider.FrameProvider
import com.privator.core_av.capturer.video.provider.FrameQuality
import com.privator.core_av.capturer.video.provider.dispose
import com.privator.core_av.capturer.video.provider.fail
import com.privator.core_av.capturer.video.provider.screen.ScreenFrameProvider
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import org.webrtc.ScreenCapturerAndroid

/**
 * Captures frames from whole device's screen by means of [ScreenCapturerAndroid] and composed by [CapturerFrameProvider].
 */
internal class ScreenCaptureFrameProvider internal constructor(context: AppCompatActivity, capturer: ScreenCapturerAndroid? = null) : CapturerFrameProvider<ScreenCapturerAndroid>(context, capturer), ScreenFrameProvider {

    /**
     * Set only from the permission job's result; while null, createCapturer returns null and
     * checkPermissions takes the failure path.
     */
    internal var projectionIntent: Intent? = null
    /**
     * Kept after the first request, so later calls only attach completion handlers instead of
     * asking again; cancelled in onDispose.
     */
    internal var permissionJob: Deferred<PermissionResult?>? = null
    /**
     * Handed to each new capturer; onStop and onDispose clear it, so a capturer created after that
     * gets no stop callback.
     */
    internal var projectionCallback: MediaProjection.Callback? = object : MediaProjection.Callback() {
        override fun onStop() {
            this@ScreenCaptureFrameProvider.dispose()
        }
    }

   
    internal var permissionRequester: ScreenPermissionRequester? = ScreenCaptureFactory.createPermissionRequester(context, ScreenFrameProvider::class.simpleName!!)
    private var frameQuality2: FrameQuality = ScreenCaptureFactory.defaultFrameQuality(context)
    private var qualityListenerAdded = false
    /**
     * Equal values are ignored so a running capturer is not reformatted; before a capturer exists,
     * only the stored value changes.
     */
    override var frameQuality: FrameQuality
        set(value) {
            if (frameQuality2 == value) return
            frameQuality2 = value
            capturer?.changeCaptureFormat(value.width, value.height, value.fps)
        }
        get() = frameQuality2

    /**
     * Requests the screen share permission only if not already requested
     *
     * @param success callback of success result
     * @param failure callback of failure result
     */
    internal fun checkPermissions(success: () -> Unit, failure: (() -> Unit)? = null) {
        if (permissionJob == null)
            permissionJob = MainScope().async {
                permissionRequester?.awaitPermissionResult()?.apply { projectionIntent = dispatcher() }
            }

        // The handler also runs when the job has already finished, so every call gets exactly one
        // of the two callbacks.
        permissionJob?.invokeOnCompletion {
            if (projectionIntent != null) success()
            else failure?.invoke()
        }
    }

    override fun createCapturer(context: AppCompatActivity) = projectionIntent?.let { ScreenCapturerAndroid(it, projectionCallback) }

    override fun onInit(frameDispatcher: FrameDispatcher) {
        
        // The parent init is deferred until permission is granted because createCapturer needs the
        // intent.
        checkPermissions({ super<CapturerFrameProvider>.onInit(frameDispatcher) }) {
            fail(FrameProvider.Exception("User denied permissions"))
        }
    }

    override fun onStart(width: Int, height: Int, fps: Int) {
        // The flag keeps this listener from being registered again on later starts; its Int
        // argument is not used.
        if (!qualityListenerAdded) permissionRequester?.addQualityListener {
            val quality = FrameQualityHelper.adjustFrameQuality(frameQuality) { true }
            frameQuality = quality
            dispatcher?.frameQuality = quality
        }
        qualityListenerAdded = true
        // The width, height and fps arguments are replaced by the current frameQuality; a denial
        // here only skips the start.
        checkPermissions({ super<CapturerFrameProvider>.onStart(frameQuality.width, frameQuality.height, frameQuality.fps) })
    }

    override fun onStop() {
        projectionCallback = null
        super<CapturerFrameProvider>.onStop()
    }

    override fun onDispose() {
        projectionCallback = null
        permissionJob?.cancel()
        permissionRequester?.dispose()
        permissionRequester = null
        super<CapturerFrameProvider>.onDispose()
    }
}
