package com.privator.core_av.networking.internal.licode

import com.privator.core_av.Stream
import com.privator.core_av.networking.internal.NetworkObserver
import com.privator.core_av.networking.internal.models.RoomProperties

import java.util.HashMap

/**
 * Observer of Licode room events
 */
internal interface LicodeObserver : NetworkObserver, LicodeHandshakeObserver, LicodeStreamObserver {

    /**
     * On room properties received
     *
     * @param roomProperties
     * @param streams
     */
    fun onRoomProperties(roomProperties: RoomProperties, streams: HashMap<String, Stream>)

    /**
     * On room disconnected
     *
     * @param reason
     */
    fun onDisconnected(reason: String)

}
