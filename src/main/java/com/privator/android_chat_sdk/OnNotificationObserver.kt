/*
 * Callback reporting either a parsed incoming message or an error text.
 */
package com.privator.android_chat_sdk

interface OnNotificationObserver {

  fun onSuccess(chatMessage: IncomingChatMessage)

  fun onError(error: String)
}
