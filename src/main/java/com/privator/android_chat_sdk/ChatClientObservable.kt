package com.privator.android_chat_sdk

import com.privator.android_chat_sdk.commons.UI
import com.privator.android_chat_sdk.utils.ObserverList
import kotlin.concurrent.read

/**
 * ClientObservable
 *
 * A class that it is a proxy of an ObserverList. Forwarding all the notifications framework implementation interface method.
 *
 */
class ChatClientObservable : ObserverList<ChatClientObserver>(), ChatClientObserver {
    /**
     * Each observer is notified in its own UI block, taking the read lock there; an observer whose
     * get() returns null is skipped.
     */
    override fun onChatClientConnectionError(throwable: Throwable) {
        getObservers().forEach {
            UI {
                lock.read { it.get()?.onChatClientConnectionError(throwable) }
            }
        }
    }

    override fun onStatusChange(status: ChatClientState) {
        getObservers().forEach {
            UI {
                lock.read { it.get()?.onStatusChange(status) }
            }
        }
    }
}
