/*
 * Tests whether a possibly null video controller draws frames from an application provider, and
 * runs a block on it narrowed to that type.
 */
@file:JvmName("ApplicationCapturerKt")

package com.privator.core_av.capturer

import com.privator.core_av.capturer.video.VideoController
import com.privator.core_av.capturer.video.dispatcher.FrameDispatcher
import com.privator.core_av.capturer.video.provider.application.ApplicationFrameProvider

inline val VideoController<*, *>?.isApplication: Boolean get() {
    return this?.frameProvider is ApplicationFrameProvider
}

inline fun VideoController<*, *>?.isApplication(crossinline block: VideoController<ApplicationFrameProvider, FrameDispatcher>?.() -> Any?): Boolean {
    // Null fails the check, so the cast never receives null.
    if (!isApplication) return false
    (this as VideoController<ApplicationFrameProvider, FrameDispatcher>).block()
    return true
}
