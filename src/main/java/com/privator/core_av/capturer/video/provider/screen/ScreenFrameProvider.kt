package com.privator.core_av.capturer.video.provider.screen

import androidx.appcompat.app.AppCompatActivity
import com.privator.core_av.capturer.internal.video.provider.screen.ScreenCaptureFrameProvider
import com.privator.core_av.capturer.video.provider.FrameProvider
import java.lang.ref.WeakReference

/**
 * Frame provider for screen capture.
 */
interface ScreenFrameProvider : FrameProvider {

    companion object {

        /**
         * Held weakly so a provider that nothing else references can be collected. get then builds
         * a new one, as it also does once the old one leaves STARTED.
         */
        private var currentProvider: WeakReference<ScreenFrameProvider>? = null

        /**
         * Get screen frame provider instance.
         * A provider that is still started is reused, otherwise a new one is created.
         *
         * @param context context used to create the provider
         * @return [ScreenFrameProvider]
         */
        internal fun get(context: AppCompatActivity): ScreenFrameProvider =
                currentProvider?.get()?.takeIf { it.state == FrameProvider.State.STARTED }
                        ?: ScreenCaptureFrameProvider(context).apply { currentProvider = WeakReference(this) }
    }
}
