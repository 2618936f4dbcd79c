/*
 * Keeps one SystemViewControlsAwareInstance per FragmentActivity in a shared map and routes
 * observer and offset calls to it. The first addObserver for an activity binds a new
 * SystemViewControlsAware whose callback removes that activity's entry, so a later addObserver
 * binds a fresh one. getOffsets and removeObserver do nothing for an activity without an entry.
 */
package com.privator.sdk_design.utils.systemviews

import androidx.fragment.app.FragmentActivity
import com.privator.sdk_design.utils.systemviews.implementation.SystemViewControlsAware
import com.privator.sdk_design.utils.systemviews.implementation.SystemViewControlsAwareInstance

interface SystemViewLayoutOffsetListener {

    companion object Instance {

        private val systemViewControlsAwareInstances = HashMap<FragmentActivity, SystemViewControlsAwareInstance>()

        private operator fun get(mContext: FragmentActivity) = systemViewControlsAwareInstances[mContext]

        private fun getOrCreate(mContext: FragmentActivity) =
                when {
                    systemViewControlsAwareInstances.containsKey(mContext) -> systemViewControlsAwareInstances[mContext]!!
                    else -> {
                        SystemViewControlsAware { systemViewControlsAwareInstances.remove(mContext) }.bind(mContext)
                    }
                }

        fun addObserver(mContext: FragmentActivity, observer: SystemViewLayoutObserver, removeOnInsetChanged: Boolean = false) {
            // Binds an instance on first use and stores it, so the lookup on the next line is
            // never null.
            systemViewControlsAwareInstances[mContext] = getOrCreate(mContext)
            systemViewControlsAwareInstances[mContext]!!.addObserver(observer, removeOnInsetChanged)
        }

        fun getOffsets(mContext: FragmentActivity) {
            get(mContext)?.getOffsets()
        }

        fun removeObserver(mContext: FragmentActivity, observer: SystemViewLayoutObserver) {
            get(mContext)?.removeObserver(observer)
        }

    }
}
