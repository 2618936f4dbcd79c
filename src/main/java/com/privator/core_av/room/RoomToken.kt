/*
 * Holds a room access token whose connection fields are set once at construction from a decoded
 * copy, plus a derived base URL and socket path.
 */
package com.privator.core_av.room

import com.privator.core_av.PrivatorCoreAV
import com.privator.core_av.utils.extensions.deserialize

/**
 * Room access token
 */
data class RoomToken(var token: String) {
    internal val signature: String
    internal val tokenId: String
    internal val secure: Boolean
    internal val host: String
    internal val url: String
    internal val socketPath: String?

    init {
        // The !! throws if no core instance exists yet.
        val coreAV = PrivatorCoreAV.getInstance()!! as PrivatorCoreAV
        val jsonToken = coreAV.gson.toJson(token.toByteArray())
        // Token bytes are JSON-encoded with the core's Gson and decoded back as a RoomToken whose
        // fields are copied below.
        val tempToken = coreAV.gson.deserialize(jsonToken, RoomToken::class.java)

        tempToken.let {
            signature = it.signature
            tokenId = it.tokenId
            secure = it.secure
            host = it.host

            val prefix = if (it.secure) "https://" else "http://"
            url = "$prefix$host"

            val socketPath = it.socketPath
            // Null or blank paths give null; otherwise /rt becomes /rt/socket.io.
            this.socketPath = if (socketPath.isNullOrBlank()) null else "$socketPath/socket.io"
        }
    }
}
