/*
 * Extension helpers to test whether a video controller's frame provider is a screen provider.
 */
@file:JvmName("ScreenCapturerKt")

package com.privator.core_av.capturer

import com.privator.core_av.capturer.video.VideoController
import com.privator.core_av.capturer.video.dispatcher.FrameDispatcher
import com.privator.core_av.capturer.video.provider.screen.ScreenFrameProvider

/**
 * A null controller yields false, because null is never a ScreenFrameProvider.
 */
val VideoController<*, *>?.isScreen
    get() = this?.frameProvider is ScreenFrameProvider

/**
 * Runs the block only for screen controllers, discards its result and returns whether it ran.
 */
@Suppress("UNCHECKED_CAST")
fun VideoController<*, *>?.isScreen(block: VideoController<ScreenFrameProvider, FrameDispatcher>.() -> Any?): Boolean = if (isScreen) {
    block(this as VideoController<ScreenFrameProvider, FrameDispatcher>)
    true
} else false
