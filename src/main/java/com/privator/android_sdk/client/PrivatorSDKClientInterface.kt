package com.privator.android_sdk.client

import android.content.Context
import com.privator.android_sdk.call.CallModule
import com.privator.android_sdk.chat.ChatModule
import com.privator.android_sdk.module.PrivatorModule
import com.privator.android_sdk.module.PrivatorModuleObserver

/**
 * The interface to be implemented by the PrivatorSDKClient.
 */
interface PrivatorSDKClientInterface {

    /**
     * Gets the alias that identifies the currently logged user
     */
    val myAlias: String?

    /**
     * Gets the current state of the client
     */
    val state: PrivatorSDKClientState

    /**
     * Utility method to get the call module
     */
    val callModule: CallModule?

    /**
     * Utility method to get the chat module
     */
    val chatModule: ChatModule?

    /**
     * Utility method to get the loaded modules
     */
    val modules: List<PrivatorModule>

    /**
     * Call when user log in to the Privator platform with Privator SDK client.
     *
     * @param userAlias The alias that identifies the currently logged user.
     */
    fun init(userAlias: String) {
        // Passes null options, so implementations only need the two-argument overload.
        init(userAlias, null)
    }

    /**
     * Call when user log in to the Privator platform with Privator SDK client.
     *
     * @param userAlias The alias that identifies the currently logged user.
     * @param options   The options to initialize the client with.
     */
    fun init(userAlias: String, options: PrivatorSDKClientOptions?)

    /**
     * Called when Sdk needs to be paused
     */
    fun pause()

    /**
     * Called when Sdk needs to be resumed
     */
    fun resume()

    /**
     * Must be called to receive from backend an incoming call
     */
    fun startListening()

    /**
     * Must be called to stop receiving from backend an incoming call
     */
    fun stopListening()

    /**
     * Call when user log out from the Privator platform with Privator SDK client
     */
    fun dispose()

    /**
     * Clear internal cache
     */
    fun clearUserCache()

    /**
     * Add an observer to the observer collection
     *
     * @param privatorSDKClientObserver the observer to add to the collection
     */
    fun addObserver(privatorSDKClientObserver: PrivatorSDKClientObserver)

    /**
     * Remove an observer from the observer collection
     *
     * @param privatorSDKClientObserver the observer to remove from the collection
     */
    fun removeObserver(privatorSDKClientObserver: PrivatorSDKClientObserver)

    /**
     * Remove all observers from the observer collection
     */
    fun removeObservers()

    /**
     * Add an observer module to the observer collection
     *
     * @param privatorModuleObserver the observer module to add to the collection
     */
    fun addModuleObserver(privatorModuleObserver: PrivatorModuleObserver)

    /**
     * Remove an observer module from the observer collection
     *
     * @param privatorModuleObserver the observer module to remove from the collection
     */
    fun removeModuleObserver(privatorModuleObserver: PrivatorModuleObserver)

    /**
     * Handle a notification.
     *
     * @param context the application context
     * @param payload The payload string to process
     */
    fun handleNotification(context: Context, payload: String)
}
