/*
 * Acknowledgement callback with a timeout for a request whose reply may be any JSON value. onAck
 * rejects a timeout, an empty or null reply, or extra arguments, then logs and parses the first
 * argument and queues onSuccess on the connection. Every rejection or parse failure is logged with
 * the request payload and queues onError with the thrown message.
 */
package com.privator.core_av.networking.internal.licode

import com.privator.core_av.PrivatorCoreAV
import com.privator.core_av.networking.internal.NetworkErrorLogger
import com.privator.android_common.socket.NoAck
import com.privator.android_common.socket.AckWithTimeout
import com.google.gson.reflect.TypeToken

internal class TimedStreamUpdateListener(
    private val av: PrivatorCoreAV,
    private val tag: String,
    private val payload: Any?,
    timeout: Long,
    private val connection: LicodeConnection,
    private val onSuccess: () -> Unit,
    private val onError: ((message: String) -> Unit)
) : AckWithTimeout(timeout) {

    private class ObjectResponseType : TypeToken<Any>()

    /**
     * {@inheritDoc}
     */
    override fun onAck(vararg data: Any?) {
        try {
            // A NoAck first argument is reported as a timeout.
            if (data.firstOrNull() is NoAck) throw Exception("Server response timed out!!")
            if (data.isNullOrEmpty() || (data.count() == 1 && data.firstOrNull() == null)) throw Throwable("response is null!!")
            // Only reached with two or more arguments. If the second argument is a String it
            // becomes the error message; otherwise the message is null.
            if (data.count() != 1 || data.firstOrNull() == null) throw Throwable(data[1] as? String)

            av.networkLogger?.onMessageReceived("com.privator.core_av", av.gson.toJson(data))
            av.gson.fromJson<Any>(data[0].toString(), ObjectResponseType().type)
            connection.enqueue(SuccessCallbackAction())

        } catch (throwable: Throwable) {
            NetworkErrorLogger.logError(tag, throwable, payload, data)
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
