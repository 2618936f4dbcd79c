/*
 * Relays each incoming message to every registered observer. Each delivery runs through UI and
 * holds the read lock on lock.
 */
package com.privator.android_chat_sdk

import com.privator.android_chat_sdk.commons.UI
import com.privator.android_chat_sdk.utils.ObserverList
import kotlin.concurrent.read

class IncomingMessageNotifier : ObserverList<OnIncomingChatMessageObserver>(), OnIncomingChatMessageObserver {

    override fun onIncomingChatMessage(incomingChatMessage: IncomingChatMessage) {
        getObservers().forEach { observer ->
            UI {
                lock.read {
                    // Observers whose get() returns null are skipped silently.
                    observer.get()?.onIncomingChatMessage(incomingChatMessage)
                }
            }
        }
    }
}
