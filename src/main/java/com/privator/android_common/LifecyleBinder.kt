/*
 * Forwards an activity's lifecycle events to a LifecycleEvents callback through an anonymous
 * observer added to the activity's lifecycle. The observer removes itself on destroy, so the
 * callback is held only until then. Calling bind twice for one activity forwards each event twice.
 */
package com.privator.android_common

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

object LifecyleBinder {

    fun bind(activity: FragmentActivity, lifecycleEvents: LifecycleEvents) {
        activity.lifecycle.addObserver(object : LifecycleObserver, LifecycleEvents {

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            override fun start() = lifecycleEvents.start()

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            override fun resume() = lifecycleEvents.resume()

            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            override fun create() = lifecycleEvents.create()

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            override fun pause() = lifecycleEvents.pause()

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            override fun stop() = lifecycleEvents.stop()

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            override fun destroy() {
                lifecycleEvents.destroy()
                // Removed after the destroy callback runs, so that callback still sees the event
                // before the lifecycle drops the observer.
                activity.lifecycle.removeObserver(this)
            }
        })
    }

}
