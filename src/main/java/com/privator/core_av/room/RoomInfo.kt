package com.privator.core_av.room

import com.privator.core_av.networking.internal.models.IceServer
import com.privator.core_av.peerconnection.toPeerIceServers
import org.webrtc.PeerConnection

/**
 * Room info contains room infos such as room id, session id and room type
 */
data class RoomInfo internal constructor(
    val roomType: RoomType,
    val roomId: String? = null,
    val sessionId: String? = null
) {
    /**
     * Null unless the secondary constructor ran. It is declared in the body, so data-class equals,
     * hashCode, toString and copy ignore it, and a copy() comes back with null.
     */
    var iceServers: List<PeerConnection.IceServer>? = null

    /**
     * Constructs a room info object with the given ice servers
     *
     * @param peerConnectionIceServers
     * @param roomType
     * @param roomId
     * @param sessionId
     */
    internal constructor(
        peerConnectionIceServers: ArrayList<IceServer>,
        roomType: RoomType,
        roomId: String? = null,
        sessionId: String? = null
    ) : this(roomType, roomId, sessionId) {
        // Runs after the primary constructor, turning the networking models into WebRTC ice
        // servers.
        this.iceServers = peerConnectionIceServers.toPeerIceServers()
    }
}
