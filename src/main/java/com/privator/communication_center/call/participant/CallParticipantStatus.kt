/*
 * Lists each participant's per-call states, which Gson reads from snake_case JSON values.
 */
package com.privator.communication_center.call.participant

import com.google.gson.annotations.SerializedName

/**
 * Enum containing the different call status of the call participants
 *
 *
 */
enum class CallParticipantStatus {
    @SerializedName("answered")
    ANSWERED,

    @SerializedName("declined")
    DECLINED,

    @SerializedName("invited")
    INVITED,

    /**
     * IN_CALL has no JSON name, so Gson matches it only as IN_CALL; isInCall tests for it.
     */
    IN_CALL,
    @SerializedName("error")
    ERROR,

    @SerializedName("do_not_disturb")
    DO_NOT_DISTURB,

    @SerializedName("no_answer")
    NO_ANSWER,

    /**
     * Here the JSON names differ from the constants: switching_user_timeout maps to TIMED_OUT.
     */
    @SerializedName("switching_user_timeout")
    TIMED_OUT,

    @SerializedName("calling_user_disconnected")
    LEFT
}
