/*
 * Declares the call module's surface: the ongoing call, call and call UI observers, and per-call
 * verification and display mode. The default methods are built on the abstract ones. The
 * activity-bound observer is removed when LifecyleBinder reports the activity's destroy.
 * removeAllObservers clears both observer kinds. The Call overloads forward only when the call
 * already has an id.
 */
package com.privator.android_sdk.call

import androidx.fragment.app.FragmentActivity
import com.privator.android_common.LifecycleEvents
import com.privator.android_common.LifecyleBinder
import com.privator.android_sdk.intent.call.Call
import com.privator.android_sdk.intent.call.CallDisplayMode
import com.privator.android_sdk.intent.call.CallImpl
import com.privator.android_sdk.module.PrivatorModule

/**
 * The call module of the SDK client: the ongoing call, its observers and display mode.
 */
interface CallModule : PrivatorModule {

    override val name: String
        get() = "CallModule"

    val ongoingCall: CallImpl?

    val isInCall: Boolean

    /** Adds [observer] until [activity] is destroyed. */
    fun addCallObserver(activity: FragmentActivity, observer: CallObserver) {
        addCallObserver(observer)
        // Only destroy acts, so the observer stays added through every pause and stop of the
        // activity.
        LifecyleBinder.bind(activity, object : LifecycleEvents {
            override fun create() = Unit
            override fun start() = Unit
            override fun resume() = Unit
            override fun pause() = Unit
            override fun stop() = Unit
            override fun destroy() = removeCallObserver(observer)
        })
    }

    fun addCallObserver(observer: CallObserver)

    fun removeCallObserver(observer: CallObserver)

    fun removeAllCallObservers()

    fun addCallUIObserver(observer: CallUIObserver)

    fun removeCallUIObserver(observer: CallUIObserver)

    fun removeAllCallUIObservers()

    fun removeAllObservers() {
        removeAllCallObservers()
        removeAllCallUIObservers()
    }

    /** Tells the other participants whether this user's identity is verified. */
    fun setVerified(callId: String, verified: Boolean)

    fun setVerified(call: Call, isVerified: Boolean) {
        // A call with no id yet is skipped without any error.
        call.callInfo.callId?.let { setVerified(it, isVerified) }
    }

    fun setDisplayMode(callId: String, callDisplayMode: CallDisplayMode)

    fun setDisplayMode(call: Call, callDisplayMode: CallDisplayMode) {
        call.callInfo.callId?.let { setDisplayMode(it, callDisplayMode) }
    }
}
