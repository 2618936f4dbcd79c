package com.privator.communication_center.call

/**
 * Custom event observer
 *
 *
 */
interface OnCustomEventObserver {

    /**
     * Called when an event is received
     *
     * @param event - the event
     */
    fun onEventReceived(event: CustomEvent)

    /**
     * @return the list of event names
     */
    val eventNames: List<String>
}
