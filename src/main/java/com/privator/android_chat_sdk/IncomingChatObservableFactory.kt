/*
 * Supplies a fresh IncomingMessageNotifier each time it is invoked.
 */
package com.privator.android_chat_sdk

internal object IncomingChatObservableFactory : () -> IncomingMessageNotifier {

    override fun invoke(): IncomingMessageNotifier {
        return IncomingMessageNotifier()
    }
}
