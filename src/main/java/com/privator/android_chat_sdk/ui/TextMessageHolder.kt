/*
 * Shows a text message's body in its text view and caps the view's width at half the screen width.
 */
package com.privator.android_chat_sdk.ui

import com.privator.android_chat_sdk.persistence.entities.ChatMessage
import com.privator.sdk_design.chat.layout.PrivatorChatTextMessageLayout
import com.privator.sdk_design.extensions.getScreenSize

internal open class TextMessageHolder(private val messageLayout: PrivatorChatTextMessageLayout) : MessageHolder(messageLayout) {
    override fun bindContent(chatMessage: ChatMessage?) {
        chatMessage?.let { message ->
            val messageTextView = messageLayout.messageTextView!!
            messageTextView.text = message.messageBody
            // For example, on a 1080-pixel-wide screen the text is capped at 540 pixels.
            messageTextView.maxWidth = messageTextView.context.getScreenSize().x / 2
        }
    }
}
