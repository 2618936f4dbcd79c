/*
 * Holds one ICE candidate: its media line index, media id and optional candidate text.
 */
package com.privator.core_av.networking.internal.models

data class Candidate(
        var sdpMLineIndex: Int,
        var sdpMid: String,
        var candidate: String ?
) {
    override fun toString(): String = "Candidate(sdpMLineIndex=$sdpMLineIndex, sdpMid='$sdpMid', candidate=$candidate)"
}
