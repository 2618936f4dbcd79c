package com.privator.core_av.capturer.video

/**
 * Receives the outcome of one capture: either a frame or an error message.
 */
interface CaptureFrameListener {

    /**
     * On frame captured and ready to go!
     */
    fun onSuccess(image: VideoFrame)

    /**
     * On error
     */
    fun onError(reason: String)

}
