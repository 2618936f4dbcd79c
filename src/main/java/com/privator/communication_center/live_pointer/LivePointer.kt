package com.privator.communication_center.live_pointer

import com.privator.communication_center.CommunicationCenter
import com.privator.communication_center.call.Call
import com.privator.communication_center.call.Call.Status
import com.privator.communication_center.call.CallException
import com.privator.communication_center.call.OnCallEventObserver
import com.privator.core_av.room.RoomToken

/**
 * Object that holds available methods for [LivePointer] module.
 *
 */
object LivePointer {

    /**
     * One entry per call, held until the call ends, errors or stop is called; a new start on the
     * same call replaces the entry.
     */
    private val activeCustomEventObservers = hashMapOf<Call, CallPointerObserver>()
    /**
     * Lazy, so CommunicationCenter.instance is read on first use and throws if it is still null
     * then.
     */
    internal val gson by lazy { CommunicationCenter.instance!!.gson }

    /**
     * Ending or failing calls clean themselves up, so channels and observers don't outlive the
     * call.
     */
    private val callEventObserver = object : OnCallEventObserver {
        override fun onCallEnded(call: Call, callEndReason: Call.EndReason) {
            stopListeningToPointerEvents(call)
        }

        override fun onCallError(call: Call, reason: CallException) {
            stopListeningToPointerEvents(call)
        }

        override fun onCallStarted(call: Call, roomToken: RoomToken) {}

        override fun onCallStatusChanged(call: Call, status: Call.Status) {}

        override fun onCallUpgraded() {}
    }

    private fun removeObservers(call: Call) {
        // remove returns null for an untracked call, so stopping twice does nothing.
        activeCustomEventObservers.remove(call)?.let { eventObserver ->
            eventObserver.pointerObserver.call.removeCustomEventObserver(eventObserver.pointerObserver)

            // Failures while cancelling are swallowed; the call is already untracked and detached
            // by then.
            kotlin.runCatching {
                eventObserver.pointerChannels.values.forEach { it.cancel() }
                eventObserver.pointerChannels.clear()
            }
        }
    }

    /**
     * Starts listening to [PointerEvent]. In case the event is valid a [PointerEventListener.onPointerEvent]
     * is invoked
     *
     * @param call the [Call] where the events are sent
     * @param pointerEventListener the listener that's listening to [PointerEvent]
     * @param samplingPeriod sampling period, in milliseconds.
     * @param idleTimeout the amount of time in milliseconds that must pass without sending an event for the user to be considered idle. [PointerEventListener.onPointerIdle]
     * will be invoked
     */
    fun startListeningToPointerEvents(
        call: Call,
        pointerEventListener: PointerEventListener,
        samplingPeriod: Long? = SAMPLING_PERIOD,
        idleTimeout: Long? = IDLE_TIMEOUT,
    ) {
        // Only pending or live calls get an observer; failed, destroyed, paused or ended calls are
        // silently ignored.
        when (call.status) {
            Status.IDLE,
            Status.DIALING,
            Status.RINGING,
            Status.ANSWERING,
            Status.ANSWERED,
            Status.CONNECTING,
            Status.CONNECTED,
            -> {
                val alreadyTracked = activeCustomEventObservers.containsKey(call)
                removeObservers(call)
                activeCustomEventObservers[call] =
                    CallPointerObserver(call, pointerEventListener, samplingPeriod, idleTimeout)
                if (!alreadyTracked) call.addEventObserver(callEventObserver)
            }

            else -> {}
        }
    }

    /**
     * Stops listening from [PointerEvent] from the provided [call]
     *
     * @param call the [Call] from which the events are not listened anymore
     */
    fun stopListeningToPointerEvents(call: Call) = removeObservers(call)

    /**
     * Defaults in milliseconds: one event per 300 ms at most, idle after 5 s without events.
     */
    const val SAMPLING_PERIOD: Long = 300
    const val IDLE_TIMEOUT: Long = 5000
}
