package com.privator.communication_center.call

import com.google.gson.annotations.SerializedName
import com.privator.communication_center.call.participant.CallParticipants

/**
 * Call Interface
 *
 * @property callID - the call id
 * @property direction - the call direction [INCOMING] [OUTGOING]
 * @property status - the call status [Status.IDLE] [Status.DIALING] [Status.RINGING] [Status.ANSWERING] [Status.ANSWERED] [Status.DECLINING] [Status.DECLINED] [Status.HANGING_UP] [Status.HUNG_UP] [Status.CONNECTING] [Status.CONNECTED] [Status.ENDED] [Status.FAILED]
 * @property endReason - the call's end reason
 * @property options - the call's options
 * @property participants - call's participants
 * @property isUpgraded - true if the call is upgraded, false otherwise
 * @property hostToken - get the host token (can be null)
 *
 */
interface Call {

    /**
     * These constants have no wire names, so Gson reads and writes them by their constant names.
     */
    enum class Status {
        IDLE,
        DIALING,
        RINGING,
        ANSWERING,
        ANSWERED,
        DECLINING,
        DECLINED,
        HANGING_UP,
        HUNG_UP,
        CONNECTING,
        CONNECTED,
        ENDED,
        FAILED
    }

    enum class Direction { INCOMING, OUTGOING }

    /**
     * Gson matches the lowercase strings below, not the constant names. An unrecognised string
     * deserializes to null, which the nullable endReason allows.
     */
    enum class EndReason {
        @SerializedName("unknown")
        UNKNOWN,

        @SerializedName("none")
        NONE,

        @SerializedName("error")
        ERROR,

        @SerializedName("hangup")
        HANGUP,

        @SerializedName("declined")
        DECLINED,

        @SerializedName("user_disconnected")
        USER_DISCONNECTED,

        @SerializedName("answered_on_another_device")
        ANSWERED_ON_ANOTHER_DEVICE,

        /**
         * The wire value "dial_timeout" differs from the constant name. Change it only together
         * with the producer.
         */
        @SerializedName("dial_timeout")
        TIMEOUT
    }

    /**
     * This type is separate from EndReason even where the wire strings match. It is the reason
     * passed to decline.
     */
    enum class DeclineReason {
        @SerializedName("unknown")
        UNKNOWN,

        @SerializedName("none")
        NONE,

        @SerializedName("error")
        ERROR,

        @SerializedName("do_not_disturb")
        DO_NOT_DISTURB,

        @SerializedName("no_answer")
        NO_ANSWER
    }

    val callID: String
    /**
     * Nullable, so consumers must handle a call whose direction is not set.
     */
    val direction: Direction?
    val status: Status
    val endReason: EndReason?
    val options: CallOptions
    val participants: CallParticipants
    val isUpgraded: Boolean
    /**
     * Null when no host token is set. Check it before use.
     */
    val hostToken: String?

    /**
     * Upgrade the call
     */
    fun upgradeCallType()

    /**
     * Hang up a call
     *
     * @param reason - the end reason to inform of the hangUp reason
     */
    fun hangUp(reason: EndReason)

    /**
     * Add a custom event observer
     *
     * @param observer
     * @return the call
     */
    fun addCustomEventObserver(observer: OnCustomEventObserver): Call

    /**
     * Remove a custom event observer
     *
     * @param observer
     * @return the call
     */
    fun removeCustomEventObserver(observer: OnCustomEventObserver): Call

    /**
     * Add a call event observer
     *
     * @param observer
     * @return the call
     */
    fun addEventObserver(observer: OnCallEventObserver): Call

    /**
     * Remove a call event observer
     *
     * @param observer
     * @return the call
     */
    fun removeEventObserver(observer: OnCallEventObserver): Call

    /**
     * Send custom event
     *
     * @param customEvent the event to send
     * @return the call correlated to the event
     */
    fun sendCustomEvent(customEvent: CustomEvent): Call
}
