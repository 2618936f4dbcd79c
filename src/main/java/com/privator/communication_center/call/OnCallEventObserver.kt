package com.privator.communication_center.call

import com.privator.core_av.room.RoomToken

/**
 * Observer for call events
 *
 *
 */
interface OnCallEventObserver {

    /**
     * Called when call ends
     *
     * @param call - the call
     * @param callEndReason - the reason why the call ended
     */
    fun onCallEnded(call: Call, callEndReason: Call.EndReason)

    /**
     * Called when call starts
     *
     * @param call - the call
     * @param roomToken - the room token of the call
     */
    fun onCallStarted(call: Call, roomToken: RoomToken)

    /**
     * Called when call status changes
     *
     * @param call - the call
     * @param status - the call status
     */
    fun onCallStatusChanged(call: Call, status: Call.Status)

    /**
     * Called when call is upgraded
     */
    fun onCallUpgraded()

    /**
     * Called when call has error
     *
     * @param call - the call
     * @param reason - the error reason
     */
    fun onCallError(call: Call, reason: CallException)
}
