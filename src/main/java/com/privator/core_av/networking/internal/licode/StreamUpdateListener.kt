/*
 * Parses a stream update event and passes its streamId and config to the connection observers'
 * onStreamConfigured. The tag and raw arguments are logged before parsing. Any failure, including
 * empty arguments, is logged and reported with a fixed message to the optional onError.
 */
package com.privator.core_av.networking.internal.licode

import com.privator.core_av.PrivatorCoreAV
import com.privator.core_av.networking.internal.NetworkErrorLogger
import com.privator.core_av.networking.internal.models.StreamUpdate
import com.google.gson.reflect.TypeToken
import io.socket.emitter.Emitter.Listener
import org.json.JSONObject

internal class StreamUpdateListener(
    private val tag: String,
    private val onError: ((message: String) -> Unit)?,
    private val connection: LicodeConnection) : Listener {

    private class StreamUpdateType : TypeToken<StreamUpdate>()

    /**
     * {@inheritDoc}
     */
    override fun call(vararg data: Any?) {
        try {
            (PrivatorCoreAV.instance!! as PrivatorCoreAV).let {
                it.networkLogger?.onMessageReceived("com.privator.core_av", tag)
                it.networkLogger?.onMessageReceived("com.privator.core_av", it.gson.toJson(data))
                // Only an empty argument list is rejected before parsing.
                if (data.isEmpty()) throw Throwable("Response - Server unexpectedly nullable arguments received")
                // Arguments here may be null. A null first argument is not a JSONObject, so the
                // whole array is serialized instead.
                val json: String = if (data[0] is JSONObject) data[0].toString() else it.gson.toJson(data)

                val response = it.gson.fromJson<StreamUpdate>(json, StreamUpdateType().type)

                connection.observers.onStreamConfigured(response.streamId,response.config)

            }

        } catch (throwable: Throwable) {
            NetworkErrorLogger.logError(tag, throwable, null, data)
            onError?.invoke("Failed to convert response from server")
        }
    }
}
