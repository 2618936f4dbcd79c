package com.privator.core_av.peerconnection

import com.privator.core_av.networking.models.PubSubOptions
import org.webrtc.MediaConstraints

/**
 * Get a media constraints for the pubSub options
 *
 * @return [MediaConstraints]
 */
internal fun PubSubOptions.getMediaConstraints(): MediaConstraints =
    createReceiveConstraints(withAudio, withVideo)
