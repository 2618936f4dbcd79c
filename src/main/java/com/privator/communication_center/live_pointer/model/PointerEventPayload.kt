/*
 * Holds the raw pointer message that Gson fills from JSON. Each field is read by its serialized
 * name and keeps its zero or null default when the key is absent. Equality, hashing and toString
 * cover all six fields.
 */
package com.privator.communication_center.live_pointer.model

import com.google.gson.annotations.SerializedName

class PointerEventPayload {
    /**
     * Horizontal position
     */
    @SerializedName("relativeX")
    val relativeX = 0f

    /**
     * Vertical position
     */
    @SerializedName("relativeY")
    val relativeY = 0f

    /**
     * Divisor for relativeX when converting to a percentage, so relativeX 320 on videoWidth 640
     * gives 50.
     */
    @SerializedName("videoWidth")
    val videoWidth = 0f

    @SerializedName("videoHeight")
    val videoHeight = 0f

    @SerializedName("streamId")
    val streamId: String? = null

    @SerializedName("userAlias")
    val userAlias: String? = null


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PointerEventPayload) return false
        // compareTo, unlike ==, treats NaN as equal to itself, keeping equals consistent with the
        // Float hashCode values used below.
        if (relativeX.compareTo(other.relativeX) != 0) return false
        if (relativeY.compareTo(other.relativeY) != 0) return false
        if (videoWidth.compareTo(other.videoWidth) != 0) return false
        if (videoHeight.compareTo(other.videoHeight) != 0) return false
        if (streamId != other.streamId) return false
        if (userAlias != other.userAlias) return false
        return true
    }

    /**
     * Null identifiers contribute zero to the combined hash.
     */
    override fun hashCode(): Int {
        var result = relativeX.hashCode()
        result = 31 * result + relativeY.hashCode()
        result = 31 * result + videoWidth.hashCode()
        result = 31 * result + videoHeight.hashCode()
        result = 31 * result + (streamId?.hashCode() ?: 0)
        result = 31 * result + (userAlias?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "CommunicationCenterPointerEvent(relativeX=${relativeX}, relativeY=${relativeY}, videoWidth=${videoWidth}, videoHeight=${videoHeight}, streamId=${streamId}, userAlias=${userAlias})"
}
