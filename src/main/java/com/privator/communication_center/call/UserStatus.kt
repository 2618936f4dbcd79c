/*
 * Lists user availability states; Gson maps online, offline and busy to them.
 */
package com.privator.communication_center.call

import com.google.gson.annotations.SerializedName

/**
 * Enum representing the user status.
 *
 */
enum class UserStatus {
    /**
     * This constant has no annotation, so Gson matches it only by its own name.
     */
    UNKNOWN,
    @SerializedName("online")
    AVAILABLE,

    @SerializedName("offline")
    OFFLINE,

    @SerializedName("busy")
    BUSY
}
