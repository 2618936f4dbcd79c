/*
 * Drives one subscription to a remote stream: subscribe registers a handshake listener on the
 * licode channel, syncs options into the stream, creates a StreamPeerConnection agent and asks the
 * channel to mute/subscribe, whose success or error callback leads to onSubscribed or fail.
 * Handshake messages travel both ways: incoming ones from the channel are forwarded to the agent
 * by stream id, and outgoing ones from the agent are sent through the channel. Local state, the
 * cached mute flags and the nullable channel are shared by these paths; finish nulls the channel,
 * so every later channel call becomes a no-op. Observers are notified through observers2 at each
 * state change.
 */
package com.privator.core_av.subscriber.internal

import com.privator.core_av.PrivatorCoreAV
import com.privator.core_av.OnStreamListener
import com.privator.core_av.Stream
import com.privator.core_av.networking.internal.licode.LicodeConnection
import com.privator.core_av.networking.internal.licode.LicodeEventDispatcher
import com.privator.core_av.networking.internal.models.LicodeHandshakeMessage
import com.privator.core_av.networking.internal.models.QualityConfig
import com.privator.core_av.networking.internal.models.QualityHandshakeMessage
import com.privator.core_av.networking.internal.models.QualityLayer
import com.privator.core_av.networking.internal.models.StreamConfig
import com.privator.core_av.networking.models.PubSubOptions
import com.privator.core_av.peerconnection.AbstractPeerConnection
import com.privator.core_av.peerconnection.StreamPeerConnection
import com.privator.core_av.peerconnection.bandwidthThrottling.AbstractBandwidthThrottlingStrategy
import com.privator.core_av.peerconnection.listeners.PeerConnectionAgentListener
import com.privator.core_av.peerconnection.listeners.StreamListener
import com.privator.core_av.room.RoomInfo
import com.privator.core_av.room.RoomType
import com.privator.core_av.subscriber.Subscriber
import com.privator.core_av.subscriber.SubscriberObservable
import com.privator.core_av.subscriber.SubscriberObserver
import com.privator.core_av.subscriber.SubscriberState
import com.privator.core_av.subscriber.VideoFpsQuality
import com.privator.core_av.subscriber.VideoResolutionQuality
import com.privator.core_av.view.StreamView
import java.lang.ref.WeakReference
import java.util.UUID

/**
 * Internal implementation of Subscriber
 */
internal class SubscriberImpl(stream: Stream, val roomInfo: RoomInfo?, licodeChannel: LicodeConnection?) : InternalSubscriber {

