/*
 * Acknowledgement callback with a timeout for a request whose reply should be a JSON string. onAck
 * checks the arguments, parses the first as a String and queues onSuccess, which takes no
 * arguments, on the connection. Any failed check or parse is logged with the request payload and
 * queues onError with the thrown message.
 */
package com.privator.core_av.networking.internal.licode

import com.privator.core_av.PrivatorCoreAV
import com.privator.core_av.networking.internal.NetworkErrorLogger
import com.privator.android_common.socket.NoAck
import com.privator.android_common.socket.AckWithTimeout
import com.google.gson.reflect.TypeToken

internal class TimedStringResponseListener(
    private val av: PrivatorCoreAV,
    private val tag: String,
    private val payload: Any?,
    timeout: Long,
    private val connection: LicodeConnection,
    private val onSuccess: () -> Unit,
    private val onError: ((message: String) -> Unit)
) : AckWithTimeout(timeout) {

    private class StringResponseType : TypeToken<String>()

    /**
     * {@inheritDoc}
     */
    override fun onAck(vararg data: Any?) {
        try {
            if (data.firstOrNull() is NoAck) throw Exception("Server response timed out!!")
            // Example: a reply of one null argument, or of no arguments, throws here with
            // "response is null!!".
            if (data.isNullOrEmpty() || (data.count() == 1 && data.firstOrNull() == null)) throw Throwable("response is null!!")
            if (data.count() != 1 || data.firstOrNull() == null) throw Throwable(data[1] as? String)

            av.networkLogger?.onMessageReceived("com.privator.core_av", av.gson.toJson(data))
            val response = av.gson.fromJson<String>(data[0].toString(), StringResponseType().type)
            connection.enqueue(SuccessCallbackAction())

        } catch (throwable: Throwable) {
            NetworkErrorLogger.logError(tag, throwable, payload, data)
            // A Throwable built from a null second argument has no message, so this default
            // message is used.
            val msg = throwable.message ?: "Failed to convert response from server"
            connection.enqueue(ErrorMessageCallbackAction(msg))
        }
    }

    private inner class SuccessCallbackAction : () -> Unit {
        override fun invoke() = onSuccess()
    }

    private inner class ErrorMessageCallbackAction(
        private val message: String
    ) : () -> Unit {
        override fun invoke() = onError(message)
    }
}
