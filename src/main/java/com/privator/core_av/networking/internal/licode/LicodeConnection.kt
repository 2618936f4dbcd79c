package com.privator.core_av.networking.internal.licode

import com.privator.core_av.PrivatorCoreAV
import com.privator.core_av.networking.internal.NetworkErrorLogger
import com.privator.core_av.networking.internal.models.RoomProperties
import com.google.gson.reflect.TypeToken
import ea.a.b.b
import ea.a.b.m

/**
 * Turns acknowledgement arguments into room properties or a string result and posts the outcome
 * through a connection. Every failure, parse errors included, is logged with the raw arguments
 * before the error is reported.
 */
internal class LicodeConnection(
        private val coreAV: PrivatorCoreAV
) {

    /**
     * Acknowledgement of a room request.
     * A first argument equal to "success" carries the room properties in the second argument,
     * a first argument equal to true carries them itself; anything else is an error whose message
     * is the second argument.
     */
    private class RoomPropertiesListener(
            private val coreAV: PrivatorCoreAV,
            private val eventName: String,
            private val extra: Any?,
            timeoutMillis: Long,
            private val connection: LicodeConnection,
            private val errorConnection: LicodeConnection
    ) : b(timeoutMillis) {

        override fun call(vararg args: Any?) {
            try {
                // Runs before the emptiness check, so a first argument of type m gets the timeout
                // message rather than a parse or null error.
                if (args.firstArgument() is m) throw Exception("Server response timed out!!")
                // Rejects an empty array or a lone null before any index is read.
                if (args.isEmpty() || (args.size == 1 && args[0] == null)) throw Throwable("response is null!!")
                val result: RoomProperties
                if (args[0] == "success") {
                    coreAV.networkLogger?.onMessageReceived("com.privator.core_av", coreAV.gson.toJson(args))
                    // Example: ("success", "{...}") parses the text of the second argument as
                    // RoomProperties.
                    result = coreAV.gson.fromJson(args[1].toString(), RoomProperties::class.java)
                } else if (args[0] == true) {
                    coreAV.networkLogger?.onMessageReceived("com.privator.core_av", coreAV.gson.toJson(args))
                    // Here the first argument itself is parsed.
                    result = coreAV.gson.fromJson(args[0].toString(), RoomProperties::class.java)
                } else throw Throwable(args[1] as? String)

                // Success goes to connection while failures go to errorConnection, and the two may
                // be different instances.
                connection.dispatchRoomPropertiesStatic(result)
            } catch (t: Throwable) {
                NetworkErrorLogger.log(eventName, t, extra, args)
                // When args[1] is not a String the Throwable has no message, so this fallback text
                // is reported.
                errorConnection.forwardError(t.message ?: "Failed to convert response from server")
            }
        }
    }

    /**
     * Acknowledgement whose first argument is the string result.
     * A null first argument is an error whose message is the second argument.
     */
    private class StringResponseListener(
            private val coreAV: PrivatorCoreAV,
            private val eventName: String,
            timeoutMillis: Long,
            private val connection: LicodeConnection,
            private val onSuccess: (String) -> Unit,
            onTimeoutCallbackConnection: LicodeConnection,
            private val onError: (String) -> Unit
    ) : b(timeoutMillis) {

        override fun call(vararg args: Any?) {
            try {
                if (args.firstArgument() is m) throw Exception("Server response timed out!!")
                if (args.isEmpty() || (args.size == 1 && args[0] == null)) throw Throwable("response is null!!")
                // A null first argument only gets here together with a second argument, because a
                // lone null was rejected above. That second argument is the error text.
                if (args[0] == null) throw Throwable(args[1] as? String)
                coreAV.networkLogger?.onMessageReceived("com.privator.core_av", coreAV.gson.toJson(args))
                val result: String = coreAV.gson.fromJson(args[0].toString(), String::class.java)

                // The result is posted through the connection rather than handed to onSuccess from
                // inside call.
                connection.post(SecondarySuccessTask(result) { onSuccess(result) })
            } catch (t: Throwable) {
                NetworkErrorLogger.log(eventName, t, null, args)
                connection.post(ErrorTask(t.message
                        ?: "Failed to convert response from server") { onError(t.message ?: "Failed to convert response from server") })
            }
        }
    }

    /**
     * Error-first acknowledgement: a false or null first argument means success and the
     * second argument is the string result, otherwise the second argument is the error message.
     */
    private class ErrorFirstStringResponseListener(private val coreAV: PrivatorCoreAV,
                                  private val eventName: String,
                                  private val extra: Any?,
                                  timeoutMillis: Long,
                                  private val connection: LicodeConnection,
                                  private val onSuccess: (String) -> Unit,
                                  onTimeoutCallbackConnection: LicodeConnection,
                                  private val onFailure: (String) -> Unit) : b(timeoutMillis) {

        override fun call(vararg args: Any?) {
            try {
                if (args.firstArgument() is m) throw Exception("Server response timed out!!")
                if (args.isEmpty() || (args.size == 1 && args[0] == null)) throw Throwable("response is null!!")
                // Error-first convention: false or null in the first slot means no error, and the
                // result is the second argument. A null first slot only gets here with a second
                // argument present.
                if (args[0] == false || args[0] == null) {
                    coreAV.networkLogger?.onMessageReceived("com.privator.core_av", coreAV.gson.toJson(args))
                    val result: String = coreAV.gson.fromJson(args[1].toString(), object : TypeToken<String>() {}.type)
                    return connection.post(SuccessCallbackTask(result) { onSuccess(result) })
                }
                // Any other first argument is treated as an error flag, with the message taken
                // from the second argument.
                throw Throwable(args[1] as? String)
            } catch (t: Throwable) {
                NetworkErrorLogger.log(eventName, t, extra, args)
                connection.post(FailureCallbackTask(t.message
                        ?: "Failed to convert response from server") { onFailure(t.message ?: "Failed to convert response from server") })
            }
        }
    }

    /**
     * Acknowledgement expecting exactly one non-null argument holding the string result;
     * otherwise the second argument is the error message.
     */
    private class SingleStringResponseListener(private val coreAV: PrivatorCoreAV,
                                  private val eventName: String,
                                  private val extra: Any?,
                                  timeoutMillis: Long,
                                  private val connection: LicodeConnection,
                                  private val onSuccess: (String) -> Unit,
                                  onTimeoutCallbackConnection: LicodeConnection,
                                  private val onFailure: (String) -> Unit) : b(timeoutMillis) {

        override fun call(vararg args: Any?) {
            try {
                if (args.firstArgument() is m) throw Exception("Server response timed out!!")
                if (args.isEmpty() || (args.size == 1 && args[0] == null)) throw Throwable("response is null!!")
                // Success needs exactly one non-null argument. Any extra argument, even a null
                // second one, leads to the error path with args[1] as the message.
                if (args.size == 1 && args[0] != null) {
                    coreAV.networkLogger?.onMessageReceived("com.privator.core_av", coreAV.gson.toJson(args))
                    val result: String = coreAV.gson.fromJson(args[0].toString(), object : TypeToken<String>() {}.type)
                    return connection.post(SuccessCallbackTask(result) { onSuccess(result) })
                }
                throw Throwable(args[1] as? String)
            } catch (t: Throwable) {
                NetworkErrorLogger.log(eventName, t, extra, args)
                connection.post(FailureCallbackTask(t.message
                        ?: "Failed to convert response from server") { onFailure(t.message ?: "Failed to convert response from server") })
            }
        }
    }

    /**
     * Invoking the task runs the captured callback. The string is kept alongside it, and the
     * callback already holds the result it needs.
     */
    private class SecondarySuccessTask(private val value: String, val callback: () -> Unit) : () -> Unit {
        fun dispatch() = callback()

        override fun invoke() {
            dispatch()
        }
    }

    private class PrimarySuccessTask(private val value: String, val callback: () -> Unit) : () -> Unit {
        fun dispatch() = callback()

        override fun invoke() {
            dispatch()
        }
    }

    private class ErrorTask(private val value: String, val callback: () -> Unit) : () -> Unit {
        fun dispatch() = callback()

        override fun invoke() {
            dispatch()
        }
    }

    private class SuccessCallbackTask(private val value: String, val callback: () -> Unit) : () -> Unit {
        fun dispatch() = callback()

        override fun invoke() {
            dispatch()
        }
    }

    private class ErrorCallbackTask(private val value: String, val callback: () -> Unit) : () -> Unit {
        fun dispatch() = callback()

        override fun invoke() {
            dispatch()
        }
    }

    private class FailureCallbackTask(private val value: String, val callback: () -> Unit) : () -> Unit {
        fun dispatch() = callback()

        override fun invoke() {
            dispatch()
        }
    }

    /**
     * Unlike the tasks above, this one passes its stored value to the callback.
     */
    private class ValueCallbackTask(private val value: String, private val connection: LicodeConnection, private val callback: (String) -> Unit) : () -> Unit {
        fun dispatch() = callback(value)

        override fun invoke() {
            dispatch()
        }
    }

    private class AlternateValueCallbackTask(private val value: String, private val connection: LicodeConnection, private val callback: (String) -> Unit) : () -> Unit {
        fun dispatch() = callback(value)

        override fun invoke() {
            dispatch()
        }
    }
}
