package com.privator.communication_center.call_client

import com.privator.communication_center.call.Call
import com.privator.communication_center.call.CallOptions
import com.privator.communication_center.call.CustomEvent
import com.privator.communication_center.call.OnCallCreationObserver
import com.privator.communication_center.call.OnCustomEventObserver

/**
 * Call client interface
 *
 */
interface CallClientInstance {

    /**
     * The session user
     */
    val sessionUser: User?

    /**
     * The ongoing call
     */
    val ongoingCall: Call?

    /**
     * Check if a call is already in progress
     * @return true if a call in progress, false otherwise
     */
    val busy: Boolean

    /**
     * Get the current call client's status
     */
    val status: CallClientStatus

    /**
     * Initialise the calling sdk for the user
     *
     * @param userAlias the user alias
     */
    fun init(userAlias: String)

    /**
     * Start a client's calling session
     *
     * @param users valid users
     * @param onCallCreationObserver call creation listener
     */
    fun call(users: List<String>, onCallCreationObserver: OnCallCreationObserver) = call(users, null, onCallCreationObserver)

    /**
     * Start a client's calling session
     *
     * @param users valid users
     * @param callOptions call options
     * @param onCallCreationObserver call creation listener
     */
    fun call(users: List<String>, callOptions: CallOptions? = null, onCallCreationObserver: OnCallCreationObserver)

    /**
     * Join the call with the passed url
     *  @property url the url
     */
    fun join(url: String, onCallCreationObserver: OnCallCreationObserver)

    /**
     * Destroy call
     *
     * Destroy all resources that have not been registered by the sdk.
     * A new destroyed calling instance will transitions to a destroyed state, where any further operation will do nothing.
     */
    fun destroy()

    /**
     * Stop a client's calling session
     *
     * Properly stops all resources that have been registered, in order to optimize a further call creation.
     * A new stopped calling instance can furthermore be reused from scratch calling init method.
     */
    fun stop()

    /**
     * Resume a stopped calling instance.
     *
     * Resources that have been stopped can be resumed
     */
    fun resume()

    /**
     * Add a call client observer
     *
     * @param observer the call client observer
     * @return [CallClientInstance]
     */
    fun addStatusObserver(observer: OnCallClientObserver): CallClientInstance

    /**
     * Remove a call client observer
     *
     * @param observer the call client observer
     * @return [CallClientInstance]
     */
    fun removeStatusObserver(observer: OnCallClientObserver): CallClientInstance

    /**
     * Add an incoming call observer
     *
     * @param observer the incoming call observer
     * @return [CallClientInstance]
     */
    fun addIncomingCallObserver(observer: OnIncomingCallObserver): CallClientInstance

    /**
     * Remove an incoming call observer
     *
     * @param observer the incoming call observer
     * @return [CallClientInstance]
     */
    fun removeIncomingCallObserver(observer: OnIncomingCallObserver): CallClientInstance

    /**
     * Notify the call client for incoming sdk notification
     *
     * @param data notification data
     * @param onNotificationObserver notification observer
     */
    fun handleNotification(data: String, onNotificationObserver: OnNotificationObserver)

    /**
     * Add observer for custom events sent or received
     *
     * @param observer the observer
     */
    fun addCustomEventObserver(observer: OnCustomEventObserver)

    /**
     * Handles an event sent to a specific [CallParticipant]
     *
     * @param customEvent the event and its value to be notified
     */
    fun sendCustomEvent(customEvent: CustomEvent)

    /**
     * Remove observer for custom events sent or received
     *
     * @param observer the observer
     */
    fun removeCustomEventObserver(observer: OnCustomEventObserver)
}
