/*
 * Routes pointer events from a call to per-user channels, each drained by its own
 * PointerEventCollector. The first event from a user alias creates an unlimited channel and
 * launches a collector on the worker scope; later events from that alias go to the same channel.
 * The collector reads listener, samplingPeriod and idleTimeout from this object and posts
 * callbacks on mainScope.
 */
package com.privator.communication_center.live_pointer

import com.privator.communication_center.call.Call
import com.privator.communication_center.live_pointer.model.PointerEvent
import com.privator.communication_center.live_pointer.utils.PointerObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

internal class CallPointerObserver(
    @JvmField val call: Call,
    @JvmField val listener: PointerEventListener,
    var samplingPeriod: Long?,
    var idleTimeout: Long?,
) {
    val mainScope = MainScope()
    /**
     * SupervisorJob keeps one failing collector from cancelling the others.
     */
    private val workerScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    val pointerChannels = hashMapOf<String, Channel<PointerEvent>>()

    val pointerObserver: PointerObserver = object : PointerObserver(call) {
        override fun onEvent(event: PointerEvent) {
            // A null alias throws here, so such events are never queued.
            val userId = event.requester.user.userAlias!!

            val channel = pointerChannels.getOrElse(userId) {
                val newChannel = Channel<PointerEvent>(Channel.UNLIMITED)
                // Shared with the collector, which stores the last delivered event here; null
                // means none yet.
                val channelRef = Ref.ObjectRef<Any?>()
                channelRef.element = null
                workerScope.launch {
                    PointerEventCollector(
                        this,
                        newChannel,
                        channelRef,
                        this@CallPointerObserver
                    ).collect()
                }

                newChannel
            }

            // getOrElse does not insert, so this store is what makes later events reuse the
            // channel and collector.
            pointerChannels[userId] = channel

            workerScope.launch {
                channel.trySend(event)
            }
        }
    }
}
