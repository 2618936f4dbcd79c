/*
 * Bridges Socket.IO events and JSON models: the listener helpers parse incoming payloads with the
 * shared Gson of the CommunicationCenter singleton, and emitObject wraps an outgoing body in a
 * versioned Request and awaits a timed acknowledgement. Each path logs traffic through the
 * center's optional networkLogger and sends any failure to NetworkEvents.logEventError. The
 * singleton must be set before a listener fires or emitObject is called, because every helper
 * dereferences it with !!.
 */
package com.privator.communication_center.networking

import com.privator.communication_center.CommunicationCenter
import com.privator.communication_center.networking.models.Request
import com.privator.communication_center.networking.models.RequestHeader
import com.privator.communication_center.networking.models.Response
import com.privator.communication_center.networking.models.ResponseError
import com.privator.communication_center.networking.models.ResponseTimeoutError
import com.privator.communication_center.utils.gson.toJSON
import com.privator.android_common.socket.AckWithTimeout
import com.privator.android_common.socket.NoAck
import io.socket.client.Socket
import io.socket.emitter.Emitter.Listener
import org.json.JSONObject

/**
 * Registers a listener that never reports failures to the caller: a thrown server error or a parse
 * failure is only logged.
 */
internal inline fun <reified T : Any> Socket.waitForResponse(
    event: String,
    crossinline success: (data: T) -> Unit
) {
    // Payload is a Response envelope: its error is thrown, its data is handed to success.
    on(event, Listener { args ->
        try {
            val center = CommunicationCenter.instance!! as CommunicationCenter

            center.networkLogger?.onMessageReceived("com.privator.communication_center", event)
            // An anonymous TypeToken keeps the reified T inside the generic Response type, so Gson
            // can build T for the data field.
            val responseType = object : com.google.gson.reflect.TypeToken<Response<T>>() {}.type
            val response: Response<T> = center.gson.fromJson(args[0].toString(), responseType)

            if (response.error != null) throw response.error!!
            // The full arguments are logged only after the error check, so failed responses reach
            // the log through logEventError instead.
            center.networkLogger?.onMessageReceived("com.privator.communication_center", center.gson.toJson(args))
            // A null data field is replaced with Unit, which suits listeners declared for Unit.
            success(response.data ?: Unit as T)
        } catch (t: Throwable) {
            NetworkEvents.logEventError(event, t, null, *args)
        }
    })
}

internal inline fun <reified T : Any> Socket.waitFor(
    event: String,
    crossinline success: (data: T) -> Unit,
    noinline error: ((responseError: ResponseError) -> Unit)? = null
) {
    // Payload is parsed directly as T, without a Response envelope.
    on(event, Listener { args ->
        try {
            val center = CommunicationCenter.instance!! as CommunicationCenter

            center.networkLogger?.onMessageReceived("com.privator.communication_center", event)
            center.networkLogger?.onMessageReceived("com.privator.communication_center", center.gson.toJson(args))

            // An event with no arguments counts as success and yields Unit.
            if (args.isEmpty()) {
                success(Unit as T)
                return@Listener
            }
            // A JSONObject first argument is parsed as it is; otherwise the whole argument array
            // is serialized, so a single string argument becomes a one-element JSON array.
            val json = if (args.isNotEmpty() && args[0] is JSONObject) args[0].toString() else center.gson.toJson(args)
            success(center.gson.fromJson(json, object : com.google.gson.reflect.TypeToken<T>() {}.type))
        } catch (t: Throwable) {
            NetworkEvents.logEventError(event, t, null, *args)
            // Failures that are not a ResponseError are mapped to a generic client error with code
            // 100.
            error?.invoke(t as? ResponseError ?: ResponseError("100", "client_error", "Response parsing failed"))
        }
    })
}

// --- EMIT OBJECT ---
internal inline fun <reified T : Any> Socket.emitObject(
    apiVersion: String,
    event: String,
    requestBody: Any?,
    crossinline success: (data: T) -> Unit,
    crossinline error: (responseError: ResponseError) -> Unit
) {
    // A null body throws straight to the caller before anything is logged or emitted, and the
    // error callback is not called.
    requestBody ?: throw ResponseError(
        "100",
        "internal_error",
        "Emitting a null object"
    )
    val center = CommunicationCenter.instance!! as CommunicationCenter
    // The body is wrapped in a Request whose RequestHeader carries apiVersion.
    val request = center.gson.toJSON(Request(RequestHeader(apiVersion), requestBody))

    center.networkLogger?.onMessageSent("com.privator.communication_center", event)
    center.networkLogger?.onMessageSent("com.privator.communication_center", request.toString())

    emit(
        event,
        request,
        object : AckWithTimeout(center.requestTimeout) {
            override fun onAck(vararg args: Any?) {
                try {
                    when {
                        // a timed out ack is signalled by a NoAck instance as first argument
                        args.firstOrNull() is NoAck -> throw ResponseTimeoutError(
                            "408", "timeout_error", "Server response timed out!!"
                        )
                        // Only the error field of the ack is checked; success receives Unit rather
                        // than response.data.
                        args.firstOrNull() != null -> {
                            val responseType = object : com.google.gson.reflect.TypeToken<Response<T>>() {}.type
                            val response: Response<T> = center.gson.fromJson(args[0].toString(), responseType)
                            if (response.error != null) throw response.error!!
                            success(Unit as T)
                        }
                        else -> success(Unit as T)
                    }
                } catch (t: Throwable) {
                    // The sent request is passed along so the log shows both sides of the
                    // exchange.
                    NetworkEvents.logEventError(event, t, request, *args)
                    error(t as? ResponseError ?: ResponseError("100", "client_error", "Response parsing failed"))
                }
            }
        }
    )
}

/**
 * For incoming events request is null; the response reads NoAck when the first argument is a NoAck.
 */
object NetworkEvents {
/**
 * Formats the event, the exception's text and the request into one entry for
 * networkLogger.onError; nothing is logged when networkLogger is null.
 */
fun logEventError(event: String, exception: Throwable, request: JSONObject?, vararg args: Any?) {
    val center = CommunicationCenter.instance!! as CommunicationCenter
    val message = """
                Event error failed!!!!:
                event = $event
                error_message = $exception
                request = $request
                response = ${if (args.firstOrNull() is NoAck) "NoAck" else center.gson.toJson(args)}
                """
    center.networkLogger?.onError(
        "com.privator.communication_center",
        message
    )
}
}
