/*
 * Turns a published-stream socket event into a stream for the connection's observers. The first
 * argument is parsed as PublishedStreamDescription, converted with toStream and passed to
 * onStreamAdded. The tag and arguments are logged first, and any failure is logged with the
 * arguments and reported to the optional onError.
 */
package com.privator.core_av.networking.internal.licode

import com.privator.core_av.PrivatorCoreAV
import com.privator.core_av.networking.internal.NetworkErrorLogger
import com.privator.core_av.networking.internal.models.PublishedStreamDescription
import com.privator.core_av.networking.internal.toStream
import com.google.gson.reflect.TypeToken
import io.socket.emitter.Emitter.Listener
import org.json.JSONObject

internal class PublishedStreamListener(
    private val tag: String,
    private val onError: ((message: String) -> Unit)?,
    private val connection: LicodeConnection) : Listener {

    /**
     * This nested class shadows the package-level class of the same name, so the call below uses
     * this one.
     */
    private class PublishedStreamDescriptionType : TypeToken<PublishedStreamDescription>()

    /**
     * {@inheritDoc}
     */
    override fun call(vararg data: Any) {
        try {
            (PrivatorCoreAV.instance!! as PrivatorCoreAV).let {
                it.networkLogger?.onMessageReceived("com.privator.core_av", tag)
                it.networkLogger?.onMessageReceived("com.privator.core_av", it.gson.toJson(data))
                if (data.isEmpty()) throw Throwable("Response - Server unexpectedly nullable arguments received")
                // Example: a single JSONObject argument yields its own text, while two string
                // arguments yield a Gson JSON array of both.
                val json: String = if (data[0] is JSONObject) data[0].toString() else it.gson.toJson(data)
                val publishedStream = it.gson.fromJson<PublishedStreamDescription>(json, PublishedStreamDescriptionType().type)
                connection.observers.onStreamAdded(publishedStream.toStream())
            }
        } catch (throwable: Throwable) {
            NetworkErrorLogger.logError(tag, throwable, null, data)
            onError?.invoke("Failed to convert response from server")
        }
    }
}
