package com.privator.core_av.capturer

import com.privator.core_av.capturer.audio.AudioController
import com.privator.core_av.capturer.video.VideoController
import com.privator.core_av.capturer.video.dispatcher.FrameDispatcher
import com.privator.core_av.capturer.video.provider.camera.CameraFrameProvider

/**
 * Specific capturer interface configured to use a camera as frame source.
 */
interface CameraCapturer : Capturer<VideoController<CameraFrameProvider, FrameDispatcher>, AudioController>
