package com.privator.core_av.subscriber

import com.google.gson.annotations.SerializedName

/**
 * Sets the subscribed stream resolution to the chosen preset.
 */
enum class VideoResolutionQuality(val quality: Int = -1) : VideoQuality {
    /**
     * Gson writes the quality number as a string, e.g. HIGH as "1".
     */
    @SerializedName("-1")
    AUTO(-1),

    @SerializedName("0")
    LOW(0),

    @SerializedName("1")
    HIGH(1);
}
