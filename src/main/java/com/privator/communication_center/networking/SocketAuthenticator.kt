/*
 * Authenticates a socket connection by emitting an auth request with the app ID and user alias,
 * then handling the acknowledgement. AuthAckCallback writes the authenticator's private flags.
 * Success sets authenticated, a timeout keeps it active and calls connect on the channel, and any
 * other failure clears both flags and reports the error. Once inactive, authenticate does nothing
 * until reset is called.
 */
package com.privator.communication_center.networking

import com.privator.communication_center.CommunicationCenter
import com.privator.communication_center.call_client.CallClientUser
import com.privator.communication_center.call_client.User
import com.privator.communication_center.networking.models.AuthRequest
import com.privator.communication_center.networking.models.AuthResponse
import com.privator.communication_center.networking.models.Request
import com.privator.communication_center.networking.models.RequestHeader
import com.privator.communication_center.networking.models.Response
import com.privator.communication_center.networking.models.ResponseError
import com.privator.communication_center.networking.models.ResponseTimeoutError
import com.privator.communication_center.networking.models.logIfDeprecated
import com.privator.communication_center.utils.gson.toJSON
import com.google.gson.reflect.TypeToken
import com.privator.android_common.socket.AckWithTimeout
import com.privator.android_common.socket.NoAck
import org.json.JSONObject

class SocketAuthenticator(private val appID: String, private val user: User, private val channel: SocketConnection<*, *>) {

    /**
     * Set true only by a successful acknowledgement, and cleared by reset and by non-timeout
     * failures.
     */
    private var authenticated: Boolean = false
    /**
     * While false, authenticate returns at once; only reset or a timeout sets it back to true.
     */
    private var active: Boolean = true

    fun reset() {
        authenticated = false
        active = true
    }

    fun authenticate(
        success: ((user: CallClientUser) -> Unit),
        error: ((exception: ResponseError) -> Unit)
    ) {
        // Both early returns exit without calling success or error, so the caller hears nothing.
        if (!active) return

        val socket = channel.getSocket() ?: return
        val commCenter = CommunicationCenter.instance!! as CommunicationCenter
        // user.userAlias must be non-null here, or the !! throws before anything is sent.
        val json = commCenter.gson.toJSON(Request(RequestHeader("1.0.0"), AuthRequest(appID, user.userAlias!!)))
        commCenter.networkLogger?.onMessageSent("com.privator.communication_center", SocketConstants.AUTHENTICATE_EVENT)
        commCenter.networkLogger?.onMessageSent("com.privator.communication_center", json.toString())
        // The callback gets the same JSON so error logging can include the request; 15000 ms is
        // the acknowledgement timeout.
        socket.emit(SocketConstants.AUTHENTICATE_EVENT, json, AuthAckCallback(commCenter, "socket:authenticate", json, 15000L, this, success, error))
    }

    val isAuthenticated: Boolean
        get() = authenticated

    val isActive: Boolean
        get() = active

    internal class AuthAckCallback(
        private val commCenter: CommunicationCenter,
        private val eventName: String,
        private val request: JSONObject,
        timeout: Long,
        private val authenticator: SocketAuthenticator,
        private val success: ((user: CallClientUser) -> Unit),
        private val error: ((exception: ResponseError) -> Unit)
    ) : AckWithTimeout(timeout) {

        override fun onAck(vararg args: Any?) {

            try {

                // A NoAck first argument is treated as a timeout and becomes a
                // ResponseTimeoutError with code 408.
                if (args.firstOrNull() is NoAck)
                    throw ResponseTimeoutError("408", "timeout_error", "Server response timed out!!")
                else if (args.firstOrNull() == null)
                    throw ResponseError("500", "server_error", "Server response was null!!")

                val type = object : TypeToken<Response<AuthResponse>>() {}.type
                val response = commCenter.gson.fromJson<Response<AuthResponse>>(args[0].toString(), type)

                // A server-supplied error is thrown even when the status reads success.
                response.error?.let { throw it }

                // Missing data or any status other than success fails, with a generic 500 error
                // when the server sent none.
                if (response.data == null || response.status != "success") {
                    throw response.error ?: ResponseError("500", "server_error", "Response - Server error")
                }

                response.data!!.clientSupportDetails.logIfDeprecated()

                // The flag is set before success runs, so isAuthenticated is already true inside
                // the callback.
                authenticator.authenticated = true
                success(response.data!!.user)

                commCenter.networkLogger?.onMessageReceived(
                    "com.privator.communication_center",
                    commCenter.gson.toJson(args)
                )
            } catch (e: Throwable) {

                NetworkEvents.logEventError(eventName, e, request, *args)

                // Exceptions that are not a ResponseError, such as JSON parsing failures, become a
                // generic client_error with code 100.
                val authError = e as? ResponseError ?: ResponseError("100", "client_error", "Response parsing failed")
                if (authError is ResponseTimeoutError) {
                    // a timeout keeps the authenticator active and reconnects the channel
                    authenticator.active = true
                    authenticator.channel.connect()

                } else {
                    // Any other failure deactivates the authenticator, so later authenticate calls
                    // do nothing until reset.
                    authenticator.authenticated = false
                    authenticator.active = false
                    error(authError)
                }
            }
        }
    }
}
