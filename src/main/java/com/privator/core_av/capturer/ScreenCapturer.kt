package com.privator.core_av.capturer

import com.privator.core_av.capturer.audio.AudioController
import com.privator.core_av.capturer.video.VideoController
import com.privator.core_av.capturer.video.dispatcher.FrameDispatcher
import com.privator.core_av.capturer.video.provider.screen.ScreenFrameProvider

/**
 * Marker interface for screen capturer
 */
interface ScreenCapturer : Capturer<VideoController<ScreenFrameProvider, FrameDispatcher>, AudioController>
