/*
 * Callback for controller lifecycle state changes.
 */
package com.privator.core_av.capturer.video

interface VideoControllerObserver {

    /**
     * Notify state changed
     */
    fun onStateChanged(state: VideoController.State)
}
