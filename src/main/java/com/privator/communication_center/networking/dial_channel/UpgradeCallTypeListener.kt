/*
 * Parses a server-pushed event's first argument as a Response holding a RoomResponse, then passes
 * its room and user aliases to the dial channel connection's onCallTypeUpgraded; every failure is
 * logged and dropped.
 */
package com.privator.communication_center.networking.dial_channel

import com.google.gson.reflect.TypeToken
import com.privator.communication_center.CommunicationCenter
import com.privator.communication_center.networking.NetworkEvents
import com.privator.communication_center.networking.models.Response
import com.privator.communication_center.networking.models.RoomResponse
import io.socket.emitter.Emitter.Listener

/**
 * @property eventName String name of the socket event
 * @property dialChannel instance of the [DialChannel]
 */
internal class UpgradeCallTypeListener(private val eventName: String,
                                       private val dialChannel: DialChannelImpl) : Listener {

    /**
     * Called when broadcasted events arrive from the server
     * @param args Array<Any>
     */
    override fun call(vararg args: Any) {
        try {

            // The !! and the cast throw if no CommunicationCenter instance is set, and the catch
            // below logs that like any other failure.
            with(CommunicationCenter.instance!! as CommunicationCenter) {
                networkLogger?.onMessageReceived("com.privator.communication_center", eventName)

                // retrieving response data
                val type = object : TypeToken<Response<RoomResponse>>() {}.type

                val response = gson.fromJson<com.privator.communication_center.networking.models.Response<RoomResponse>>(args[0].toString(), type)
                // A server error inside the payload goes to the same catch, so onCallTypeUpgraded
                // is skipped.
                if (response.error != null) throw response.error!!

                networkLogger?.onMessageReceived("com.privator.communication_center", gson.toJson(args))

                (response.data as RoomResponse).let { dialChannel.connection.onCallTypeUpgraded(it.roomAlias, it.userAlias) }
            }

        } catch (t: Throwable) {
            // Failures are only logged, and the connection is not told.
            NetworkEvents.logEventError(eventName, t, null, *args)
        }
    }
}