    /**
     * PrivatorCoreAV.instance must be set before construction, or this throws NullPointerException.
     */
    private val PrivatorCoreAV: PrivatorCoreAV = com.privator.core_av.PrivatorCoreAV.instance!! as PrivatorCoreAV
    /**
     * Random per instance and created on first access, so it is the only identity used by equals
     * and hashCode.
     */
    override val id: String by lazy {
        UUID.randomUUID().toString()
    }
    override var stream: Stream = stream
    override var state = SubscriberState.UN_SUBSCRIBED
    override val observers: List<SubscriberObserver>
        get() = observers2.observers
    /**
     * Holds the registered observers and fans out every notification; the public observers list
     * reads from it.
     */
    var observers2 = SubscriberObservable()
    override var options = PubSubOptions(stream.hasAudio, stream.hasVideo)
        set
    override val view: StreamView?
        get() = displayView?.get()
    var peerConnectionAgent: AbstractPeerConnection? = null
    /**
     * Weak so the subscriber does not keep a view alive on its own; view returns null once it is
     * collected.
     */
    var displayView: WeakReference<StreamView>? = null
    private var streamListener: OnStreamListener? = null
    private var licodeChannel: LicodeConnection? = licodeChannel
    private var bandwidthThrottlingStrategy: AbstractBandwidthThrottlingStrategy? = null
    /**
     * Last mute state applied by updateMuteState; null until subscribe seeds it from the stream,
     * and any non-null request differs from null, so it counts as a change.
     */
    private var audioDisabled: Boolean? = null
    private var videoDisabled: Boolean? = null
    /**
     * Listener for channel events; it is added in subscribe and removed in unsubscribe and
     * dispose.
     */
    var handshakeListener: LicodeEventDispatcher = object : LicodeEventDispatcher() {
        override fun onHandshakeMessage(licodeHandshakeMessage: LicodeHandshakeMessage) {
            super.onHandshakeMessage(licodeHandshakeMessage)
            sendHandshakeMessage(licodeHandshakeMessage)
        }

        override fun onStreamSubscribed(streamId: String?) {
            super.onStreamSubscribed(streamId)
            // Events for other streams arrive on the same channel and are ignored here.
            if (streamId != this@SubscriberImpl.stream.streamId) return
            PrivatorCoreAV.logger?.info(4, null, "Subscriber did not connect to room.")
            PrivatorCoreAV.logger?.debug(4, null, "Subscriber = ${this@SubscriberImpl} did not connect to room.")
            fail("Subscriber failed to connect to the room.")
        }

        override fun onStreamConfigured(streamId: String, streamConfig: StreamConfig) {
            val stream = this@SubscriberImpl.stream
            if (stream.streamId != streamId) return
            // stream states are different -> update mute audio state with remote server's one
            if (stream.isAudioMuted != streamConfig.audioMuted) {
                options.muteStream?.let {
                    disableAudio(it.audio || streamConfig.audioMuted)
                } ?: run {
                    this@SubscriberImpl.stream.setAudioEnabled(!streamConfig.audioMuted)
                    observers2.onLocalSubscriberAudioMuted(this@SubscriberImpl, this@SubscriberImpl.stream.isAudioMuted)
                }
            }
            // stream states are different -> update mute video state with remote server's one
            if (this@SubscriberImpl.stream.isVideoMuted != streamConfig.videoMuted) {
                options.muteStream?.let {
                    disableVideo(it.video || streamConfig.videoMuted)
                } ?: run {
                    this@SubscriberImpl.stream.setVideoEnabled(!streamConfig.videoMuted)
                    observers2.onLocalSubscriberVideoMuted(this@SubscriberImpl, this@SubscriberImpl.stream.isVideoMuted)
                }
            }
            // The stream screen status has changed -> update the screenshare state of the subscriber
            if (this@SubscriberImpl.stream.isScreenshare != streamConfig.screen) {
                this@SubscriberImpl.stream.isScreenshare = streamConfig.screen
                observers2.onLocalSubscriberStartedScreenSharing(this@SubscriberImpl, this@SubscriberImpl.stream.isScreenshare)
            }
        }
    }
    val streamEventListener: StreamListener = object : StreamListener {
        override fun onStreamAdded(stream: Stream) {
            // Replaces the stream reference with the one the agent reports; if a view is already
            // attached, playback is signalled here, which covers the case where setView ran before
            // any media stream existed.
            this@SubscriberImpl.stream = stream
            observers2.onLocalSubscriberAdded(this@SubscriberImpl)
            displayView?.get()?.let { streamListener?.onReadyToPlay(it, stream) }
        }
        override fun onStreamRemoved(stream: Stream) {}
    }
    var peerConnectionListener: PeerConnectionAgentListener = object : PeerConnectionAgentListener {
        override fun onAgentStarted(peerConnectionAgent: AbstractPeerConnection) {
            observers2.onLocalSubscriberConnected(this@SubscriberImpl, true)
        }

        // Outgoing direction of the handshake: messages produced by the agent go to the channel,
        // or are dropped if the channel is gone.
        override fun onHandshakeMessage(peerConnectionAgent: AbstractPeerConnection, licodeHandshakeMessage: LicodeHandshakeMessage) {
            this@SubscriberImpl.licodeChannel?.sendHandshake(licodeHandshakeMessage)
        }

        override fun onAgentError(peerConnectionAgent: AbstractPeerConnection, reason: String) {
            fail(reason)
        }

        override fun onAgentStopped(peerConnectionAgent: AbstractPeerConnection) {
            observers2.onLocalSubscriberConnected(this@SubscriberImpl, false)
        }
    }

    fun setBandwidthThrottlingStrategy(bandwidthThrottlingStrategy: AbstractBandwidthThrottlingStrategy): Subscriber {
        this.bandwidthThrottlingStrategy = bandwidthThrottlingStrategy
        return this
    }

    /**
     * Notify the success of the subscription
     */
    fun onSubscribed() {
        // The channel is null after finish, for example when the subscriber failed or was disposed
        // before the success callback arrived.
        if (licodeChannel == null) {
            observers2.onLocalSubscriberError(this, "Failed to subscribe!")
            return
        }
        // Tells the agent to connect, passing whether the room is routed; a null roomInfo counts
        // as not routed.
        peerConnectionAgent?.onReadyToConnect(roomInfo?.roomType == RoomType.ROUTED)
        state = SubscriberState.SUBSCRIBED
        observers2.onLocalSubscriberStateChanged(this, state)
        PrivatorCoreAV.logger?.debug(4, null, "Subscriber $this subscribed")
    }

