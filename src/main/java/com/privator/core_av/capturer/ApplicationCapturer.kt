package com.privator.core_av.capturer

import com.privator.core_av.capturer.audio.AudioController
import com.privator.core_av.capturer.video.VideoController
import com.privator.core_av.capturer.video.dispatcher.FrameDispatcher
import com.privator.core_av.capturer.video.provider.application.ApplicationFrameProvider

/**
 * Specific capturer interface configured to use the application as frame source.
 */
interface ApplicationCapturer : Capturer<VideoController<ApplicationFrameProvider, FrameDispatcher>, AudioController>
