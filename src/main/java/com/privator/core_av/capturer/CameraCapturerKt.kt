/*
 * Tests whether a possibly null video controller draws frames from a camera provider, and runs a
 * block on it narrowed to that type.
 */
@file:JvmName("CameraCapturerKt")

package com.privator.core_av.capturer

import com.privator.core_av.capturer.video.VideoController
import com.privator.core_av.capturer.video.dispatcher.FrameDispatcher
import com.privator.core_av.capturer.video.provider.camera.CameraFrameProvider

inline val VideoController<*, *>?.isCamera: Boolean get() {
    return this?.frameProvider is CameraFrameProvider
}

inline fun VideoController<*, *>?.isCamera(crossinline block: VideoController<CameraFrameProvider, FrameDispatcher>?.() -> Any?): Boolean {
    // The block's return value is dropped; only the check result is returned.
    if (!isCamera) return false
    (this as VideoController<CameraFrameProvider, FrameDispatcher>).block()
    return true
}
