package com.privator.core_av.room.exceptions

/**
 * Exception thrown while initializing the room token passed to the provider
 */
class RoomTokenException constructor(message: String) : Throwable(message)
