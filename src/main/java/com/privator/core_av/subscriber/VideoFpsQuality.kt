package com.privator.core_av.subscriber

import com.google.gson.annotations.SerializedName

/**
 * Sets the maximum amount of frame to receive per second.
 */
enum class VideoFpsQuality(val quality: Int = -1) : VideoQuality {
    /**
     * Gson writes the quality number as a string, e.g. HIGH_FPS as "2".
     */
    @SerializedName("-1")
    AUTO(-1),

    @SerializedName("0")
    LOW_FPS(0),

    @SerializedName("1")
    MEDIUM_FPS(1),

    @SerializedName("2")
    HIGH_FPS(2);
}
