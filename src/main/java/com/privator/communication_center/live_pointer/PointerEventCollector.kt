package com.privator.communication_center.live_pointer

import com.privator.communication_center.live_pointer.model.LivePointerHelper
import com.privator.communication_center.live_pointer.model.PointerEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

internal class PointerEventCollector(
    private val scope: CoroutineScope,
    private val pointerChannel: Channel<PointerEvent>,
    private val channelRef: Ref.ObjectRef<Any?>,
    private val observer: CallPointerObserver
) {

    /**
     * Suspends while sampling runs; listener callbacks are posted to mainScope instead of running
     * on the worker thread.
     */
    suspend fun collect() {
        // The trailing Unit makes each lambda return Unit instead of the launched Job.
        LivePointerHelper.sampleWithTimeout(
            channel = pointerChannel,
            onNewValue = { pointerEvent ->
                observer.mainScope.launch { observer.listener.onPointerEvent(observer.call, pointerEvent) }
                Unit
            },
            onIdle = { lastPointerEvent ->
                observer.mainScope.launch { observer.listener.onPointerIdle(observer.call, lastPointerEvent) }
                Unit
            },
            samplingPeriod = observer.samplingPeriod,
            idleTimeout = observer.idleTimeout,
        )
    }
}
