package com.privator.core_av.peerconnection.listeners

import com.privator.core_av.Stream

/**
 * Listener of the remote media of a peer connection.
 */
interface StreamListener {

    fun onStreamAdded(stream: Stream)

    fun onStreamRemoved(stream: Stream)
}
