package com.privator.core_av.networking.internal.models

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

import java.util.HashMap

/**
 * Server stream
 */
internal data class PublishedStreamDescription internal constructor(
    private var to: String? = null,
    private var streamId: String? = null,
    internal var data: JsonElement? = null,
    internal var audio: JsonElement? = null,
    internal var video: JsonElement? = null,
    var attributes: HashMap<String, Any>? = null
) {


    /**
     * State of the stream
     */
    var state: String? = null

    /**
     * True if the remote audio stream is muted
     */
    var audioMuted = false

    /**
     * True if the remote video stream is muted
     */
    var videoMuted = false

    /**
     * True if the stream is the server broadcast stream
     */
    var broadcast = false

    /**
     * True if the stream is a screen sharing stream
     */
    var screen = false


    /**
     * Recomputed from audio on every read; true for any s, or for a u whose c() returns true.
     */
    @Transient
    var hasAudio: Boolean = false
        get() = (audio != null) && ((audio is JsonObject) || ((audio is JsonPrimitive) && (audio as JsonPrimitive).asBoolean))
        private set


    /**
     * Same rule as hasAudio, applied to video.
     */
    @Transient
    var hasVideo: Boolean = false
        get() = (video != null) && ((video is JsonObject) || ((video is JsonPrimitive) && (video as JsonPrimitive).asBoolean))
        private set

    /**
     * The stream id: streamId if not blank, else to if not blank, else the value last set.
     * Setting it updates streamId, the stored id and to.
     */
    var id: String? = null
        get() = (if (streamId.isNullOrBlank()) {
            if (to.isNullOrBlank()) field else to
        } else {
            streamId
        })!!
        /**
         * Writing all three makes later reads return value; a null value makes reads throw
         * NullPointerException.
         */
        internal set(value) {
            streamId = value
            field = value
            to = value
        }


}
