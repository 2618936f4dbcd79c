package com.privator.core_av.networking.internal

import android.annotation.TargetApi
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkInfo
import com.privator.core_av.PrivatorCoreAV
import com.privator.core_av.Stream
import com.privator.core_av.networking.internal.models.PublishedStreamDescription
import com.privator.core_av.networking.models.MuteStreamOption
import com.privator.core_av.room.RoomInfo
import com.privator.core_av.room.RoomType
import com.privator.core_av.room.RoomUser
import com.google.gson.JsonPrimitive
import com.google.gson.internal.LinkedTreeMap
import org.json.JSONObject

/**
 * Map a [PublishedStreamDescription] to an [Stream]
 *
 * @receiver PublishedStreamDescription
 * @return Stream.
 */
internal fun PublishedStreamDescription.toStream(): Stream {
    // Throws if the core instance is unset or is not a PrivatorCoreAV. Its gson parses the user
    // below.
    val coreAV = PrivatorCoreAV.instance!! as PrivatorCoreAV

    // the user may arrive as an already parsed map or as a raw value, falling back to the base user
    val userObject = (this.attributes?.get("usrObj") as? LinkedTreeMap<*, *>)?.let { JSONObject(it) }
            ?: this.attributes?.get("usrObj")
            ?: this.attributes?.get("baseUser")

    // With no user object the input is the string "null", which Gson parses to null, so a default
    // RoomUser is used.
    val roomUser = coreAV.gson.fromJson(userObject.toString(), RoomUser::class.java) ?: RoomUser()
    this.attributes?.get("userAlias")?.let { roomUser.userAlias = it.toString() }

    return Stream(true).apply {
        // The description must carry an id; a null id throws here.
        this.streamId = this@toStream.id!!
        this.roomUser = roomUser
        // Either the name attribute or the description's own flag marks a screen share.
        this.isScreenshare = this@toStream.attributes?.get("name")?.toString() == "screensharing" || this@toStream.screen
        this.isBroadcast = this@toStream.attributes?.get("broadcast")?.toString() == "true" || this@toStream.broadcast
        this.isAudioMuted = this@toStream.audioMuted
        this.attributes = this@toStream.attributes
        this.isVideoMuted = this@toStream.videoMuted
        this.hasAudio = this@toStream.hasAudio
        this.hasVideo = this@toStream.hasVideo
        // Only whether data is present matters, not its content.
        this.hasData = this@toStream.data != null
    }
}

/**
 * Map a [Stream] to a [PublishedStreamDescription]
 *
 * @receiver Stream
 * @return PublishedStreamDescription
 */
internal fun Stream.toPublishedDescription(customMuteStreamOption: MuteStreamOption?) = PublishedStreamDescription().let { streamDescriptor ->

    streamDescriptor.audio = JsonPrimitive(hasAudio)
    streamDescriptor.video = JsonPrimitive(hasVideo)
    streamDescriptor.id = streamId
    streamDescriptor.screen = isScreenshare
    streamDescriptor.broadcast = isBroadcast
    // Mute flags are set only when an option is given; otherwise the description's defaults stay.
    customMuteStreamOption?.let { streamDescriptor.audioMuted = it.audio }
    customMuteStreamOption?.let { streamDescriptor.videoMuted = it.video }

    streamDescriptor
}

/**
 * Create a PublishedStreamDescription
 *
 * @param roomUser RoomUser
 * @param stream Stream
 * @param roomInfo RoomInfo
 * @return [PublishedStreamDescription]
 */
internal fun createPublishedDescription(roomUser: RoomUser, stream: Stream, roomInfo: RoomInfo): PublishedStreamDescription {
    val coreAV = PrivatorCoreAV.instance!! as PrivatorCoreAV

    return PublishedStreamDescription().let {

        it.id = stream.streamId
        // Relay rooms are marked p2p and all other types erizo. The type attribute below follows
        // the same split, o2o versus mtm.
        it.state = if (roomInfo.roomType == RoomType.RELAY) "p2p" else "erizo"
        it.audio = JsonPrimitive(stream.hasAudio)
        it.video = JsonPrimitive(stream.hasVideo)
        it.audioMuted = stream.isAudioMuted
        it.videoMuted = stream.isVideoMuted
        it.screen = stream.isScreenshare
        it.broadcast = stream.isBroadcast
        // The user is serialized under both usrObj and userObj, and toStream reads usrObj. A
        // missing room id or alias becomes an empty string.
        it.attributes = hashMapOf(
                "roomInfo" to (roomInfo.roomId
                        ?: ""),
                "type" to if (roomInfo.roomType == RoomType.RELAY) "o2o" else "mtm",
                "name" to "android",
                "userAlias" to (roomUser.userAlias
                        ?: ""),
                "usrObj" to coreAV.gson.toJson(roomUser),
                "userObj" to coreAV.gson.toJson(roomUser)
        ) as HashMap<String, Any>

        it
    }
}

/**
 * Check whether the active network is connected.
 *
 * @param context Context
 * @return true if connected
 */
internal fun isNetworkConnected(context: Context): Boolean {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetworkInfo = connectivityManager.activeNetworkInfo
    // No active network counts as disconnected.
    return activeNetworkInfo != null && activeNetworkInfo.isConnected
}

private fun isNetworkTypeConnected(context: Context, type: Int): Boolean =
        hasConnectedNetworkOfType(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager, type)

/**
 * TargetApi only silences the lint check. allNetworks still needs API 21 at runtime.
 */
@TargetApi(21)
private fun hasConnectedNetworkOfType(connMgr: ConnectivityManager, type: Int): Boolean {
    // Returns true as soon as any network of the type is connected, even if it is not the active
    // one.
    for (network: Network in connMgr.allNetworks) {
        val networkInfo: NetworkInfo? = connMgr.getNetworkInfo(network)
        if (networkInfo != null && networkInfo.type == type && networkInfo.isConnected) return true
    }
    return false
}

/**
 * Check whether a mobile network is connected.
 *
 * @param context Context
 * @return true if connected
 */
internal fun isMobileConnected(context: Context): Boolean = isNetworkTypeConnected(context, ConnectivityManager.TYPE_MOBILE)

/**
 * Check whether a wifi network is connected.
 *
 * @param context Context
 * @return true if connected
 */
internal fun isWifiConnected(context: Context): Boolean = isNetworkTypeConnected(context, ConnectivityManager.TYPE_WIFI)
