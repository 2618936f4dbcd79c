package com.privator.communication_center.networking.dial_channel

import com.google.gson.reflect.TypeToken
import com.privator.communication_center.CommunicationCenter
import com.privator.communication_center.networking.NetworkEvents
import com.privator.communication_center.networking.models.ActiveCall
import com.privator.communication_center.networking.models.DialCallResponse
import com.privator.communication_center.networking.models.Response
import io.socket.emitter.Emitter.Listener

/**
 * @property eventName String name of the socket event
 * @property dialChannel instance of the [DialChannel]
 */
internal class DialCallListener(private val eventName: String,
                                private val dialChannel: DialChannelImpl) : Listener {

    /**
     * Called when broadcasted events arrive from the server
     * @param args Array<Any>
     */
    override fun call(vararg args: Any) {
        try {
            // A missing CommunicationCenter instance throws here and is only logged by the catch.
            with(CommunicationCenter.instance!! as CommunicationCenter) {

                networkLogger?.onMessageReceived("com.privator.communication_center", eventName)

                // retrieving response data
                val type = object : TypeToken<Response<List<DialCallResponse>>>() {}.type

                // Null data with a null error fails the non-null List cast below and is caught.
                val response = gson.fromJson<Response<List<DialCallResponse>>>(args[0].toString(), type)
                if (response.error != null) throw response.error!!

                networkLogger?.onMessageReceived("com.privator.communication_center", gson.toJson(args))
                (response.data as List<DialCallResponse>).map { ActiveCall(it.roomAlias!!, it.options, it.participants!!) }.let { dialChannel.connection.onActiveCallListReceived(it) }
            }
        } catch (t: Throwable) {
            NetworkEvents.logEventError(eventName, t, null, *args)
        }
        // The channel is reported connected after the active call list, and also when the list
        // fails (a server error, or a null roomAlias or participants in one entry), which keeps the
        // previous list.
        dialChannel.connection.onChannelConnected(dialChannel)
    }
}
