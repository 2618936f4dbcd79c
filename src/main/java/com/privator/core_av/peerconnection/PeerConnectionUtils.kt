package com.privator.core_av.peerconnection

import com.privator.core_av.networking.internal.models.Candidate
import com.privator.core_av.networking.internal.models.IceServer
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection

/**
 * Utility method to convert from [IceCandidate] to backend [Candidate]
 *
 * @receiver [IceCandidate]
 * @return backend [Candidate]
 */
public fun IceCandidate?.toCandidate(): Candidate  =
        this?.let { Candidate(sdpMLineIndex, sdpMid, "a=$sdp") } ?: Candidate(0, "end", "end")

/**
 * Utility method to convert [IceServer]s from backend to webrtc PeerConnection format
 *
 * @receiver [IceServer]
 * @return webrtc format ice server list
 */
public fun List<IceServer>?.toPeerIceServers(): List<PeerConnection.IceServer> =
        this?.map { it.toPeerIceServer() } ?: listOf()

/**
 * Utility method to convert a backend [Candidate] to webrtc [IceCandidate]
 *
 * @receiver backend [Candidate]
 * @return webrtc [IceCandidate]
 */
public fun Candidate?.toIceCandidate(): IceCandidate? = this?.let {
    // A null, empty or whitespace-only candidate string means there is no candidate to add.
    if (it.candidate.isNullOrBlank()) return null
    // Both the bare and the "a=" prefixed end marker are rejected. toCandidate sends "end", while
    // other senders may add the prefix.
    if (it.candidate != "end" && it.candidate != "a=end") {
        // The candidate string is passed on as it is. An "a=" prefix is not removed, so
        // "a=candidate:1 ..." stays prefixed.
        return IceCandidate(sdpMid, sdpMLineIndex, it.candidate)
    }
    return null
}

/**
 * Create default PeerConnection [MediaConstraints]
 *
 * @return default [MediaConstraints]
 */
public fun createDefaultConstraints(): MediaConstraints = MediaConstraints().apply {
    // These are optional pairs, so they act as hints and not as hard requirements.
    optional.add(MediaConstraints.KeyValuePair("RtpDataChannels", "false"))
    optional.add(MediaConstraints.KeyValuePair("EnableDtlsSrtp", "true"))
    optional.add(MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"))
}

/**
 * Create default PeerConnection receive [MediaConstraints]
 *
 * @param [isAudioStreamWanted] true if the intention is to receive the remote audio stream
 * @param [isVideoStreamWanted] true if the intention is to receive the remote video stream
 * @return receive [MediaConstraints]
 */
public fun createReceiveConstraints(isAudioStreamWanted: Boolean? = false, isVideoStreamWanted: Boolean? = false): MediaConstraints = MediaConstraints().apply {
    // Both flags are mandatory. With the defaults, the offer asks to receive neither audio nor
    // video.
    mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveAudio", isAudioStreamWanted.toString()))
    mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveVideo", isVideoStreamWanted.toString()))
}

/**
 * Convert a boolean to string format
 *
 * @param [v] boolean value
 * @return [String] value
 */
public fun booleanToString(v: Boolean = false) = if (v) "true" else "false"

/**
 * Create default PeerConnection sender [MediaConstraints]
 *
 * @param withAudioProcessing whether or not the audio processing is enabled
 *
 * @return default sender [MediaConstraints]
 */
public fun createAudioConstraints(withAudioProcessing: Boolean = false) = MediaConstraints()

/**
 * Converts a [IceServer] to native [PeerConnection.IceServer] format
 *
 * @receiver [IceServer]
 * @return [PeerConnection.IceServer] format of ice server
 */
public fun IceServer.toPeerIceServer(): PeerConnection.IceServer = if (username.isNullOrBlank()) {
    // Credentials are set only when the username is not blank. A credential without a username is
    // dropped.
    PeerConnection.IceServer.builder(url).createIceServer()
} else {
    PeerConnection.IceServer.builder(url)
            .setUsername(username)
            .setPassword(credential)
            .createIceServer()
}
