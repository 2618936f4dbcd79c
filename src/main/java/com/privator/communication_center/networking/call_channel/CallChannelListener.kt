/*
 * Callbacks for call channel events; each has an empty default body, so implementers override only
 * the ones they need.
 */
package com.privator.communication_center.networking.call_channel

import com.privator.communication_center.networking.ChannelObserver
import com.privator.core_av.room.RoomToken

interface CallChannelListener : ChannelObserver {

    fun onCallCreated(roomToken: RoomToken) {}

    fun onCallUserConnection(userAlias: String) {}

    fun onCallUserDisconnection(userAlias: String) {}

    fun onCallError(exception: CallChannelException) {}
}
