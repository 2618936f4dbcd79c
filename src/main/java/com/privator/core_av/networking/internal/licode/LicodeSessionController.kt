package com.privator.core_av.networking.internal.licode

import com.privator.core_av.Stream
import com.privator.core_av.networking.internal.ConnectionObservable
import com.privator.core_av.networking.internal.models.LicodeHandshakeMessage
import com.privator.core_av.networking.models.MuteStreamOption
import com.privator.core_av.room.RoomInfo
import com.privator.core_av.room.RoomUser

/**
 * Licode Session controller interface, observed by [LicodeObserver] through a [LicodeEventDispatcher]
 */
internal interface LicodeSessionController : ConnectionObservable<LicodeObserver, LicodeEventDispatcher> {

	/**
	 * Join the room
	 *
	 * @param user [RoomUser]
	 * @param stream [Stream] stream to add at room join
	 * @param roomInfo [RoomInfo]
	 * @param success [String] token
	 * @param error [String] message
	 */
	fun joinRoom(user: RoomUser, stream: Stream, roomInfo: RoomInfo, success: (token: String) -> Unit, error: (message: String) -> Unit)

	/**
	 * Set subscribe stream
	 *
	 * @param stream
	 * @param success
	 * @param error
	 */
	fun subscribeStream(stream: Stream, onSuccess: (String) -> Unit, onError: (String) -> Unit)

	/**
	 * Set unsubscribe stream
	 *
	 * @param stream
	 * @param success
	 * @param error
	 */
	fun unsubscribeStream(stream: Stream, success: (String) -> Unit, error: (String) -> Unit)

	/**
	 * Publish the given stream
	 *
	 * @param stream a valid stream
	 */
	fun publishStream(stream: Stream)

    /**
     * Unpublish the given stream
     *
     * @param stream to unpublish
     */
    fun unpublishStream(stream: Stream)

    /**
     * Release the given stream
     *
     * @param stream to release
     */
    fun releaseStream(stream: Stream)

	/**
	 * Set mute stream
	 *
	 * @param stream the stream to mute
	 */
	fun muteStream(stream: Stream, how: MuteStreamOption?, success: (Any?) -> Unit, error: (String) -> Unit)

	/**
	 * Disconnect
	 *
	 */
	fun disconnect2()

	/**
	 * Stop recording
	 *
	 * @param recordingId
	 * @param success
	 * @param error
	 */
	fun stopRecording(recordingId: String, onSuccess: () -> Unit, onError: (String) -> Unit)

	/**
	 * Stop broadcast
	 *
	 * @param broadcastId
	 * @param success
	 * @param error
	 */
	fun stopBroadcast(broadcastId: String, success: () -> Unit, error: (String) -> Unit)

	/**
	 * Send handshake message
	 *
	 * @param licodeHandshakeMessage [LicodeHandshakeMessage]
	 */
	fun sendHandshake(licodeHandshakeMessage: LicodeHandshakeMessage?)
}
