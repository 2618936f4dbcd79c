/*
 * Formats a failed socket event and sends it to the optional network logger and then to the core
 * logger.
 */
package com.privator.core_av.networking.internal

import com.privator.android_common.socket.NoAck
import com.privator.core_av.PrivatorCoreAV

/**
 * Reports a failed socket event (its request, error and response) to the core's network logger.
 */
internal object NetworkErrorLogger {

    /**
     * Same as logError.
     */
    fun log(event: String, throwable: Throwable, payload: Any?, vararg args: Any?) = logError(event, throwable, payload, *args)

    fun logError(event: String, throwable: Throwable, payload: Any?, vararg args: Any?) {
        // Nothing is logged until a PrivatorCoreAV instance exists.
        val coreAV = PrivatorCoreAV.instance as? PrivatorCoreAV ?: return
        // Array arguments become lists so that they serialise as JSON arrays.
        val response = args.map { if (it is Array<*>) it.toList() else it }
        // The response reads NoAck when the first argument, or the first item of a first list
        // argument, is NoAck; otherwise it is JSON, falling back to toString.
        val message = """
                Event error failed!!!!:
                event = $event
                error_message = $throwable
                request = $payload
                response = ${if (response.firstOrNull() is NoAck || (response.firstOrNull() as? List<*>)?.firstOrNull() is NoAck) "NoAck" else runCatching { coreAV.gson.toJson(response) }.getOrDefault(response.toString())}
                """
        coreAV.networkLogger?.onError("com.privator.core_av", message)
        coreAV.logger?.error(1, message = message)
    }
}
