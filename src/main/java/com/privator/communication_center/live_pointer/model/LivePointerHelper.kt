package com.privator.communication_center.live_pointer.model

import com.privator.communication_center.call.Call
import com.privator.communication_center.call.CustomEvent
import com.privator.communication_center.live_pointer.LivePointer
import com.privator.communication_center.live_pointer.utils.ActionFlowCollector
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.sample

/**
 * Samples the messages received over a channel and calls [action] with the latest one
 * once no new message arrives within the given timeout
 *
 * @param channel the channel to consume
 * @param onSample a callback called after sampling a message
 * @param action the callback triggered when the pointer timeout has expired
 * @param samplePeriod the sample period (in milliseconds), non positive or null values fall back to 1
 * @param timeout the timeout of the pointer (in milliseconds), non positive or null values fall back to 1
 */
suspend fun <T> sampleWithTimeout(
    channel: ReceiveChannel<T>,
    onSample: (T) -> Unit,
    action: (T) -> Unit,
    samplePeriod: Long?,
    timeout: Long?
) = sampleWithTimeout(channel.receiveAsFlow(), onSample, action, samplePeriod, timeout)

/**
 * Samples the messages of a flow and calls [action] with the latest one
 * once no new message arrives within the given timeout
 *
 * @param upstream the flow to consume
 * @param onSample a callback called after sampling a message
 * @param action the callback triggered when the pointer timeout has expired
 * @param samplePeriod the sample period (in milliseconds), non positive or null values fall back to 1
 * @param timeout the timeout of the pointer (in milliseconds), non positive or null values fall back to 1
 */
@OptIn(FlowPreview::class)
suspend fun <T> sampleWithTimeout(
    upstream: Flow<T>,
    onSample: (T) -> Unit,
    action: (T) -> Unit,
    samplePeriod: Long?,
    timeout: Long?
) {
    // onSample runs here, so it fires for every sampled value, including those debounce later
    // drops.
    val sampledFlow = flow {
        // Non positive or null periods fall back to 1 ms.
        val samplePeriodValue = samplePeriod.let { if (it == null || it <= 0) 1L else it }
        upstream.sample(samplePeriodValue).collect {
            onSample(it)
            emit(it)
        }
    }
    val timeoutValue = timeout.let { if (it == null || it <= 0) 1L else it }
    // Only the last sample survives a quiet period of timeoutValue ms. With a 500 ms timeout,
    // action runs once, 500 ms after the pointer stops.
    sampledFlow.debounce(timeoutValue).collect(ActionFlowCollector(action))
}

/**
 * An extension for [CustomEvent] which converts a JSON message to [PointerEvent]
 *
 * @param call that sent the Pointer message
 * @return [PointerEvent]
 */
@Suppress("UNCHECKED_CAST")
internal fun CustomEvent.toPointerEvent(call: Call): PointerEvent {
    // Expects data to be an array whose first element is the JSON payload; anything else throws.
    val payload = LivePointer.gson.fromJson(
        (data as Array<Any>)[0].toString(),
        PointerEventPayload::class.java
    )
    // Throws if userAlias is absent or getParticipant returns null.
    val requester = call.participants.getParticipant(payload.userAlias)!!
    val streamId = payload.streamId!!
    // Converts pixels to percent. relativeX 320 on videoWidth 640 gives 50, and out of range
    // values are clamped to 0..100.
    val pointerPosition = PointerPosition(
        (payload.relativeX * 100 / payload.videoWidth).coerceIn(0f, 100f),
        (payload.relativeY * 100 / payload.videoHeight).coerceIn(0f, 100f)
    )

    return PointerEvent(
        call = call,
        requester = requester,
        streamId = streamId,
        pointerPosition = pointerPosition
    )
}
