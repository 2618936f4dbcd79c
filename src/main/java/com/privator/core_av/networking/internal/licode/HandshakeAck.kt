/*
 * Receives a socket event, decodes its arguments with Gson into a LicodeHandshakeMessage and
 * passes it to the connection observers' onHandshakeMessage. Empty arguments, a parse error or a
 * null result are all logged with NetworkErrorLogger. They are then reported through the optional
 * onError as one fixed message. That call is made directly, not through connection.dispatch.
 */
package com.privator.core_av.networking.internal.licode

import com.privator.core_av.PrivatorCoreAV
import com.privator.core_av.networking.internal.NetworkErrorLogger
import com.privator.core_av.networking.internal.models.LicodeHandshakeMessage
import com.google.gson.reflect.TypeToken
import io.socket.emitter.Emitter.Listener
import org.json.JSONObject

/**
 * @hide
 */
internal class HandshakeAck(
    private val eventName: String,
    private val onError: ((String) -> Unit)?,
    private val connection: LicodeConnection
) : Listener {

    private class HandshakeMessageToken : TypeToken<LicodeHandshakeMessage>()

    override fun call(vararg args: Any?) {
        try {
            // PrivatorCoreAV.getInstance() must already return an instance; otherwise !! throws
            // and the event is handled as a failure.
            val av = PrivatorCoreAV.getInstance()!! as PrivatorCoreAV
            av.networkLogger?.onMessageReceived("com.privator.core_av", eventName)
            av.networkLogger?.onMessageReceived("com.privator.core_av", av.gson.toJson(args))
            if (args.isEmpty()) throw Throwable(message = "Response - Server unexpectedly nullable arguments received")
            // A JSONObject first argument is parsed from its own JSON text. Any other input is
            // first serialized whole by Gson, and that text is parsed instead.
            val response: LicodeHandshakeMessage? = if (args.isEmpty()) null else
                av.gson
                    .fromJson<LicodeHandshakeMessage>(
                        if (args.isNotEmpty() && args[0] is JSONObject) args[0].toString() else av.gson
                            .toJson(
                                args
                            ), HandshakeMessageToken().type
                    )
            // The cast to the non-null type throws when Gson produced null, which sends the event
            // to the catch block.
            val licodeHandshakeMessage =
                response as LicodeHandshakeMessage
            connection.observers.let {
                it.onHandshakeMessage(licodeHandshakeMessage)
            }
        } catch (e: Throwable) {
            NetworkErrorLogger.logError(eventName, e, payload = null, args = *arrayOf(args))
            onError?.invoke("Failed to convert response from server")
        }
    }
}
