/*
 * Keeps weak references to activities in creation order and reports the most recent one still
 * alive. start registers application lifecycle callbacks that add an activity when it is created
 * and remove it when it is destroyed, and stop unregisters them. Both start and stop return
 * whether anything changed. Pause, resume and stop events are forwarded to
 * ActivityLifecycleListeners read from the shared INSTANCE.
 */
package com.privator.android_sdk.utils

import android.annotation.TargetApi
import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList

internal class ActivityTracker {
    /**
     * Entries are appended in creation order, so later indices hold newer activities. Mutation is
     * asserted to happen on the main thread in trackActivity and untrackActivity.
     */
    private val activities = ArrayList<WeakReference<Activity?>>()
    /**
     * This is a read-only view over activities, not a copy, so callers of getActivities see later
     * additions and removals but cannot change the list.
     */
    private val activitiesView: MutableList<WeakReference<Activity?>> = Collections.unmodifiableList(activities)
    /**
     * Copy-on-write lets the lifecycle callbacks iterate while listeners are added or removed.
     * Duplicates are possible because add always appends.
     */
    private val listeners = CopyOnWriteArrayList<ActivityLifecycleListener>()
    private var registration: LifecycleRegistration? = null

    fun trackActivity(activity: Activity) {
        MainThreadChecker.assertOnMainThread(Thread.currentThread())
        activities.add(WeakReference(activity))
    }

    /**
     * Returns true only on the call that actually registers. While a registration is held, later
     * calls return false until stop clears it.
     */
    fun start(application: Application): Boolean {
        if (registration == null) {
            val lifecycleRegistration = LifecycleRegistration.create(application, this)
            if (lifecycleRegistration != null) {
                lifecycleRegistration.register()
                registration = lifecycleRegistration
                return true
            }
        }
        return false
    }

    fun addListener(listener: ActivityLifecycleListener): Boolean {
        return listeners.add(listener)
    }

    fun untrackActivity(activity: Activity) {
        MainThreadChecker.assertOnMainThread(Thread.currentThread())
        removeReference(activities, activity)
    }

    /**
     * Returns false when nothing is registered, so a second call after a successful stop does
     * nothing.
     */
    fun stop(): Boolean {
        val lifecycleRegistration = registration
        if (lifecycleRegistration != null) {
            lifecycleRegistration.unregister()
            registration = null
            return true
        }
        return false
    }

    fun removeListener(listener: ActivityLifecycleListener): Boolean {
        return listeners.remove(listener)
    }

    fun getActivities(): List<WeakReference<Activity?>> {
        return activitiesView
    }

    /**
     * Walks from the newest reference back and returns the first whose activity has not been
     * collected. Cleared references are skipped rather than removed, and an empty list gives null.
     */
    val currentActivity: Activity?
        get() {
            val references = getActivities()

            if (references.isEmpty())
                return null

            for (i in references.indices.reversed()) {
                val reference = references[i]
                val activity = reference.get()
                if (activity != null) {
                    return activity
                }
            }
            return null
        }

    internal abstract class LifecycleRegistration {
        abstract fun register()
        abstract fun unregister()

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private class ApplicationLifecycleRegistration(
                private val application: Application,
                private val tracker: ActivityTracker
        ) : LifecycleRegistration() {

            // Created and destroyed events keep the tracker's list in step, while started and
            // save-state events are ignored.
            private val callbacks: Application.ActivityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    tracker.trackActivity(activity)
                }

                override fun onActivityDestroyed(activity: Activity) {
                    tracker.untrackActivity(activity)
                }

                override fun onActivityPaused(activity: Activity) {
                    // listeners are notified through the shared tracker instance
                    for (listener in ActivityTracker.INSTANCE.listeners) {
                        listener.onActivityPaused(activity)
                    }
                }

                override fun onActivityResumed(activity: Activity) {
                    for (listener in ActivityTracker.INSTANCE.listeners) {
                        listener.onActivityResumed(activity)
                    }
                }

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                    // No-op
                }

                override fun onActivityStarted(activity: Activity) {
                    // No-op
                }

                override fun onActivityStopped(activity: Activity) {
                    for (listener in ActivityTracker.INSTANCE.listeners) {
                        listener.onActivityStopped(activity)
                    }
                }
            }

            override fun register() {
                application.registerActivityLifecycleCallbacks(callbacks)
            }

            override fun unregister() {
                application.unregisterActivityLifecycleCallbacks(callbacks)
            }
        }

        companion object {
            fun create(
                    application: Application,
                    tracker: ActivityTracker
            ): LifecycleRegistration {
                return ApplicationLifecycleRegistration(application, tracker)
            }
        }
    }

    internal interface ActivityLifecycleListener {
        fun onActivityPaused(activity: Activity)
        fun onActivityResumed(activity: Activity)
        fun onActivityStopped(activity: Activity)
    }

    companion object {
        /**
         * Compares by identity and removes only the first match. It returns right after removeAt,
         * so no index is shifted under the loop. A null needle matches the first cleared
         * reference.
         */
        private fun removeReference(haystack: MutableList<WeakReference<Activity?>>, needle: Activity?): Boolean {
            for (i in haystack.indices) {
                if (haystack[i].get() === needle) {
                    haystack.removeAt(i)
                    return true
                }
            }
            return false
        }

        val INSTANCE: ActivityTracker = ActivityTracker()

        fun getInstance(): ActivityTracker = INSTANCE
    }
}
