package com.privator.communication_center.call

/**
 * Observer which notifies when a call is created/failed
 *
 *
 */
interface OnCallCreationObserver {

    /**
     * Called when a call is ready to be started
     *
     * @param call - the call
     */
    fun onCallCreationSuccess(call: Call)

    /**
     * Called when call cannot be created
     *
     * @param reason - the error reason
     */
    fun onCallCreationError(reason: CallCreationException)
}
