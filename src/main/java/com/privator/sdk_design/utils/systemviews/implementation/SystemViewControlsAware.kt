package com.privator.sdk_design.utils.systemviews.implementation

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Binds an activity's system bars to a [SystemViewControlsAwareInstance]; [onUnbind] runs when the
 * activity is destroyed, after the instance has let its window go.
 */
class SystemViewControlsAware(private val onUnbind: () -> Unit) {

    fun bind(activity: FragmentActivity): SystemViewControlsAwareInstance =
        SystemViewControlsAwareInstance(activity.window.decorView).also { instance ->
            activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    instance.dispose()
                    onUnbind()
                }
            })
        }
}
