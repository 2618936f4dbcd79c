/*
 * Pairs a chat alias with an optional listener for its last unread message.
 */
package com.privator.android_chat_sdk.model

import com.privator.android_chat_sdk.OnLastUnreadMessageListener

internal data class RetrieveLastMessagesRequest(val alias: String, var onLastUnreadMessage: OnLastUnreadMessageListener?)
