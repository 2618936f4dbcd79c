/*
 * Enumerates the room types, RELAY and ROUTED.
 */
package com.privator.core_av.room

enum class RoomType {
    RELAY,
    ROUTED
}
