package com.privator.core_av.peerconnection.bandwidthThrottling

import org.webrtc.SessionDescription

/**
 * Per-peer bitrate policy: rewrites a local session description before it is set, e.g. to cap the
 * video bandwidth that the remote side may use.
 */
abstract class AbstractBandwidthThrottlingStrategy {

    abstract fun throttle(sessionDescription: SessionDescription): SessionDescription
}
