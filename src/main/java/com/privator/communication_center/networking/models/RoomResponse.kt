/*
 * A reply that pairs a room alias with a user alias, both non-null.
 */
package com.privator.communication_center.networking.models

internal class RoomResponse(var roomAlias: String, var userAlias: String)
