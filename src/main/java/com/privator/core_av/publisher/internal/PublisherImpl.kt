/*
 * Publishes one capturer's stream into a room over the licode channel and tracks the publisher's
 * state. setCapturer binds the capturer and its stream, publish checks its preconditions and asks
 * the channel to join the room, and the join callback or a later peer-socket event calls
 * startStreaming. startStreaming creates a StreamPeerConnection agent and moves the state from
 * PUBLISHING to PUBLISHED. Incoming handshake messages are routed by stream id and peer socket to
 * an agent, and agents' outgoing messages go to the channel. Capturer events change mute state,
 * start publishing or tear down, and unpublish, dispose and fail all end in clearPublisher, after
 * which licodeChannel is null and publish no longer reaches it.
 */
package com.privator.core_av.publisher.internal

import com.privator.core_av.PrivatorCoreAV
import com.privator.core_av.BaseUser
import com.privator.core_av.OnStreamListener
import com.privator.core_av.Stream
import com.privator.core_av.capturer.Capturer
import com.privator.core_av.capturer.CapturerException
import com.privator.core_av.capturer.CapturerObserver
import com.privator.core_av.capturer.CapturerState
import com.privator.core_av.capturer.audio.AudioController
import com.privator.core_av.capturer.video.VideoController
import com.privator.core_av.capturer.isApplication
import com.privator.core_av.capturer.isScreen
import com.privator.core_av.networking.internal.ConnectionState
import com.privator.core_av.networking.internal.licode.LicodeConnection
import com.privator.core_av.networking.internal.licode.LicodeEventDispatcher
import com.privator.core_av.networking.internal.models.LicodeHandshakeMessage
import com.privator.core_av.networking.models.MuteStreamOption
import com.privator.core_av.networking.models.PubSubOptions
import com.privator.core_av.peerconnection.AbstractPeerConnection
import com.privator.core_av.peerconnection.StreamPeerConnection
import com.privator.core_av.peerconnection.bandwidthThrottling.AbstractBandwidthThrottlingStrategy
import com.privator.core_av.peerconnection.listeners.PeerConnectionAgentListener
import com.privator.core_av.peerconnection.listeners.StreamListener
import com.privator.core_av.publisher.BroadcastingException
import com.privator.core_av.publisher.BroadcastingListener
import com.privator.core_av.publisher.Publisher
import com.privator.core_av.publisher.PublisherObservable
import com.privator.core_av.publisher.PublisherObserver
import com.privator.core_av.publisher.PublisherState
import com.privator.core_av.publisher.RecordingException
import com.privator.core_av.publisher.RecordingListener
import com.privator.core_av.publisher.exceptions.PublisherException
import com.privator.core_av.room.RoomInfo
import com.privator.core_av.room.RoomType
import com.privator.core_av.room.RoomUser
import com.privator.core_av.view.StreamView
import java.lang.ref.WeakReference
import java.util.UUID

internal class PublisherImpl
/**
 * Publisher constructor
 *
 * @param user a [BaseUser]
 */
