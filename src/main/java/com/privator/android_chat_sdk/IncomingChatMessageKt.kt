/*
 * Converts a stored chat message into the public incoming-message form, taking channel fields from
 * the database channel.
 */
@file:JvmName("IncomingChatMessageKt")

package com.privator.android_chat_sdk

import com.privator.android_chat_sdk.persistence.entities.ChatDbChannel
import com.privator.android_chat_sdk.persistence.entities.ChatMessage

internal fun ChatMessage.toIncomingChatMessage(channelLocalId: String, myAlias: String, dbChannel: ChatDbChannel): IncomingChatMessage {
    // The local id is split on "#" to get the aliases, so "a#b" gives ["a", "b"].
    val participantsAlias = channelLocalId.split("#")

    return IncomingChatMessage(
        id = this.id ?: -1L,
        channelId = dbChannel.localId,
        channelName = dbChannel.name?:"",
        participantsAlias = participantsAlias,
        receiver = myAlias,
        author = author,
        messageBody = messageBody
    )
}
