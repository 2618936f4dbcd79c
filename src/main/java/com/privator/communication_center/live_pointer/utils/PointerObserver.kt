package com.privator.communication_center.live_pointer.utils

import com.privator.communication_center.call.Call
import com.privator.communication_center.call.CustomEvent
import com.privator.communication_center.call.OnCustomEventObserver
import com.privator.communication_center.live_pointer.model.PointerEvent
import com.privator.communication_center.live_pointer.model.toPointerEvent

/**
 * Listens on [call] for the pointer positions the other side sends (custom event [POINTER_EVENT],
 * payload PointerEventPayload) and hands each on as a [PointerEvent].
 */
abstract class PointerObserver(val call: Call) : OnCustomEventObserver {

    override val eventNames: List<String> = listOf(POINTER_EVENT)

    init {
        call.addCustomEventObserver(this)
    }

    abstract fun onEvent(event: PointerEvent)

    override fun onEventReceived(event: CustomEvent) {
        if (event.eventName != POINTER_EVENT) return
        // a payload that can't be read (or from someone not in the call) is dropped
        val pointerEvent = runCatching { event.toPointerEvent(call) }.getOrNull() ?: return
        onEvent(pointerEvent)
    }

    companion object {
        const val POINTER_EVENT = "call:pointer:position"
    }
}
