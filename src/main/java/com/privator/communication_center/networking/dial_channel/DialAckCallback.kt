package com.privator.communication_center.networking.dial_channel

import com.google.gson.reflect.TypeToken
import com.privator.communication_center.CommunicationCenter
import com.privator.communication_center.networking.NetworkEvents
import com.privator.communication_center.networking.models.Response
import com.privator.communication_center.networking.models.ResponseError
import com.privator.communication_center.networking.models.ResponseTimeoutError
import com.privator.communication_center.networking.models.RoomResponse
import com.privator.android_common.socket.AckWithTimeout
import com.privator.android_common.socket.NoAck
import org.json.JSONObject

/**
 * @param timeOut Milliseconds
 * @property commCenter   *CommunicationCenter
 * @property eventName    *String
 * @property onRoomAlias  *(roomAlias:String)-> (Unit)
 * @property onError      *(errorMessage:String)-> (Unit)
 * @property jsonObject   JSONObject?
 */
internal class DialAckCallback(private val commCenter: CommunicationCenter,
                                       private val eventName: String,
                                       private val jsonObject: JSONObject?,
                                       timeOut: Long,
                                       private val dialChannel: DialChannelImpl,
                                       val onRoomAlias: (roomAlias: String) -> Unit,
                                       dc: DialChannelImpl,
                                       val onError: (errorMessage: String) -> Unit) : AckWithTimeout(timeOut) {

    /**
     * Called when message ack arrives from the server
     *
     * @param args Array<Any?>
     */
    override fun onAck(vararg args: Any?) {
        // Every failure path, including the deliberate throws below, ends in onError instead of
        // onRoomAlias.
        try {

            // Assigned only in the success branch; every other branch throws, so the code after
            // the when always sees it set.
            val roomResponse: RoomResponse
            when {
                // detect timeout for ack
                args.firstOrNull() is NoAck -> throw ResponseTimeoutError("408", "timeout_error", "Server response timed out!!")
                // A missing or null first argument is reported as a 500 server error.
                args.firstOrNull() == null -> throw ResponseError("500", "server_error", "Server response was null!!")
                else -> {
                    // retrieving response data
                    val type = object : TypeToken<Response<RoomResponse>>() {}.type
                    // Only args[0] is parsed; an error carried in the payload is thrown as is.
                    with(commCenter.gson.fromJson<Response<RoomResponse>>(args[0].toString(), type)) {

                        // if there's an error stop execution and throw
                        if (error != null) throw error!!

                        when {
                            // Success needs both non-null data and status "success"; anything else
                            // without an error becomes a generic 500.
                            this.data != null && this.status == "success" -> roomResponse = this.data!!
                            // if there's no error and data is null it a server LogicError
                            else -> throw error ?: ResponseError("500", "server_error", "Response - Server error")
                        }
                    }
                }
            }
            // DialAck was success if we're here
            dialChannel.runOnMainThread { onRoomAlias(roomResponse.roomAlias) }
            // The raw arguments are logged only after the success callback has been posted.
            commCenter.networkLogger?.onMessageReceived("com.privator.communication_center", commCenter.gson.toJson(args))
        } catch (t: Throwable) {
            // catch the error
            NetworkEvents.logEventError(eventName, t, jsonObject, *args)
            // retrieve error
            val e = (t as? ResponseError) ?: ResponseError("100", "client_error", "Response parsing failed")
            // Errors that are not ResponseError become code 100 client_error. onError always gets
            // text: the message, else the reason, else a fixed fallback.
            dialChannel.runOnMainThread { onError(e.message ?: e.reason ?: "Failed to upgrade to audio&video") }
        }
    }
}
