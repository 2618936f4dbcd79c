package com.privator.core_av.networking.internal.models

import org.webrtc.SessionDescription

internal data class AnswerHandshakeMessage(private val sessionDescription: SessionDescription?) : AbstractHandshakeMessage() {
    /**
     * Lowercased enum name of the description's type, e.g. ANSWER gives "answer"; "answer" when no
     * description.
     */
    override var type: String = sessionDescription?.type?.name?.lowercase() ?: "answer"
    /**
     * Null when no description was given.
     */
    var sdp: String ? = sessionDescription?.description

    // Falls back to an answer built from the current sdp when no description was given
    fun getSessionDescription(): SessionDescription = sessionDescription ?: SessionDescription(SessionDescription.Type.ANSWER, sdp)
}
