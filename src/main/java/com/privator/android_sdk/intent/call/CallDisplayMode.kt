package com.privator.android_sdk.intent.call

/**
 * Where the call UI is shown: foreground, picture in picture, or background.
 */
enum class CallDisplayMode {
    /**
     * The call became in foreground mode
     */
    FOREGROUND,

    /**
     * The call became in foreground mode and opened in picture in picture
     */
    FOREGROUND_PICTURE_IN_PICTURE,

    /**
     * The call became in background mode
     */
    BACKGROUND
}
