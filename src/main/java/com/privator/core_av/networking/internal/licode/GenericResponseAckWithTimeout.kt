/*
 * Handles a socket acknowledgement that has a timeout and turns its arguments into exactly one
 * callback: onSuccess with parsed JSON or null, or onError with a message. Both callbacks run
 * through connection.dispatch. Any failure is first logged by NetworkErrorLogger without a
 * payload.
 */
package com.privator.core_av.networking.internal.licode

import com.privator.core_av.PrivatorCoreAV
import com.privator.core_av.networking.internal.NetworkErrorLogger
import com.privator.android_common.socket.AckWithTimeout
import com.privator.android_common.socket.NoAck

/**
 * @hide
 */
internal class GenericResponseAckWithTimeout(
    private val av: PrivatorCoreAV,
    private val eventName: String,
    timeout: Long,
    private val connection: LicodeConnection,
    private val onSuccess: (Any?) -> Unit,
    owner: LicodeConnection,
    private val onError: (String) -> Unit
) :
    AckWithTimeout(timeout) {
    override fun onAck(vararg args: Any?) {
        try {
            // A NoAck first argument stands for the timeout, so it goes to the catch block as an
            // error.
            if (args.firstOrNull() is NoAck) {
                throw Exception("Server response timed out!!")
            }
            // Having no arguments, or a single null, counts as success without data, so onSuccess
            // receives null.
            if (args.isNullOrEmpty() || args.size == 1 && args[0] == null) {
                av.networkLogger?.onMessageReceived("com.privator.core_av", av.gson.toJson(args))
                connection.dispatch {
                    onSuccess(null)
                }
                return
            }
            // A null first argument followed by more values is an error whose text comes from
            // args[1]. For [null, "denied"], onError gets "denied". A non-string args[1] leaves
            // the message null, so the fallback text is used.
            if (args[0] == null) throw Throwable(message = args[1] as? String)
            av.networkLogger?.onMessageReceived("com.privator.core_av", av.gson.toJson(args))
            val obj: Any? =
                av.gson.fromJson<Any>(args[0].toString(), Any::class.java)
            val response: Any? = Any::class.java
                .cast(obj)
            connection.dispatch {
                onSuccess(response)
            }
        } catch (e: Throwable) {
            NetworkErrorLogger.logError(eventName, e, payload = null, args = *arrayOf(args))
            connection.dispatch {
                onError(e.message ?: "Failed to convert response from server")
            }
        }
    }
}
