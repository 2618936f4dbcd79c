/*
 * Turns one user's pointer channel into listener callbacks through sampleWithTimeout, using the
 * observer's sampling period and idle timeout. Sampled events go to onPointerEvent, and a timeout
 * reports the last event as idle.
 */
package com.privator.communication_center.live_pointer

import com.privator.communication_center.live_pointer.model.sampleWithTimeout
import com.privator.communication_center.live_pointer.model.PointerEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

internal class PointerEventCollector(
    private val scope: CoroutineScope,
    private val pointerChannel: Channel<PointerEvent>,
    @JvmField val channelRef: Ref.ObjectRef<Any?>,
    @JvmField val observer: CallPointerObserver
) {

    suspend fun collect() {
        // Both callbacks launch on mainScope and return at once, so listener work never stalls
        // sampling and channelRef is touched only from main-scope coroutines.
        sampleWithTimeout(
            channel = pointerChannel,
            onSample = { pointerEvent ->
                observer.mainScope.launch {
                    // a pointer on another stream goes idle when a new stream starts pointing
                    val lastEvent = channelRef.element as PointerEvent?
                    if (lastEvent != null && lastEvent.streamId != pointerEvent.streamId) observer.listener.onPointerIdle(observer.call, lastEvent)
                    // Stored before notifying, so a pending idle check for an older event sees it
                    // was replaced.
                    channelRef.element = pointerEvent
                    observer.listener.onPointerEvent(observer.call, pointerEvent)
                }
                Unit
            },
            action = { lastPointerEvent ->
                // the pointer is idle only if no newer event replaced this one
                observer.mainScope.launch { if (channelRef.element == lastPointerEvent) observer.listener.onPointerIdle(observer.call, lastPointerEvent) }
                Unit
            },
            samplePeriod = observer.samplingPeriod,
            timeout = observer.idleTimeout,
        )
    }
}
