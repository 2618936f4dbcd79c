package com.privator.core_av.networking.internal.licode

import com.privator.core_av.PrivatorCoreAV
import com.privator.core_av.networking.internal.NetworkErrorLogger
import io.socket.client.Socket
import io.socket.emitter.Emitter.Listener
import org.json.JSONObject

/**
 * Parses the incoming event and, when the room properties are known, emits "reconnected" with the client id
 */
internal class ReconnectAckListener(
    private val tag: String,
    private val onError: ((message: String) -> Unit)?,
    private val emitter: Socket,
    private val connection: LicodeConnection) : Listener {

    /**
     * {@inheritDoc}
     */
    override fun call(vararg data: Any) {
        // Any failure in this block, including a missing PrivatorCoreAV instance, goes to the catch
        // below, so nothing is emitted after a failure.
        try {
            (PrivatorCoreAV.instance!! as PrivatorCoreAV).let {
                it.networkLogger?.onMessageReceived("com.privator.core_av", tag)
                it.networkLogger?.onMessageReceived("com.privator.core_av", it.gson.toJson(data))
                if (data.isNotEmpty()) {
                    // A JSONObject first argument is parsed as is; otherwise all arguments are
                    // serialized together as a JSON array, e.g. two arguments become "[a,b]".
                    val json: String = if (data[0] is JSONObject) data[0].toString() else it.gson.toJson(data)

                    // The parse result is not kept, but a payload that does not parse as
                    // ObservableResponse throws here before anything is emitted.
                    it.gson.fromJson<Any>(json, ObjectTypeToken().type)
                }
            }

            // Without room properties nothing is emitted and no error is reported.
            val roomProperties = connection.roomProperties ?: return
            val clientId = roomProperties.clientId
            // A missing client id is reported through the connection, not through onError.
            if (clientId == null) {
                connection.notifyError("Object to Emit was null")
                return
            }

            (PrivatorCoreAV.instance!! as PrivatorCoreAV).let {
                it.networkLogger?.onMessageSent("com.privator.core_av", "reconnected")
                it.networkLogger?.onMessageSent("com.privator.core_av", clientId.toString())

                emitter.emit("reconnected", clientId,StreamsResponseListener(it,"reconnected",clientId, 60000, connection, connection))
            }

        } catch (throwable: Throwable) {
            NetworkErrorLogger.logError(tag, throwable, null, data)
            onError?.invoke("Failed to convert response from server")
        }
    }
}
