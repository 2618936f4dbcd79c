/*
 * Handles the server's acknowledgement of a streams request: a good reply is logged and its parsed
 * stream list goes to one connection. A timeout, empty reply, error flag or parse failure is
 * logged with the request and reported to a second connection. The first ack argument is the error
 * slot and the second carries the payload.
 */
package com.privator.core_av.networking.internal.licode

import com.privator.core_av.PrivatorCoreAV
import com.privator.core_av.networking.internal.NetworkErrorLogger
import com.privator.android_common.socket.AckWithTimeout

internal class StreamsResponseListener(
    private val av: PrivatorCoreAV,
    private val tag: String,
    private val request: Any?,
    timeout: Long,
    private val connection: LicodeConnection,
    private val errorConnection: LicodeConnection
): AckWithTimeout(timeout) {

    override fun onAck(vararg args: Any?) {
        try {
            if(args.firstOrNull() is com.privator.android_common.socket.NoAck){
                throw Exception("Server response timed out!!")
            }
            if (args.isEmpty() || args.size == 1 && args[0] == null) {
                throw Throwable("response is null!!")
            }

            // any first value other than false or null is an error
            if (args[0] != false && args[0] != null) {
                // The second value becomes the error message only when it is a String.
                throw Throwable(args[1] as? String)
            }
            av.networkLogger?.onMessageReceived(
                "com.privator.core_av",
                av.gson.toJson(args)
            )

            // The payload is turned into text first, then Gson parses it as a stream list.
            connection.updateStreams(av.gson.fromJson("${args[1]}", StreamListTypeToken().type))

        } catch (t: Throwable) {
            NetworkErrorLogger.logError(tag, t, request, args)
            errorConnection.notifyError(t.message ?: "Failed to convert response from server")
        }
    }
}
