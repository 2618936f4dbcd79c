/*
 * A request body that names a room by its mutable alias.
 */
package com.privator.communication_center.networking.models

internal class RoomRequest(var roomAlias: String)
