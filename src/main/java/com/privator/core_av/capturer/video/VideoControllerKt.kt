/*
 * Extension functions drive a VideoController through its lifecycle: each checks the current
 * state, sets the new one, calls the controller's matching hook and notifies the observers. The
 * state defaults to DISPOSED. init runs only from DISPOSED, start only from INITIALIZED or
 * STOPPED, and stop only from STARTED. dispose and fail clear the observers after notifying them.
 */
@file:JvmName("VideoControllerKt")

package com.privator.core_av.capturer.video

import android.os.Looper
import com.badoo.mobile.util.WeakHandler
import com.privator.android_common.FieldProperty
import com.privator.android_common.observer.BaseObserverCollection
import java.lang.reflect.Proxy
import java.util.concurrent.Executors

/**
 * The private setter keeps state changes inside this file's lifecycle functions.
 */
internal var VideoController<*, *>.mState: VideoController.State by FieldProperty({ VideoController.State.DISPOSED })
    private set

var VideoController<*, *>.observers: VideoControllerObserverCollection by FieldProperty({
    val handler = WeakHandler(Looper.getMainLooper())
    val executor = Executors.newSingleThreadExecutor()
    // Calls on the returned proxy are routed to a BaseObserverCollection that holds a main-looper
    // handler and a single-thread executor.
    @Suppress("UNCHECKED_CAST") Proxy.newProxyInstance(VideoControllerObserverCollection::class.java.classLoader, arrayOf(VideoControllerObserverCollection::class.java), if (executor != null) BaseObserverCollection<Any?>(handler, executor) else BaseObserverCollection<Any?>(handler)) as VideoControllerObserverCollection
})

/**
 * Called when user wants to dispose the controller
 */
fun VideoController<*, *>.dispose() {
    if (mState == VideoController.State.DISPOSED) return
    mState = VideoController.State.DISPOSED
    onDispose()
    observers.onStateChanged(mState)
    // DISPOSED is broadcast before clearing, so current observers still see it.
    observers.clear()
}

/**
 * Fail method to trigger failure state
 */
fun VideoController<*, *>.fail() {
    if (mState == VideoController.State.FAILED) return
    mState = VideoController.State.FAILED
    onFailure()
    observers.onStateChanged(mState)
    observers.clear()
}

/**
 * Init method to trigger initializing and initialized states
 */
fun VideoController<*, *>.init() {
    // A FAILED controller cannot be initialized again, since only DISPOSED passes this check.
    if (mState != VideoController.State.DISPOSED) return
    mState = VideoController.State.INITIALIZING
    observers.onStateChanged(mState)
    onInit()
    mState = VideoController.State.INITIALIZED
    observers.onStateChanged(mState)
}

/**
 * Start method to trigger started state
 */
fun VideoController<*, *>.start() {
    // will start from init or stop
    if (mState != VideoController.State.STOPPED && mState != VideoController.State.INITIALIZED) return
    // The state is already STARTED when onStart runs.
    mState = VideoController.State.STARTED
    onStart()
    observers.onStateChanged(mState)
}

/**
 * Stop method to trigger stopped state
 */
fun VideoController<*, *>.stop() {
    // will stop from start
    if (mState != VideoController.State.STARTED) return
    mState = VideoController.State.STOPPED
    onStop()
    observers.onStateChanged(mState)
}
