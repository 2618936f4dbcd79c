package com.privator.core_av.capturer.video.provider.application

import androidx.appcompat.app.AppCompatActivity
import com.privator.core_av.capturer.internal.video.provider.application.ActivityFrameProvider
import com.privator.core_av.capturer.video.provider.FrameProvider
import java.lang.ref.WeakReference

interface ApplicationFrameProvider : FrameProvider {

    companion object {

        /**
         * Held weakly, so the cached provider can be garbage collected once nothing else
         * references it, after which get builds a new one.
         */
        private var currentProvider: WeakReference<ActivityFrameProvider>? = null

        /**
         * Returns the cached provider only while its state is STARTED, ignoring the passed
         * activity; otherwise builds one for this activity and caches it.
         */
        internal fun get(context: AppCompatActivity): ActivityFrameProvider {
            // keeping a ref of the last provider created
            return currentProvider?.get()?.takeIf { it.state == FrameProvider.State.STARTED }
                ?: ActivityFrameProvider(activity = context).also {
                    currentProvider = WeakReference(it)
                }
        }
    }
}
