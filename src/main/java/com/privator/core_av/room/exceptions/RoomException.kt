package com.privator.core_av.room.exceptions

/**
 * Room exception
 */
class RoomException(message: String) : Throwable(message)
