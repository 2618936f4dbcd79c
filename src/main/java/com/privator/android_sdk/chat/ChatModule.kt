package com.privator.android_sdk.chat

import androidx.fragment.app.FragmentActivity
import com.privator.android_common.LifecycleEvents
import com.privator.android_common.LifecyleBinder
import com.privator.android_sdk.module.PrivatorModule

/**
 * Defines the ChatModule.
 *
 * The ChatModule is responsible for managing the chat lifecycle.
 */
@Suppress("DuplicatedCode")
interface ChatModule : PrivatorModule {

    /** @suppress */
    override val name: String
        get() = "ChatModule"

    /** Adds a generic [observer] for only one bind to activity :[activity]. The observer is automatically removed after destroy. */
    fun addChatObserver(activity: FragmentActivity, observer: ChatObserver) {
        // Added right away. Only destroy removes it, and the other lifecycle events are ignored.
        addChatObserver(observer)
        LifecyleBinder.bind(activity, object : LifecycleEvents {

            override fun create() {
                /* NOOP */
            }

            override fun destroy() {
                removeChatObserver(observer)
            }

            override fun start() {
                /* NOOP */
            }

            override fun resume() {
                /* NOOP */
            }

            override fun pause() {
                /* NOOP */
            }

            override fun stop() {
                /* NOOP */
            }
        })
    }

    /** Adds a generic [observer]. You'll have to remove it yourself! */
    fun addChatObserver(observer: ChatObserver)

    /** Removes a generic [observer]. */
    fun removeChatObserver(observer: ChatObserver)

    /** Removes all chat observers. */
    fun removeAllChatObservers()

    /** Removes all chat observers and chat UI observers. */
    fun removeAllObservers() {
        // Clears both the chat observers and the chat UI observers.
        removeAllChatObservers()
        removeAllChatUIObservers()
    }

    /** Adds a [ChatUIObserver] for only one bind to activity :[activity]. The observer is automatically removed after destroy. */
    fun addChatUIObserver(activity: FragmentActivity, observer: ChatUIObserver) {
        // Same rule as addChatObserver: added now and removed when the activity is destroyed.
        addChatUIObserver(observer)
        LifecyleBinder.bind(activity, object : LifecycleEvents {

            override fun create() {
                /* NOOP */
            }

            override fun destroy() {
                removeChatUIObserver(observer)
            }

            override fun start() {
                /* NOOP */
            }

            override fun resume() {
                /* NOOP */
            }

            override fun pause() {
                /* NOOP */
            }

            override fun stop() {
                /* NOOP */
            }
        })
    }

    /** Adds a generic [observer]. You'll have to remove it yourself! */
    fun addChatUIObserver(observer: ChatUIObserver)

    /** Removes a generic [observer]. */
    fun removeChatUIObserver(observer: ChatUIObserver)

    /** Removes all chat UI observers */
    fun removeAllChatUIObservers()
}
