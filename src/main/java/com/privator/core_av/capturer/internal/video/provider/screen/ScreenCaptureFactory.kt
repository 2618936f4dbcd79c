package com.privator.core_av.capturer.internal.video.provider.screen

import android.app.Activity
import android.content.ComponentCallbacks
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.media.projection.MediaProjectionManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.privator.core_av.capturer.video.provider.FrameQuality
import kotlinx.coroutines.CompletableDeferred
import kotlin.math.max
import kotlin.math.roundToInt

/** What screen capture needs from the device: the user's consent, the screen's size, a quality for it. */
internal object ScreenCaptureFactory {

    /** The longest side of a screen frame, and its rate. */
    private const val MAX_SIDE = 1280
    private const val SCREEN_FPS = 15

    /** The user's answer to the screen capture request: the projection's data when granted. */
    class PermissionResult(val resultCode: Int, val data: Intent?) {

        /** The intent that starts the projection, or null when the user refused. */
        fun dispatcher(): Intent? = data.takeIf { resultCode == Activity.RESULT_OK }
    }

    /** The screen's size in pixels (width, height). */
    fun screenSize(context: Context): Pair<Int, Int> =
        context.resources.displayMetrics.let { it.widthPixels to it.heightPixels }

    /** The screen's size scaled so that its longest side is at most [MAX_SIDE], at [SCREEN_FPS]. */
    fun defaultFrameQuality(context: Context): FrameQuality {
        val (width, height) = screenSize(context)
        val scale = minOf(1.0, MAX_SIDE.toDouble() / max(1, max(width, height)))
        return FrameQuality((width * scale).roundToInt(), (height * scale).roundToInt(), SCREEN_FPS)
    }

    /** Asks the user, from [activity], to let the app capture the screen; [key] names the request. */
    fun createPermissionRequester(activity: AppCompatActivity, key: String): ScreenPermissionRequester = object : ScreenPermissionRequester {

        private val result = CompletableDeferred<PermissionResult?>()
        private var launcher: ActivityResultLauncher<Intent>? = null
        private val qualityListeners = mutableListOf<ComponentCallbacks>()

        override fun addQualityListener(listener: (Int) -> Unit) {
            val callbacks = object : ComponentCallbacks {
                override fun onConfigurationChanged(newConfig: Configuration) = listener(newConfig.orientation)
                @Deprecated("Deprecated in Java")
                override fun onLowMemory() = Unit
            }
            qualityListeners += callbacks
            activity.registerComponentCallbacks(callbacks)
        }

        override suspend fun awaitPermissionResult(): PermissionResult? {
            if (launcher == null && !result.isCompleted) {
                val projection = activity.getSystemService(MediaProjectionManager::class.java)
                    ?: return null.also { result.complete(null) }
                launcher = activity.activityResultRegistry.register(key, ActivityResultContracts.StartActivityForResult()) {
                    result.complete(PermissionResult(it.resultCode, it.data))
                }.also { it.launch(projection.createScreenCaptureIntent()) }
            }
            return result.await()
        }

        override fun dispose() {
            launcher?.unregister()
            qualityListeners.forEach { activity.unregisterComponentCallbacks(it) }
            qualityListeners.clear()
            if (!result.isCompleted) result.complete(null)
        }
    }
}
