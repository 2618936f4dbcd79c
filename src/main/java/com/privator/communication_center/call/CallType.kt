/*
 * Lists the call media types; Gson reads and writes each one by its lowercase JSON name.
 */
package com.privator.communication_center.call

import com.google.gson.annotations.SerializedName

/**
 * Call option type
 *
 */
enum class CallType {
    @SerializedName("audio_video")
    AUDIO_VIDEO,

    @SerializedName("audio_only")
    AUDIO_ONLY,

    @SerializedName("audio_upgradable")
    AUDIO_UPGRADABLE
}