    /**
     * Finish the subscriber cleaning up all internal resources and unregister subscriber from LicodeConnection, also call onComplete callback
     */
    fun finish(finalState: SubscriberState, onComplete: () -> Unit) {
        // Makes finish run at most once after reaching FAILED or DISPOSED, so later fail or
        // dispose calls only log a warning.
        if (state == SubscriberState.FAILED || state == SubscriberState.DISPOSED) {
            PrivatorCoreAV.logger?.warn(4, null, "subscriber already cleared")
            return
        }
        PrivatorCoreAV.logger?.info(4, null, "subscriber clearing...")
        // Teardown runs before the state change, and the channel is dropped last, just before
        // onComplete, so observers see the disconnect and the final state while still registered.
        releaseView()
        peerConnectionAgent?.exit()
        observers2.onLocalSubscriberConnected(this, false)
        state = finalState
        observers2.onLocalSubscriberStateChanged(this, state)
        licodeChannel = null
        onComplete()
    }

    /**
     * Fail the subscription unsubscribing and emitting a notification error to listeners
     */
    fun fail(reason: String) {
        // Unsubscribe runs first, while the channel is still set, so the unpublish request can be
        // sent before finish clears it.
        unsubscribe()
        finish(SubscriberState.FAILED) {
            // The error is emitted before the observers are removed, so current observers still
            // receive it.
            observers2.onLocalSubscriberError(this, reason)
            observers2.removeAllObservers()
        }
    }

    /**
     * Null means no request for that track. Example: audioDisabled false, disableAudio(true) sets
     * the stream audio off, caches true and republishes; a second disableAudio(true) finds no
     * change and returns without publishing.
     */
    private fun updateMuteState(disableAudio: Boolean? = null, disableVideo: Boolean? = null) {
        val isAudioChanged = disableAudio != null && audioDisabled != disableAudio
        val isVideoChanged = disableVideo != null && videoDisabled != disableVideo
        if (!isAudioChanged && !isVideoChanged) return
        if (isAudioChanged && disableAudio != null) {
            stream.setAudioEnabled(!disableAudio)
            audioDisabled = disableAudio
        }
        if (isVideoChanged && disableVideo != null) {
            stream.setVideoEnabled(!disableVideo)
            videoDisabled = disableVideo
        }
        licodeChannel?.publishStream(stream)
    }

    /**
     * Forwards a handshake message received from the licode channel to the peer connection agent
     *
     * @param message the received handshake message
     * @return true if the message was handled
     */
    private fun sendHandshakeMessage(message: LicodeHandshakeMessage): Boolean {
        // Messages are ignored once the subscriber has ended or when they are meant for another
        // stream, and false is returned.
        if (state == SubscriberState.DISPOSED || state == SubscriberState.FAILED) return false
        if (message.streamId != stream.streamId) return false
        PrivatorCoreAV.logger?.debug(4, null, "Subscriber received a licode message " + message.msg)
        // The agent is created in subscribe.
        peerConnectionAgent!!.handleHandshakeMessage(message)
        return true
    }

    override fun addSubscribeObserver(observer: SubscriberObserver): Subscriber {
        observers2.addObserver(observer)
        return this
    }

    override fun disableAudio(disable: Boolean) {
        updateMuteState(disable, null)
    }

    override fun disableVideo(disable: Boolean) {
        updateMuteState(null, disable)
    }

    override fun dispose() {
        PrivatorCoreAV.logger?.info(4, null, "dispose subscriber")
        PrivatorCoreAV.logger?.debug(4, null, "disposing $this")
        licodeChannel?.removeObserver(handshakeListener)
        finish(SubscriberState.DISPOSED) {
            observers2.removeAllObservers()
            PrivatorCoreAV.logger?.info(4, null, "subscriber disposed")
        }
    }

    /**
     * Equality is by id alone, and the id is random per instance, so two subscribers to the same
     * stream are never equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Subscriber
        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Stops the view if it still exists and drops the listener, so later stream events no longer
     * signal onReadyToPlay.
     */
    override fun releaseView() {
        displayView?.get()?.stop()
        streamListener = null
        displayView = null
    }

    override fun removeSubscribeObserver(observer: SubscriberObserver): Subscriber {
        observers2.removeObserver(observer)
        return this
    }

