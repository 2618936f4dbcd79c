/*
 * Decodes a socket event into a PublishingRequest and reports its stream id and peer socket to the
 * connection observers' onPeerSocketReady. Any failure is logged with NetworkErrorLogger and then
 * sent to the optional onError as a fixed message. That covers empty arguments, a parse error, a
 * null result or a missing field.
 */
package com.privator.core_av.networking.internal.licode

import com.privator.core_av.PrivatorCoreAV
import com.privator.core_av.networking.internal.NetworkErrorLogger
import com.privator.core_av.networking.internal.models.PublishingRequest
import com.google.gson.reflect.TypeToken
import io.socket.emitter.Emitter.Listener
import org.json.JSONObject

/**
 * @hide
 */
internal class PublishingRequestRetryAck(
    private val eventName: String,
    private val onError: ((String) -> Unit)?,
    private val connection: LicodeConnection
) : Listener {

    private class PublishingRequestRetryToken : TypeToken<PublishingRequest>()

    override fun call(vararg args: Any?) {
        try {
            // The !! requires PrivatorCoreAV to be initialized; otherwise the event ends in the
            // catch block.
            val av = PrivatorCoreAV.getInstance()!! as PrivatorCoreAV
            av.networkLogger?.onMessageReceived("com.privator.core_av", eventName)
            av.networkLogger?.onMessageReceived("com.privator.core_av", av.gson.toJson(args))
            if (args.isEmpty()) throw Throwable(message = "Response - Server unexpectedly nullable arguments received")
            // A JSONObject first argument supplies its own JSON text. Any other input has the
            // whole args array serialized by Gson before parsing.
            val response: PublishingRequest? = if (args.isEmpty()) null else
                av.gson
                    .fromJson<PublishingRequest>(
                        if (args.isNotEmpty() && args[0] is JSONObject) args[0].toString() else av.gson
                            .toJson(
                                args
                            ), PublishingRequestRetryToken().type
                    )
            val publishingRequest =
                response as PublishingRequest
            connection.observers.let {
                // A null streamId or peerSocket makes !! throw. In that case onPeerSocketReady is
                // skipped and onError is called.
                it.onPeerSocketReady(publishingRequest.streamId!!, publishingRequest.peerSocket!!)
            }
        } catch (e: Throwable) {
            NetworkErrorLogger.logError(eventName, e, payload = null, args = *arrayOf(args))
            onError?.invoke("Failed to convert response from server")
        }
    }
}
