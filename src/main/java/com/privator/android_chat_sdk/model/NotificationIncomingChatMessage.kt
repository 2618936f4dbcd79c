/*
 * Carries one incoming chat message from a notification. Every field is mutable, and type defaults
 * to TEXT when omitted.
 */
package com.privator.android_chat_sdk.model

class NotificationIncomingChatMessage(
        var id: String,
        var channel_id : String,
        var participants: List<String>,
        var index: String,
        var sender: String,
        var body: String,
        var type: NotificationIncomingChatMessageType = NotificationIncomingChatMessageType.TEXT,
        var creation_date: String,
        var attributes: String?
)