    /**
     * Each capability is the intersection with what the stream has: a stream with no audio stays
     * without audio even if withAudio is requested. Writing the result back into the stream means
     * a capability turned off here cannot be turned on by a later call.
     */
    override fun setOptions(options: PubSubOptions): Subscriber {
        this.options.withAudio = stream.hasAudio && options.withAudio
        this.options.withVideo = stream.hasVideo && options.withVideo
        this.options.muteStream = options.muteStream
        stream.hasAudio = this.options.withAudio
        stream.hasVideo = this.options.withVideo
        // A mute request overrides the stream's mute flags; with no muteStream the flags stay as
        // they are.
        stream.isAudioMuted = this.options.muteStream?.audio ?: stream.isAudioMuted
        stream.isVideoMuted = this.options.muteStream?.video ?: stream.isVideoMuted
        PrivatorCoreAV.logger?.debug(4, null, "Changed subscriber stream options $stream")
        return this
    }

    /**
     * A null quality falls back to AUTO; the request is sent as a handshake message for this
     * stream and is dropped if there is no channel.
     */
    override fun setQuality(videoResolutionQuality: VideoResolutionQuality?, videoFpsQuality: VideoFpsQuality?): Subscriber {
        val licodeHandshakeMessage = LicodeHandshakeMessage()
        licodeHandshakeMessage.streamId = stream.streamId
        licodeHandshakeMessage.msg = QualityHandshakeMessage(QualityConfig(QualityLayer(videoFpsQuality ?: VideoFpsQuality.AUTO, videoResolutionQuality ?: VideoResolutionQuality.AUTO)))
        PrivatorCoreAV.logger?.debug(4, null, "Requested to change quality for subscriber " + licodeHandshakeMessage.msg)
        licodeChannel?.sendHandshake(licodeHandshakeMessage)
        return this
    }

    override fun setView(view: StreamView, streamListener: OnStreamListener): Subscriber {
        this.streamListener = streamListener
        displayView = WeakReference(view)
        // If media is already present, the listener fires at once; otherwise onStreamAdded fires
        // it later.
        if (stream.mediaStream != null) streamListener.onReadyToPlay(view, stream)
        return this
    }

    override fun subscribe(): Subscriber {
        state = SubscriberState.SUBSCRIBING
        observers2.onLocalSubscriberStateChanged(this, state)
        PrivatorCoreAV.logger?.info(4, null, "subscribing...")
        // Registered before the mute request, so handshake messages for this stream reach the
        // agent once the server answers.
        licodeChannel?.addObserver(handshakeListener)

        // be sure stream ref capabilities reflect the subscriber options
        setOptions(options)

        // update mute state
        audioDisabled = stream.isAudioMuted
        // Seeds the cached mute flags, so disableAudio or disableVideo only republish when they
        // change them.
        videoDisabled = stream.isVideoMuted

        // create the peer connection agent if none has been set
        if (peerConnectionAgent == null) peerConnectionAgent = StreamPeerConnection(stream, roomInfo?.iceServers, options.withAudio, options.withVideo, bandwidthThrottlingStrategy, streamEventListener, peerConnectionListener)

        // The success callback completes the subscription in onSubscribed; an error goes to fail,
        // which ends in FAILED. With no channel, neither callback runs and the state stays
        // SUBSCRIBING.
        licodeChannel?.muteStream(stream,
                options.muteStream,
                { onSubscribed() },
                { error ->
                    PrivatorCoreAV.logger?.error(4, null, "Subscribing failed with reason = $error")
                    fail("subscription failed")
                })

        return this
    }

    override fun toString(): String {
        return "Subscriber(id=$id, stream=$stream, state=$state, observers=$observers2, options=$options, licodeChannel=$licodeChannel, roomInfo=$roomInfo, peerConnectionAgent=$peerConnectionAgent, displayView=$displayView, bandwidthThrottlingStrategy=$bandwidthThrottlingStrategy)"
    }

    override fun unsubscribe() {
        // This is a no-op unless the state is SUBSCRIBED or SUBSCRIBING, so repeated calls and
        // calls after finish do nothing.
        if (state != SubscriberState.SUBSCRIBED && state != SubscriberState.SUBSCRIBING) return
        PrivatorCoreAV.logger?.info(4, null, "subscriber unsubscribing...")
        // Observers see both steps in order, UN_SUBSRIBING then UN_SUBSCRIBED. The channel and the
        // agent are kept, unlike in finish.
        state = SubscriberState.UN_SUBSRIBING
        observers2.onLocalSubscriberStateChanged(this, state)
        licodeChannel?.unpublishStream(stream)
        licodeChannel?.removeObserver(handshakeListener)
        state = SubscriberState.UN_SUBSCRIBED
        observers2.onLocalSubscriberStateChanged(this, state)
    }
}
