package com.privator.core_av.capturer.video.provider

/**
 * A frame quality.
 *
 * @param [width] is the width of a frame, defaulted to 640 pixels.
 * @param [height] is the height of a frame, defaulted to 480 pixels.
 * @param [fps] is the fps of a frame, defaulted to 30 FPS.
 */
data class FrameQuality(val width: Int = DEFAULT_CAMERA_WIDTH, val height: Int = DEFAULT_CAMERA_HEIGHT, val fps: Int = DEFAULT_CAMERA_FPS) {

    /**
     * Screen share defaults are portrait, 720x1280 (9:16) at 15 fps. Camera defaults are
     * landscape, 640x480 (4:3) at 30 fps. Constructor defaults use only the camera values.
     */
    companion object {

        /**
         * the capture width default resolution
         */
        const val DEFAULT_CAMERA_WIDTH = 640

        /**
         * the capture height default resolution
         */
        const val DEFAULT_CAMERA_HEIGHT = 480

        /**
         * the screen share width default resolution
         */
        const val DEFAULT_SCREEN_SHARE_WIDTH = 720

        /**
         * the screen share height default resolution
         */
        const val DEFAULT_SCREEN_SHARE_HEIGHT = 1280

        /**
         * the capture fps default
         */
        const val DEFAULT_CAMERA_FPS = 30

        /**
         * the screen share fps default
         */
        const val DEFAULT_SCREEN_SHARE_FPS = 15
    }
}
