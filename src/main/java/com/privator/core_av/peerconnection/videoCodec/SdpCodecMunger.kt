package com.privator.core_av.peerconnection.videoCodec

import org.webrtc.SessionDescription
import java.util.regex.Pattern

internal class SdpCodecMunger {

    /**
     * The name must match the media token of an SDP m-line ("audio" or "video"), since it is
     * searched as "m=<name>". A null codec falls back to opus for audio and H264 for video.
     */
    sealed class CodecTrack private constructor(val name: String, val codec: String) {
        class AudioCodecTrack(codec: String? = null) : CodecTrack("audio", codec ?: "opus")
        class VideoCodecTrack(codec: String? = null) : CodecTrack("video", codec ?: "H264")
    }

    /**
     * Function responsible for reordering Media Description Line codec
     * @param preferredPayloadTypes List<String> the list of id's payload types to bring forward
     * @param mLine String the mline read from the sdp
     * @return String the  sorted mline, or null if the mline has no payload types
     */
    private fun preferPayloadTypes(preferredPayloadTypes: List<String>, mLine: String): String? {

        // Payload types are separated by single spaces. Trailing empty pieces are dropped so that
        // a line ending in a space does not produce an empty payload type.
        val elements = mLine.split(" ").dropLastWhile { it.isEmpty() }

        // Three or fewer fields means the m-line has no payload types. Null tells the caller to
        // leave the description untouched.
        if (elements.size <= 3)
            return null

        // An mline looks like m=<media> <port> <proto> <payload types>,
        // so the payload types start at index 3
        val header = elements.subList(0, 3)

        // copy the payloads into another list, so we can remove the payloads we're already moving to the front of the list
        val payloadList: MutableList<String> = ArrayList(elements.subList(3, elements.size))

        // now remove elements that already exist in the preferred list, so we won't be doubly adding any payloadList
        payloadList.removeAll(preferredPayloadTypes)

        // now add all the preferred types to the header, so we preserve the order of those
        val newOrder: MutableList<String> = ArrayList()
        newOrder.addAll(header)
        // The preferred types keep the order in which they were collected. For example, "m=video 9
        // UDP/TLS/RTP/SAVPF 96 97 98" with preferred [98] becomes "m=video 9 UDP/TLS/RTP/SAVPF 98
        // 96 97".
        newOrder.addAll(preferredPayloadTypes)

        // finally, add the remaining types at the end
        newOrder.addAll(payloadList)

        //now build a new line with the whole list of types in the new order
        return newOrder.joinToString(" ")
    }

    /**
     * Function responsible for rewriting the session desription mline adjusting the preferred codec order
     * @param sessionDescription [SessionDescription] the session description to process
     * @param track [String] the media type of the mline to rewrite (audio or video)
     * @param codec [String] the codec preferred
     * @return [SessionDescription] the new session description updated
     */
    private fun preferCodec(sessionDescription: SessionDescription, track: String, codec: String): SessionDescription {
        return try {
            val sdpDescription = sessionDescription.description
            val lines = sdpDescription.split("\r\n").dropLastWhile { it.isEmpty() }.toTypedArray()

            var mLineIndex = -1

            // search the mline index for audio or video
            for (i in lines.indices) {
                // Only the first m-line of this media type is rewritten. Any later m-lines of the
                // same type keep their order.
                if (lines[i].contains("m=$track")) {
                    mLineIndex = i
                    break
                }
            }

            if (mLineIndex == -1) return sessionDescription

            val codecPayloadTypes: MutableList<String> = ArrayList()

            // A regex pattern to find lines like that:
            // a=rtpmap:${PAYLOAD_NUMBER} ${DESIRED_CODEC}/${FREQUENCY}/...
            // whereas {DESIRED_CODEC} is the codec we're preferring. So if we want to search for H264 codec,
            // it will be like :a=rtpmap:123 H264/90000
            val codecPattern = Pattern.compile("^a=rtpmap:(\\d+) $codec(/\\d+)+[\r]?$")

            // iterate through description lines and collect any payloads that match our preferred layout.
            for (line in lines.drop(mLineIndex + 1)) {
                if (line.startsWith("m=")) break
                // matches() must cover the whole line. The codec name is compared
                // case-sensitively, and group 1 is the payload number. Payloads are collected in
                // SDP order, within the section of the chosen m-line only.
                val codecMatcher = codecPattern.matcher(line)
                if (codecMatcher.matches()) {
                    codecPayloadTypes.add(codecMatcher.group(1))
                }
            }

            if (codecPayloadTypes.isEmpty()) return sessionDescription

            // rebuild the mLine with our preferred codec list
            val newMLine = preferPayloadTypes(codecPayloadTypes, lines[mLineIndex])
            if (newMLine != null) {
                lines[mLineIndex] = newMLine
            } else return sessionDescription

            // The split dropped the final empty element, so the trailing CRLF is added back to
            // keep the description well terminated.
            SessionDescription(sessionDescription.type, lines.joinToString("\r\n", postfix = "\r\n"))
        } catch (ex: Throwable) {
            // On any failure, the caller gets the original description, so munging never blocks
            // negotiation.
            sessionDescription
        }
    }

    /**
     * Set the prefered audio and video codecs.
     *
     * @param sessionDescription SessionDescription the local sdp
     * @param audioCodecTrack CodecTrack the audio codec preference
     * @param videoCodecTrack CodecTrack the video codec preference
     * @return SessionDescription the munged local sdp
     */
    fun setPreferredCodecs(sessionDescription: SessionDescription, audioCodecTrack: CodecTrack?, videoCodecTrack: CodecTrack?): SessionDescription {
        // Audio is rewritten first, and video then works on that result. A null track leaves its
        // media unchanged.
        var sdp: SessionDescription = sessionDescription

        // Set preferred audio codec.
        if (audioCodecTrack != null) sdp = preferCodec(sdp, audioCodecTrack.name, audioCodecTrack.codec)

        // Set preferred video codec.
        if (videoCodecTrack != null) sdp = preferCodec(sdp, videoCodecTrack.name, videoCodecTrack.codec)

        return sdp
    }
}