internal constructor(override val user: BaseUser, internal var licodeChannel: LicodeConnection?) : CapturerObserver<VideoController<*, *>, AudioController>, InternalPublisher
{

    // Set only by setCapturer, from the capturer's own stream. The listeners and most methods read
    // it, so reading it before setCapturer throws UninitializedPropertyAccessException.
    override lateinit var stream: Stream
    override var capturer: Capturer<VideoController<*, *>, AudioController>? = null
    // Drawn once per instance. It is the only input to equals and hashCode, so two distinct
    // publishers compare unequal in practice.
    private val generatedId by lazy { UUID.randomUUID().toString() }
    override val id: String get() = generatedId
    // Throws at construction if the core instance is not yet created.
    private val coreAV = PrivatorCoreAV.getInstance()!! as PrivatorCoreAV

    override var state: PublisherState = PublisherState.UN_PUBLISHED

    internal var observable: PublisherObservable = PublisherObservable()

    override fun getObservers(): List<PublisherObserver> = observable.observers

    override var options: PubSubOptions = PubSubOptions()

    // Holds one agent per remote peer socket when startStreaming is reached through
    // onPeerSocketReady. In a ROUTED room it holds the single agent created from the join
    // callback, which has no peer socket.
    internal var peerConnectionAgents: MutableList<AbstractPeerConnection> = mutableListOf()
    internal var handshakeListener: LicodeEventDispatcher = object : LicodeEventDispatcher()
    {
        override fun onHandshakeMessage(licodeHandshakeMessage: LicodeHandshakeMessage)
        {
            super.onHandshakeMessage(licodeHandshakeMessage)
            handleLicodeMessage(licodeHandshakeMessage)
        }

        // Each peer that gets ready for this stream gets its own agent through startStreaming.
        // Events for other streams, or with a null id, are ignored.
        override fun onPeerSocketReady(streamId: String?, peerSocket: String)
        {
            coreAV.logger?.debug(2, message = "onReadyToStream expected= " + stream.streamId + " received=" + streamId + " current state =" + state)
            if (streamId == null || stream.streamId != streamId) return
            startStreaming(true, streamId, peerSocket)
        }

        override fun onStreamPeerRemoved(streamId: String, peerSocket: String)
        {
            // Only acts while publishing. The state then drops to UN_PUBLISHED even if agents for
            // other peers are still in the list.
            if (state != PublisherState.PUBLISHING && state != PublisherState.PUBLISHED) return
            // filter builds a separate list, so removing from peerConnectionAgents inside the loop
            // does not disturb the iteration.
            peerConnectionAgents.filter { it.peerSocket == peerSocket && it.stream.streamId == streamId }.also {
                it.forEach { agent ->
                    agent.exit(false)
                    peerConnectionAgents.remove(agent)
                }
            }
            state = PublisherState.UN_PUBLISHED
            observable.onLocalPublisherStateChanged(this@PublisherImpl, state)
        }
    }
    // Registered only for the time between publish and unpublish. An onStreamSubscribed event
    // carrying this publisher's stream id makes it fail.
    internal var connectionFailureListener: LicodeEventDispatcher = object : LicodeEventDispatcher()
    {
        override fun onStreamSubscribed(streamId: String?)
        {
            super.onStreamSubscribed(streamId)
            if (streamId != stream.streamId) return
            coreAV.logger?.info(2, message = "Publisher did not connect to room.")
            coreAV.logger?.debug(2, message = "Publisher = ${this@PublisherImpl} did not connect to room.")

            fail("Publisher failed to connect to the room.")
        }
    }


    internal var agentStreamListener: StreamListener = object : StreamListener
    {
        override fun onStreamAdded(stream: Stream) = Unit
        override fun onStreamRemoved(stream: Stream) = Unit
    }
    internal var agentListener: PeerConnectionAgentListener = object : PeerConnectionAgentListener
    {
        override fun onAgentStarted(peerConnectionAgent: AbstractPeerConnection)
        {
            // Reports the publisher as connected unless more than one agent in the list is already
            // disposed.
            if (peerConnectionAgents.count { it.isDisposed } > 1) return
            observable.onLocalPublisherConnected(this@PublisherImpl, true)
        }

        override fun onHandshakeMessage(peerConnectionAgent: AbstractPeerConnection, licodeHandshakeMessage: LicodeHandshakeMessage)
        {
            licodeChannel?.sendHandshake(licodeHandshakeMessage)
        }

        override fun onAgentError(peerConnectionAgent: AbstractPeerConnection, reason: String)
        {
            // Agent errors end the publisher only in ROUTED rooms. In other rooms the error is
            // dropped here.
            if (roomInfo?.roomType == RoomType.ROUTED) fail(reason)
        }

        override fun onAgentStopped(peerConnectionAgent: AbstractPeerConnection)
        {
            // An agent that stops while the publisher is not publishing is exited and dropped.
            // While publishing, it stays in the list.
            if (state != PublisherState.PUBLISHING && state != PublisherState.PUBLISHED && peerConnectionAgents.contains(peerConnectionAgent))
            {
                peerConnectionAgent.exit()
                peerConnectionAgents.remove(peerConnectionAgent)
            }

            // The disconnected report is held back while any agent in the list is disposed.
            if (peerConnectionAgents.any { it.isDisposed }) return
            observable.onLocalPublisherConnected(this@PublisherImpl, false)
        }
    }
    override val view: StreamView? get() = viewReference?.get()
    // Held weakly, so a view dropped by its owner is not kept alive. view then reads null and the
    // ready-to-play calls are skipped.
    internal var viewReference: WeakReference<StreamView>? = null

    // Remembered by publish even when publish returns early, so onCapturerStarted can retry the
    // publish later.
    internal var roomInfo: RoomInfo? = null

    override var broadcastId: String? = null
    override var isBroadcasting: Boolean = false
    override var isRecording: Boolean = false
    override var canRecord: Boolean = false
    override var canStartRecorder: Boolean = false
    override var recordingId: String? = null

    private var streamListener: OnStreamListener? = null
    private var throttlingStrategy: AbstractBandwidthThrottlingStrategy? = null
    // null means no mute state has been applied yet. publish seeds both from the stream's muted
    // flags, and applyMuteState compares against them.
    private var audioDisabled: Boolean? = null
    private var videoDisabled: Boolean? = null

    // The listener registered here reads stream, which only setCapturer sets.
    init
    {
        // Handshake messages are received from construction on. This observer is removed in
        // unpublish and added again on a later publish.
        licodeChannel?.addObserver(handshakeListener)
    }

    /**
     * Add publisher observer
     *
     * @param observer a [PublisherObserver]
     * @return the [Publisher]
     */
    override fun addPublisherObserver(observer: PublisherObserver): Publisher
    {
        observable.addObserver(observer)
        return this
    }

    /**
     * Mute or unmute the publisher audio
     *
     * @param disable whether to mute or unmute the audio
     */
    override fun disableAudio(disable: Boolean)
    {
        val capturer = this.capturer ?: return
        if (capturer.audio != null) applyMuteState(disableAudio = disable)
    }

    /**
     * Mute or unmute the publisher video
     *
     * @param disable whether to mute or unmute the video
     */
    override fun disableVideo(disable: Boolean)
    {
        val capturer = this.capturer ?: return
        if (capturer.video != null) applyMuteState(disableVideo = disable)
    }

    // unpublish runs first so the channel releases the stream and the agents exit. clearPublisher
    // then marks the publisher DISPOSED and drops its observers after the final state change has
    // been reported.
    override fun dispose()
    {
        unpublish()
        clearPublisher(PublisherState.DISPOSED) {
            observable.removeAllObservers()
            coreAV.logger?.info(2, message = "publisher disposed")
        }
    }

    // Requires the exact PublisherImpl class, so subclasses and other Publisher implementations
    // never compare equal.
    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other?.javaClass != PublisherImpl::class.java) return false
        val publisher = other as Publisher
        return id == publisher.id
    }

    /**
     * @return the publisher hashcode
     */
    override fun hashCode(): Int
    {
        return id.hashCode()
    }

    // The second unpublish inside dispose returns at once, because the first one has already left
    // the state at UN_PUBLISHED.
    override fun onCapturerDestroyed(capturer: Capturer<VideoController<*, *>, AudioController>)
    {
        val c = this.capturer ?: return
        if (c.id == capturer.id)
        {
            if (state == PublisherState.UN_PUBLISHED) return
            unpublish()
            dispose()
        }
    }

    override fun onCapturerError(capturer: Capturer<VideoController<*, *>, AudioController>, error: CapturerException)
    {
        val c = this.capturer ?: return
        if (c.id == capturer.id)
        {
            if (state == PublisherState.UN_PUBLISHED) return
            fail(error.message ?: "Capturer error")
        }
    }

    // For each track, disabled means stopped or switched off. A capturer without that track passes
    // null, and applyMuteState then leaves the track untouched.
    override fun onCapturerPaused(capturer: Capturer<VideoController<*, *>, AudioController>)
    {
        val c = this.capturer ?: return
        if (c.id == capturer.id)
        {
            applyMuteState(capturer.audio?.let { it.state == AudioController.State.STOPPED || !it.audioEnabled },
                capturer.video?.let { it.state == VideoController.State.STOPPED || !it.videoEnabled })
        }
    }

    override fun onCapturerResumed(capturer: Capturer<VideoController<*, *>, AudioController>)
    {
        val c = this.capturer ?: return
        if (c.id == capturer.id)
        {
            applyMuteState(capturer.audio?.let { it.state == AudioController.State.STOPPED || !it.audioEnabled },
                capturer.video?.let { it.state == VideoController.State.STOPPED || !it.videoEnabled })
        }
    }

    // Starts publishing automatically when an earlier publish stored a roomInfo but returned
    // early, for example because the capturer had no stream yet. The view gets its ready-to-play
    // call first.
    override fun onCapturerStarted(capturer: Capturer<VideoController<*, *>, AudioController>, stream: Stream)
    {
        val c = this.capturer ?: return
        if (c.id != capturer.id || state != PublisherState.UN_PUBLISHED || roomInfo == null) return
        view?.let { streamListener?.onReadyToPlay(it, stream) }
        publish(roomInfo!!)
    }

    // roomInfo is stored and the observers are re-registered before any check, so an early return
    // still leaves the publisher listening and ready for onCapturerStarted. Removing each observer
    // before adding it keeps repeated calls from registering it twice.
    override fun publish(roomInfo: RoomInfo): Publisher
    {
        this.roomInfo = roomInfo
        licodeChannel?.removeObserver(handshakeListener)
        licodeChannel?.addObserver(handshakeListener)
        capturer?.removeCapturerObserver(this)
        capturer?.addCapturerObserver(this)

        // The checks run in order and only the first match counts. A missing capturer throws; the
        // others only warn or report an error and return. Example: a connected channel, state
        // UN_PUBLISHED and a capturer whose stream is null reach the fifth branch, which reports
        // an error to the observers.
        when
        {
            capturer == null         -> throw PublisherException("Please set a capturer for the publisher!!")
            licodeChannel?.state != ConnectionState.CONNECTED ->
            {
                coreAV.logger?.warn(2, message = "Call room.publish(Publisher) when the room has been connected, otherwise nothing will be streamed.")
                return this
            }
            state != PublisherState.UN_PUBLISHED    -> return this
            capturer?.state == CapturerState.DESTROYED ->
            {
                coreAV.logger?.warn(2, message = "You have requested to publish, while the capturer is not running.")
                return this
            }
            capturer?.stream == null                ->
            {
                observable.onLocalPublisherError(this, "The capturer has been not be started yet!!!.")
                return this
            }
            stream.roomUser == null         ->
            {
                observable.onLocalPublisherError(this, "Failed to publish!")
                return this
            }
        }

        // Recording is allowed only in ROUTED rooms; startRecording checks this flag.
        canRecord = RoomType.ROUTED == roomInfo.roomType
        state = PublisherState.PUBLISHING
        observable.onLocalPublisherStateChanged(this, state)
        coreAV.logger?.info(2, message = "publishing...")

        licodeChannel?.addObserver(connectionFailureListener)
        audioDisabled = stream.isAudioMuted
        videoDisabled = stream.isVideoMuted
        // In a ROUTED room the join callback starts streaming at once with one agent. In other
        // rooms startStreaming only records the stream id and returns, and agents are created
        // later, one for each onPeerSocketReady.
        licodeChannel?.joinRoom(stream.roomUser!!, stream, roomInfo, { startStreaming(roomInfo.roomType == RoomType.ROUTED, it) }) { fail(it) }
        return this
    }

    /**
     * Release the view attached
     */
    override fun releaseView()
    {
        // Stops the view before dropping both references, so a later setView starts from a clean
        // state.
        val viewReference = this.viewReference
        viewReference?.get()?.stop()
        streamListener = null
        this.viewReference = null
    }

    /**
     * Remove publisher observer
     *
     * @param observer a [PublisherObserver]
     * @return the [Publisher]
     */
    override fun removePublisherObserver(observer: PublisherObserver): Publisher
    {
        observable.removeObserver(observer)
        return this
    }

    override fun setBandwidthThrottlingStrategy(bandwidthThrottlingStrategy: AbstractBandwidthThrottlingStrategy): Publisher
    {
        throttlingStrategy = bandwidthThrottlingStrategy
        return this
    }

    // The unchecked cast lets one observer type serve every controller type. The stream is marked
    // as screenshare when the video is screen or application capture, and its room user is copied
    // from this publisher's user.
    override fun <V : VideoController<*, *>, A : AudioController> setCapturer(capturer: Capturer<V, A>, muteOption: MuteStreamOption?): Publisher
    {
        capturer.addCapturerObserver(this as CapturerObserver<V, A>)
        this.capturer = capturer as Capturer<VideoController<*, *>, AudioController>

        val hasAudio = capturer.audio != null
        val hasVideo = capturer.video != null
        this.stream = capturer.stream
        this.stream.isScreenshare = capturer.video.isScreen || capturer.video.isApplication
        this.stream.roomUser = RoomUser().apply {
            userAlias = this@PublisherImpl.user.userAlias
            firstName = this@PublisherImpl.user.firstName
            lastName = this@PublisherImpl.user.lastName
            email = this@PublisherImpl.user.email
            image = this@PublisherImpl.user.image
        }

        val options = PubSubOptions(hasAudio, hasVideo).apply { this.muteStream = muteOption }
        applyOptions(options)
        return this
    }

    override fun setView(view: StreamView, streamListener: OnStreamListener): Publisher
    {
        viewReference = WeakReference(view)
        this.streamListener = streamListener

        // If the capturer is not running yet, onCapturerStarted makes this ready-to-play call
        // instead.
        if (capturer?.isRunning() == true) this.streamListener?.onReadyToPlay(view, stream)
        return this
    }

    override fun startBroadcast(listener: BroadcastingListener)
    {
        // Requires a ROUTED room and the PUBLISHED state. On success, the id returned by
        // unsubscribeStream becomes broadcastId and isBroadcasting turns true.
        if (isBroadcasting) return coreAV.logger?.warn(2, message = "You are already broadcasting!") ?: Unit

        if (RoomType.ROUTED != roomInfo?.roomType)
        {
            coreAV.logger?.error(2, message = "You can broadcast only in ROUTED rooms.")
            listener.onError(broadcastId, isBroadcasting, BroadcastingException("Broadcast not supported in this type of Room."))
            return
        }

        if (state != PublisherState.PUBLISHED)
        {
            listener.onError(broadcastId, isBroadcasting, BroadcastingException("Publisher can't broadcast if is not publishing"))
            return
        }

        licodeChannel!!.unsubscribeStream(stream, {
            broadcastId = it
            isBroadcasting = true
            listener.onSuccess(broadcastId!!, isBroadcasting)
        }) { listener.onError(broadcastId, isBroadcasting, BroadcastingException(it)) }
    }

    /**
     * Start recording the stream
     *
     * @param listener a [RecordingListener]
     */
    override fun startRecording(listener: RecordingListener)
    {
        if (isRecording)
            return coreAV.logger?.warn(2, message = "You are already recording!") ?: Unit

        if (!canRecord)
        {
            listener.onError(recordingId, isRecording, RecordingException("The recording can't be started, check that you have recording permissions and that the room is ROUTED!"))
            return
        }

        if (!canStartRecorder)
        {
            listener.onError(recordingId, isRecording, RecordingException("The recording can't be started, you are not yet fully connected!"))
            return
        }

        // The listener is held weakly, so callbacks are skipped if the caller drops it.
        // isRecording turns true before the request, so a second call while it is pending only
        // warns; onError sets it back to false.
        val listenerRef = WeakReference(listener)
        isRecording = true

        licodeChannel?.subscribeStream(stream,
            onSuccess = {
                recordingId = it
                listenerRef.get()?.onSuccess(recordingId!!, isRecording)
            },
            onError = {
                isRecording = false
                listenerRef.get()?.onError(recordingId, isRecording, RecordingException(it))
            })
    }

    override fun stopBroadcast(listener: BroadcastingListener)
    {
        // broadcastId is kept after a successful stop; only isBroadcasting is cleared.
        if (!isBroadcasting || broadcastId == null) return coreAV.logger?.warn(2, message = "You are not broadcasting!") ?: Unit

        licodeChannel!!.stopBroadcast(broadcastId!!, {
            isBroadcasting = false
            listener.onSuccess(broadcastId!!, isBroadcasting)
        }) { listener.onError(broadcastId, isBroadcasting, BroadcastingException(it)) }
    }

    /**
     * Stop recording the stream
     *
     * @param listener [RecordingListener]
     */
    override fun stopRecording(listener: RecordingListener)
    {
        if (!isRecording)
        {
            listener.onError(recordingId, isRecording, RecordingException("You are not recording!"))
            return
        }

        if (recordingId == null)
        {
            listener.onError(recordingId, isRecording, RecordingException("Invalid recording identifier!"))
            return
        }

        val listenerRef = WeakReference(listener)
        // recordingId is cleared after either callback. On error isRecording is reset as well.
        licodeChannel?.stopRecording(recordingId!!,
            onSuccess = {
                isRecording = false
                listenerRef.get()?.onSuccess(recordingId!!, isRecording)
                recordingId = null
            },
            onError = {
                isRecording = false
                listenerRef.get()?.onError(recordingId, isRecording, RecordingException(it))
                recordingId = null
            })
    }

    override fun toString(): String
    {
        return "Publisher(id=$id, user=$user, stream=$stream, state=$state, observers=$observable, options=$options, roomInfo=$roomInfo, licodeChannel=$licodeChannel, peerConnectionAgents=$peerConnectionAgents, capturer=$capturer, displayView=$viewReference, bandwidthThrottlingStrategy=$throttlingStrategy)"
    }

    // Only acts while PUBLISHING or PUBLISHED, so repeated calls are harmless. The state passes
    // through UN_PUBLISHING to UN_PUBLISHED, and observers see both changes. The agents are exited
    // but stay in the list until clearPublisher or a later agent callback removes them.
    override fun unpublish()
    {
        if (state != PublisherState.PUBLISHED && state != PublisherState.PUBLISHING) return
        state = PublisherState.UN_PUBLISHING
        observable.onLocalPublisherStateChanged(this, state)
        coreAV.logger?.info(2, message = "publisher unpublishing...")
        licodeChannel?.releaseStream(stream)
        licodeChannel?.removeObserver(connectionFailureListener)
        licodeChannel?.removeObserver(handshakeListener)
        capturer?.removeCapturerObserver(this)
        peerConnectionAgents.forEach { it.exit() }
        observable.onLocalPublisherConnected(this@PublisherImpl, false)
        state = PublisherState.UN_PUBLISHED
        observable.onLocalPublisherStateChanged(this@PublisherImpl, state)
    }

    /**
     * Starts the streaming of a media stream with the provided [ streamId], [ peerSocket], [ PeerConnection]. If the [ peerConnection] is null,
     * a new one is created from the room ice servers and the current bandwidth throttling strategy.
     *
     * @param readyToStream a boolean flag to indicate if the publisher is ready or not to stream.
     * @param streamId the streamId to be streamed.
     * @param peerSocket the peer socket of the stream.
     * @param peerConnection the configurations to apply when the new stream is created.
     */
    internal fun startStreaming(readyToStream: Boolean, streamId: String, peerSocket: String? = null, peerConnection: StreamPeerConnection? = null)
    {
        // The id is stored even when the call returns early, so handleLicodeMessage and
        // onPeerSocketReady can match later events against it.
        stream.streamId = streamId
        when
        {
            !readyToStream -> return coreAV.logger?.warn(2, message = "Publisher is not yet ready to stream") ?: Unit
            // A stream that starts muted is announced to the channel before its agent is created.
            stream.isAudioMuted || stream.isVideoMuted ->
            {
                licodeChannel?.publishStream(stream)
            }
        }

        canStartRecorder = true
        coreAV.logger?.info(2, message = "published $stream")

        // Each call adds a new agent. Reusing the given peerConnection skips building one from the
        // room's ice servers and the current throttling strategy.
        val conn =
            peerConnection
                ?: StreamPeerConnection(
                    stream,
                    roomInfo?.iceServers,
                    false,
                    false,
                    throttlingStrategy,
                    agentStreamListener,
                    agentListener
                )
        conn.addStream(stream, peerSocket)
        peerConnectionAgents.add(conn)

        // onLocalPublisherAdded fires only for the first agent, on the move from PUBLISHING.
        // Agents added later while PUBLISHED only repeat the state change.
        if (state == PublisherState.PUBLISHING) observable.onLocalPublisherAdded(this@PublisherImpl)
        state = PublisherState.PUBLISHED
        observable.onLocalPublisherStateChanged(this@PublisherImpl, state)
    }

    /**
     * Handle a licode message in the publisher. Returns <code>true</code> if the message is handled.
     *
     * @param licodeHandshakeMessage the licode message object to be handled.
     * @return <code>true</code> if the message was handled.
     */
    internal fun handleLicodeMessage(licodeHandshakeMessage: LicodeHandshakeMessage): Boolean
    {
        // Messages for another stream, or arriving after dispose or failure, are refused. An
        // accepted message goes to the first agent whose peer socket equals the message's, and
        // true is returned even when no agent matches.
        if (state == PublisherState.DISPOSED || state == PublisherState.FAILED || licodeHandshakeMessage.streamId != stream.streamId) return false
        coreAV.logger?.debug(2, message = "Publisher received a licode message ${licodeHandshakeMessage.msg}")
        peerConnectionAgents.firstOrNull { it.peerSocket == licodeHandshakeMessage.peerSocket }?.handleHandshakeMessage(licodeHandshakeMessage)
        return true
    }

    // Without a mute option, both tracks start unmuted. These flags later seed audioDisabled and
    // videoDisabled in publish.
    internal fun applyOptions(options: PubSubOptions): Publisher
    {
        this.options = options
        stream.hasAudio = this.options.withAudio
        stream.hasVideo = this.options.withVideo
        stream.isAudioMuted = this.options.muteStream?.audio ?: false
        stream.isVideoMuted = this.options.muteStream?.video ?: false
        coreAV.logger?.debug(2, message = "Changed publisher stream options $stream")
        return this
    }

    // Only tracks whose requested value differs from the last applied one change. Example: with
    // audioDisabled false, a call with true disables audio and notifies observers, and a repeat
    // call with true returns early. Because the fields start null, the first non-null request
    // always applies.
    private fun applyMuteState(disableAudio: Boolean? = null, disableVideo: Boolean? = null)
    {
        val toggleAudio = disableAudio != null && this.audioDisabled != disableAudio
        val toggleVideo = disableVideo != null && this.videoDisabled != disableVideo

        if (!toggleAudio && !toggleVideo) return

        if (toggleAudio)
        {
            stream.setAudioEnabled(!disableAudio!!)
            audioDisabled = disableAudio
            observable.onLocalPublisherAudioMuted(this, disableAudio)
        }

        if (toggleVideo)
        {
            stream.setVideoEnabled(!disableVideo!!)
            videoDisabled = disableVideo
            observable.onLocalPublisherVideoMuted(this, disableVideo)


        }

        // The channel hears of the new mute state only once published; before that, publish and
        // startStreaming send the stream's flags.
        if (state == PublisherState.PUBLISHED) licodeChannel?.publishStream(stream)
    }

    // The guard makes clearing happen once: after FAILED or DISPOSED, later fail or dispose calls
    // only log. Nulling the capturer makes a later publish throw until setCapturer is called
    // again.
    internal fun clearPublisher(finalState: PublisherState, callback: () -> Unit)
    {
        if (state == PublisherState.FAILED || state == PublisherState.DISPOSED)
        {
            coreAV.logger?.warn(2, message = "Publisher already cleared")
            return
        }

        coreAV.logger?.info(2, message = "clearing publisher...")
        releaseView()
        capturer = null
        peerConnectionAgents.clear()
        state = finalState
        canStartRecorder = false
        isRecording = false
        isBroadcasting = false
        canRecord = false
        recordingId = null
        licodeChannel = null
        observable.onLocalPublisherStateChanged(this, state)
        callback()
    }

    // The error reaches the observers inside the callback, after the FAILED state change and
    // before the observers are removed.
    internal fun fail(reason: String)
    {
        unpublish()
        clearPublisher(PublisherState.FAILED) {
            observable.onLocalPublisherError(this, reason)
            observable.removeAllObservers()
        }
    }
}
