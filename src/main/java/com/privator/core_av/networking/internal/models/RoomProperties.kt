/*
 * Room settings from the server, with Gson names for the id and bandwidth fields; the room type is
 * derived from a stored p2p flag.
 */
package com.privator.core_av.networking.internal.models

import com.google.gson.annotations.SerializedName
import com.privator.core_av.room.RoomType

import java.util.ArrayList

/**
 * Server room properties.
 */
internal data class RoomProperties(
    @SerializedName("id")
    var roomId: String? = null,
    @SerializedName("defaultVideoBW")
    var defaultVideoBandwidth: Int? = null,
    @SerializedName("maxVideoBW")
    var maxVideoBandwidth: Int? = null,
    var clientId: String? = null,
    var sessionId: String? = null,
    var iceServers: ArrayList<IceServer>? = null,
    var streams: ArrayList<PublishedStreamDescription>? = null
) {


    /**
     * Null until set; null and false both yield ROUTED.
     */
    private var p2p: Boolean? = null

    var type: RoomType? = null
        get() {
            // Ignores the backing field: only p2p == true gives RELAY.
            return if (p2p == true) RoomType.RELAY else RoomType.ROUTED
        }
        set(value) {
            p2p = (value == RoomType.RELAY)
            field = value
        }

}
