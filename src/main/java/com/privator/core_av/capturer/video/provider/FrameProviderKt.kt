/*
 * Keeps a lifecycle state and an observer collection for each provider and moves providers through
 * guarded state transitions. Each transition returns early from a wrong state, then sets mState
 * before calling the hook, since the default hooks in FrameProvider notify observers only when the
 * state already matches.
 */
@file:JvmName("FrameProviderKt")

package com.privator.core_av.capturer.video.provider

import android.os.Looper
import com.badoo.mobile.util.WeakHandler
import com.privator.android_common.FieldProperty
import com.privator.android_common.observer.BaseObserverCollection
import com.privator.core_av.capturer.internal.video.provider.FrameProviderObserverCollection
import com.privator.core_av.capturer.video.dispatcher.FrameDispatcher
import com.privator.core_av.capturer.video.provider.FrameProvider.State
import java.lang.reflect.Proxy
import java.util.concurrent.Executors

/**
 * New providers report DISPOSED, the only state init accepts.
 */
internal var FrameProvider.mState by FieldProperty { _: FrameProvider -> FrameProvider.State.DISPOSED }
    private set

/**
 * Each provider gets its own proxy collection, built on a main-looper handler and a single-thread
 * executor.
 */
internal var FrameProvider.observers : FrameProviderObserverCollection by FieldProperty { _: FrameProvider ->
    val handler = WeakHandler(Looper.getMainLooper())
    Executors.newSingleThreadExecutor()?.let {
        Proxy.newProxyInstance(FrameProviderObserverCollection::class.java.classLoader,
                arrayOf(FrameProviderObserverCollection::class.java),
                BaseObserverCollection<Any?>(handler, it)) as FrameProviderObserverCollection
    } ?: run {
        Proxy.newProxyInstance(FrameProviderObserverCollection::class.java.classLoader,
                arrayOf(FrameProviderObserverCollection::class.java),
                BaseObserverCollection<Any?>(handler)) as FrameProviderObserverCollection
    }
}

fun FrameProvider.dispose() {
    if (state == State.DISPOSED) return
    mState = State.DISPOSED
    onDispose()
    // Clearing comes after onDispose so observers still receive the dispose notice.
    observers.clear()
}

fun FrameProvider.fail(exception: FrameProvider.Exception) {
    if (state == State.FAILED) return
    mState = State.FAILED
    onFailure(exception)
    observers.clear()
}

fun FrameProvider.init(frameDispatcher: FrameDispatcher)  {
    if (state != State.DISPOSED) return
    // INITIALIZING is visible while onInit runs.
    mState = State.INITIALIZING
    onInit(frameDispatcher)
    mState = State.INITIALIZED
}

fun FrameProvider.start() {
    // From STARTED, FAILED or DISPOSED, start does nothing.
    if (state != State.STOPPED && state != State.INITIALIZED) return
    mState = State.STARTED
    onStart(frameQuality.width, frameQuality.height, frameQuality.fps)
}

fun FrameProvider.stop() {
    if (state != State.STARTED) return
    mState = State.STOPPED
    onStop()
}
