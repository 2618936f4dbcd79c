/*
 * Plain value holder describing one received chat message, its channel and participants.
 */
package com.privator.android_chat_sdk

data class IncomingChatMessage(
    val id: Long,
    val channelId: String,
    val channelName: String,
    val participantsAlias: List<String>,
    val receiver: String,
    val author: String,
    val messageBody: String
)
