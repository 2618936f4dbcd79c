package com.privator.communication_center.networking.dial_channel

/**
 * Socket event names and the api version of the dial channel
 */
internal object SocketEvents {

    /**
     * create room
     */
    const val CREATE_ROOM = "room:create"

    /**
     * dial decline
     */
    const val DIAL_DECLINE = "room:dial_decline"

    /**
     * dial stop
     */
    const val DIAL_STOP = "room:dial_stop"

    /**
     * dial answer
     */
    const val DIAL_ANSWER = "room:dial_answer"

    /**
     * join url
     */
    const val JOIN_URL = "room:join_url"

    /**
     * room deleted
     */
    const val ROOM_DELETED = "room:deleted"

    /**
     * dial stopped
     */
    const val DIAL_STOPPED = "room:dial_stopped"
    /**
     * dial answered
     */
    const val DIAL_ANSWERED = "room:dial_answered"
    /**
     * dial declined
     */
    const val DIAL_DECLINED = "room:dial_declined"
    /**
     * dial incoming
     */
    const val DIAL_INCOMING = "room:dial_incoming"

    /**
     * participant status changed
     */
    const val PARTICIPANT_STATUS_CHANGED = "room:participant_status_changed"

    /**
     * upgrade video
     */
    const val UPGRADE_VIDEO = "room:upgrade_video"
    /**
     * video upgraded
     */
    const val VIDEO_UPGRADED = "room:video_upgraded"

    /**
     * active calls
     */
    const val ACTIVE_CALLS = "room:active_calls"

    /**
     * get active calls list
     */
    const val GET_ACTIVE_CALLS_LIST = "room:get_active_calls_list"

    /**
     * end of support
     */
    const val END_OF_SUPPORT = "client:endOfSupport"

    /**
     * api version
     */
    const val API_VERSION = "1.0.0"

}
