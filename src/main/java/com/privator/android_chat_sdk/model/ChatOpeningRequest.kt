/*
 * Pairs a chat alias with an optional, replaceable ready-listener.
 */
package com.privator.android_chat_sdk.model

import com.privator.android_chat_sdk.OnChatReadyListener

internal data class ChatOpeningRequest(val alias: String, var onOnChatReadyListener: OnChatReadyListener?)
