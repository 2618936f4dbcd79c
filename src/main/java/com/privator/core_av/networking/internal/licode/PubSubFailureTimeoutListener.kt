/*
 * Parses a publish/subscribe failure event and reports the failed streamId through the connection
 * observers' onStreamSubscribed. The tag and raw arguments are logged first, so they are recorded
 * even when parsing then fails.
 */
package com.privator.core_av.networking.internal.licode

import com.privator.core_av.PrivatorCoreAV
import com.privator.core_av.networking.internal.NetworkErrorLogger
import com.privator.core_av.networking.internal.models.PubSubFailure
import com.google.gson.reflect.TypeToken
import io.socket.emitter.Emitter.Listener
import org.json.JSONObject

internal class PubSubFailureTimeoutListener(
    private val tag: String,
    private val onError: ((message: String) -> Unit)?,
    private val connection: LicodeConnection) : Listener {

    /**
     * TypeToken is subclassed so Gson receives the full PubSubFailure type.
     */
    private class PubSubFailureType : TypeToken<PubSubFailure>()

    /**
     * {@inheritDoc}
     */
    override fun call(vararg data: Any) {
        try {
            (PrivatorCoreAV.instance!! as PrivatorCoreAV).let {
                it.networkLogger?.onMessageReceived("com.privator.core_av", tag)
                it.networkLogger?.onMessageReceived("com.privator.core_av", it.gson.toJson(data))
                // This check runs after logging. The error it throws reaches the catch the same
                // way a parse failure does.
                if (data.isEmpty()) throw Throwable("Response - Server unexpectedly nullable arguments received")
                val json: String = if (data[0] is JSONObject) data[0].toString() else it.gson.toJson(data)

                val failure = it.gson.fromJson<PubSubFailure>(json, PubSubFailureType().type)
                connection.observers.onStreamSubscribed(failure.streamId)
            }
        } catch (throwable: Throwable) {
            NetworkErrorLogger.logError(tag, throwable, null, data)
            // Every failure, including a null PrivatorCoreAV instance, ends here with the same
            // message, and nothing is sent when onError is null.
            onError?.invoke("Failed to convert response from server")
        }
    }
}
