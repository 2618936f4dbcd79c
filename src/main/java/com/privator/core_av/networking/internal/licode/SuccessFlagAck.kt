/*
 * Sorts an acknowledgement received within a timeout into one of four cases: success without data,
 * a "success" flag with data, a true flag, or an error. It takes no callbacks. Successful cases
 * are only recorded through networkLogger. Errors, timeouts included, are logged by
 * NetworkErrorLogger together with the payload that was sent.
 */
package com.privator.core_av.networking.internal.licode

import com.privator.core_av.PrivatorCoreAV
import com.privator.core_av.networking.internal.NetworkErrorLogger
import com.privator.android_common.socket.AckWithTimeout
import com.privator.android_common.socket.NoAck

/**
 * @hide
 */
internal class SuccessFlagAck(
    private val av: PrivatorCoreAV,
    private val eventName: String,
    private val payload: Any,
    timeout: Long
) : AckWithTimeout(timeout) {

    override fun onAck(vararg args: Any?) {
        try {
            // A NoAck first argument marks the timeout and is logged as an error.
            if (args.firstOrNull() is NoAck) {
                throw Exception("Server response timed out!!")
            }
            val response: Any?
            when {
                args.isNullOrEmpty() || args.size == 1 && args[0] == null -> {
                    // err = null and data = null -> operation performed without errors, no data received
                    av.networkLogger?.onMessageReceived("com.privator.core_av", av.gson.toJson(args))
                    response = null
                }
                args[0] == "success" -> {
                    // Send-Ok flag received - parse arguments[1] as Any
                    av.networkLogger?.onMessageReceived("com.privator.core_av", av.gson.toJson(args))
                    // args[1] must exist here. ["success"] alone makes the index throw, and the
                    // case ends in the error log.
                    val obj: Any? = av.gson.fromJson<Any>(args[1].toString(), Any::class.java)
                    response = Any::class.java.cast(obj)
                }
                args[0] == true -> {
                    // true flag received -> operation performed with no errors reported, arguments[0] parsed as Any
                    av.networkLogger?.onMessageReceived("com.privator.core_av", av.gson.toJson(args))
                    // For [true], args[0].toString() is "true", which Gson reads back as the
                    // Boolean true.
                    val obj: Any? = av.gson.fromJson<Any>(args[0].toString(), Any::class.java)
                    response = Any::class.java.cast(obj)
                }
                else -> {
                    // Any other first value is an error. For example, [false, "busy"] gives the
                    // message "busy". A missing args[1] throws an index error, which is caught in
                    // the same way.
                    throw Throwable(message = args[1] as? String)
                }
            }
        } catch (e: Throwable) {
            NetworkErrorLogger.logError(eventName, e, payload = payload, args = *arrayOf(args))
            e.message

        }
    }
}
