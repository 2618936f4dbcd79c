package com.privator.android_common

/** The lifecycle events of an activity, as [LifecyleBinder] forwards them. */
interface LifecycleEvents {
    fun create() {}
    fun start() {}
    fun resume() {}
    fun pause() {}
    fun stop() {}
    fun destroy() {}
}
