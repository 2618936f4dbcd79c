/*
 * Request model with a peer socket and stream id, written as streamId, also read from peerId.
 */
package com.privator.core_av.networking.internal.models

import com.google.gson.annotations.SerializedName

internal open class PublishingRequest(open val peerSocket: String? = null) {

    /**
     * Stream id
     */
    @SerializedName(value = "streamId", alternate = ["peerId"])
    open var streamId: String? = null

}
