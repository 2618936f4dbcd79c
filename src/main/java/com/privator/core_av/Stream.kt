package com.privator.core_av

import com.privator.core_av.room.RoomUser

import org.webrtc.MediaStream

import java.util.UUID

/**
 * Stream class to manage user videos and audio
 *
 * @property roomUser the owner of the stream
 * @property isRemote true if is the remote stream of a remote peer, false otherwise
 * @property attributes the stream attributes
 * @property streamId the stream id
 * @property hasAudio true if the stream has audio, false otherwise
 * @property hasData true if the stream has data, false otherwise
 * @property hasVideo true if the stream has video, false otherwise
 * @property mediaStream the backing [MediaStream]
 */
open class Stream(isRemote: Boolean) {

    /**
     * The RoomUser that owns this stream
     */
    var roomUser: RoomUser? = null
        /**
         * Null until this module assigns an owner.
         */
        internal set

    /**
     * Returns true if the Stream is remote, false otherwise
     */
    val isRemote = isRemote

    /**
     * Is the audio of the stream muted
     *
     * @return true if the audio of the stream is muted
     */
    internal var audioMuted = false

    /**
     * Is the video of the stream muted
     *
     * @return true if the video is muted
     */
    internal var videoMuted = false

    /**
     * Is the stream a screen share
     *
     * @return true if it is a screen share
     */
    var isScreenshare: Boolean = false
        internal set

    /**
     * Is the stream a broadcast stream
     *
     * @return true if it is a broadcast stream
     */
    var isBroadcast: Boolean = false
        internal set

    /**
     * Streams attributes
     */
    var attributes: MutableMap<String, Any>? = null
        internal set

    /**
     * The stream id
     */
    var streamId: String = UUID.randomUUID().toString()
        /**
         * Defaults to a random UUID per instance. Equality and hashCode use only this id, so
         * changing it while the stream sits in a hash set or map breaks lookups.
         */
        internal set

    /**
     * True if the stream has audio, false otherwise
     */
    var hasAudio: Boolean = true
        internal set

    /**
     * True if the stream has video, false otherwise
     */
    var hasVideo: Boolean = true
        internal set

    /**
     * True if the stream has data, false otherwise
     */
    var hasData: Boolean = true
        internal set

    /**
     * The backing media stream
     */
    var mediaStream: MediaStream? = null

    /**
     * Is the audio of the stream muted
     *
     * @return true if the audio of the stream is muted
     */
    var isAudioMuted: Boolean
        get() {
            val list = mediaStream?.audioTracks
            // With no audio tracks the stored flag is reported. Otherwise the stream counts as
            // muted if any track is disabled. If querying a track throws, it reports not muted.
            return if (list.isNullOrEmpty()) audioMuted else runCatching { list.any { !it.enabled() } }.getOrDefault(false)
        }
        set(value) { audioMuted = value }

    /**
     * Is the video of the stream muted
     *
     * @return true if the video is muted
     */
    var isVideoMuted: Boolean
        get() {
            val list = mediaStream?.videoTracks
            // Same rule as isAudioMuted, applied to the video tracks and videoMuted.
            return if (list.isNullOrEmpty()) videoMuted else runCatching { list.any { !it.enabled() } }.getOrDefault(false)
        }
        set(value) { videoMuted = value }

    /**
     * Checks if the stream has the same stream id
     *
     * @param other the reference object with which to compare.
     * @return <code>true</code> if this object is the same as the obj
     * argument; <code>false</code> otherwise.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required, so a subclass instance never equals a plain Stream
        // with the same id.
        if (javaClass != other?.javaClass) return false
        other as Stream
        // Mute state, owner and attributes are ignored; the id alone decides equality.
        return streamId == other.streamId
    }

    /**
     * Returns a hash code for this stream, retrieving the code from its stream id
     *
     * @return a hash code value for this object.
     */
    override fun hashCode(): Int {
        // Matches equals: streams with the same streamId always hash alike.
        return streamId.hashCode()
    }

    /**
     * Set audio enabled
     *
     * @param active whether the audio should be enabled or disabled
     */
    internal fun setAudioEnabled(active: Boolean) {
        // The flag is stored first, so the mute state still reflects the request when there is no
        // media stream or no tracks.
        audioMuted = !active
        // Null track entries are skipped.
        mediaStream?.audioTracks?.forEach { it?.setEnabled(active) }
    }

    /**
     * Set video enabled
     *
     * @param active whether the video should be enabled or disabled
     */
    fun setVideoEnabled(active: Boolean) {
        videoMuted = !active
        mediaStream?.videoTracks?.forEach { it?.setEnabled(active) }
    }

    /**
     * Print the class fields as string
     *
     * @return the string representation
     */
    override fun toString(): String {
        // Reading isAudioMuted and isVideoMuted here queries the backing tracks when they exist.
        return StringBuilder("Stream(")
            .append("streamId='${streamId}',")
            .append(" attributes=$attributes,")
            .append(" roomUser=$roomUser,")
            .append(" hasAudio=$hasAudio,")
            .append(" hasVideo=$hasVideo,")
            .append(" hasData=$hasData,")
            .append(" isBroadcast=$isBroadcast")
            .append(" isScreenshare=$isScreenshare")
            .append(" isAudioMuted=$isAudioMuted,")
            .append(" isVideoMuted=$isVideoMuted")
            .append(")")
            .toString()
    }
}
