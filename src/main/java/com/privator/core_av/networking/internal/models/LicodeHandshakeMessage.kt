/*
 * Envelope binding a handshake payload to a stream id and optional peer socket, built from a
 * candidate or a session description.
 */
package com.privator.core_av.networking.internal.models

import com.google.gson.annotations.SerializedName
import org.webrtc.SessionDescription

data class LicodeHandshakeMessage(val peerSocket: String ? = null) {

    /**
     * Gson reads streamId or peerId here, and writes streamId.
     */
    @SerializedName(value = "streamId", alternate = ["peerId"]) var streamId: String ? = null

    @SerializedName(value = "msg", alternate = ["mess"]) var msg: AbstractHandshakeMessage ? = null

    constructor(
        id: String,
        candidate: Candidate ?,
        peerSocket: String? = null
    ) : this(peerSocket) {
        this.streamId = id
        this.msg = CandidateHandshakeMessage(candidate)
    }

    constructor(
        id: String,
        sessionDescription: SessionDescription?,
        peerSocket: String? = null
    ) : this(peerSocket) {
        this.streamId = id
        // Case-insensitive match sends OFFER to an offer payload and any other type to an answer;
        // a null description throws at !!.
        this.msg = if (sessionDescription?.type?.name.equals("offer", true)) OfferHandshakeMessage(sessionDescription!!) else AnswerHandshakeMessage(sessionDescription!!)
    }
}
