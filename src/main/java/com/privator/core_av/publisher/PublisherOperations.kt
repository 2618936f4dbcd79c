package com.privator.core_av.publisher

import com.privator.core_av.room.RoomInfo

/**
 * dispose covers more than unpublish: it also disconnects from the room and disposes the local
 * publisher.
 */
interface PublisherOperations {
    /**
     * Method called for publish media from a room
     * @param roomInfo RoomInfo the room info object
     * @return Publisher the publisher object
     */
    fun publish(roomInfo: RoomInfo): Publisher

    /**
     * Method called for unpublish a media from a room
     */
    fun unpublish()

    /**
     * Method called for dispose the operations, this method also disconnect from room and internally dispose the local publisher.
     */
    fun dispose()
}
