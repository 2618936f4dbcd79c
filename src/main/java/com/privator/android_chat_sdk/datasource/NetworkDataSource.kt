/*
 * Network side of message loading: ChannelMessageLoader assigns listener and calls the fetch
 * methods, and each fetch result is delivered later through that listener's callbacks rather than
 * returned.
 */
package com.privator.android_chat_sdk.datasource

import com.privator.android_chat_sdk.persistence.entities.ChatMessage
import com.twilio.chat.Channel

/**
 * TwilioDatasource for offline data sources $ live updates from twilio
 *
 */
internal interface NetworkDataSource {
    var listener: MessageLoadListener?

    fun pause()
    fun resumeSync(twilioChannel: Channel)
    fun dispose()
    fun fetchLatestMessages(twilioChannel: Channel?)
    fun fetchMessagesBefore(twilioChannel: Channel?, message: ChatMessage)
    fun fetchMessagesAfter(twilioChannel: Channel?, message: ChatMessage)
}
