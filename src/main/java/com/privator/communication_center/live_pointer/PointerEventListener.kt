package com.privator.communication_center.live_pointer

import com.privator.communication_center.call.Call
import com.privator.communication_center.live_pointer.model.PointerEvent

/**
 * Interface delivering events from [LivePointer] module
 *
 */
interface PointerEventListener {

    /**
     * Invoked when a new [PointerEvent] is received from an user
     *
     * @param call the [Call] where the event was received from
     * @param pointerEvent the received [PointerEvent]
     */
    fun onPointerEvent(call: Call, pointerEvent: PointerEvent)

    /**
     * Invoked when an user has been idle for more than the common agreed time, without sending any
     * [PointerEvent]
     *
     * @param call the [Call] where the events are sent
     * @param lastPointerEvent the last received [PointerEvent]
     */
    fun onPointerIdle(call: Call, lastPointerEvent: PointerEvent)
}
