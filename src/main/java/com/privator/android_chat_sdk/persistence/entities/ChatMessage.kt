package com.privator.android_chat_sdk.persistence.entities

import com.privator.android_chat_sdk.ChatClient
import com.privator.android_chat_sdk.utils.ChatDateFormatter
import com.twilio.chat.Message
import org.json.JSONObject
import java.io.Serializable
import java.util.Calendar
import java.util.Locale

/**
 * The model for chat message
 */
class ChatMessage : Serializable {
    var id: Long? = null

    /**
     * The sid of the message. Empty when not set
     */
    var messageSid: String = ""

    /**
     * The type of the message e.g. text
     */
    var type: String = ""

    /**
     * The message body
     */
    var messageBody: String = ""

    /**
     * The index of this message inside the Channel.
     */
    var messageIndex: Long = -1

    /**
     * The alias of the user that created this message
     */
    var author: String = ""

    /**
     * The attributes of the message
     */
    var attributes: String = "{}"

    /**
     * The reference to the ChatDbChannel id containing the ChatMessage
     */
    var channelRef: Long = -1

    /**
     * The timestamp of the message
     */
    var timestamp: Long? = null

    /**
     * The insertion timestamp of the message
     */
    var insertionTimestamp: Long? = null

    /**
     * Is true if the message has a media attached
     */
    var hasMedia: Boolean = false

    /**
     * True for a message fetched while catching up on the channel (not yet shown in the chat)
     */
    var isNew: Boolean = false

    /**
     * The sid of the chat channel the message was fetched from
     */
    var fromChatId: String? = null

    /**
     * The reference to the ChatDbChannel id, as the catch-up fetch sets it: the same as [channelRef]
     */
    var channelId: Long?
        get() = channelRef
        set(value) { channelRef = value ?: -1 }

    /**
     * True when the current chat user wrote the message
     */
    val isMine: Boolean
        get() = author == ChatClient.instance?.myAlias

    constructor() {}

    /**
     * Create a message from a twilio message
     *
     * @param twilioMessage the twilio message
     */
    constructor(twilioMessage: Message) : this() {
        messageSid = "${twilioMessage.sid}"
        type = "${twilioMessage.type}"
        timestamp = ChatDateFormatter.instance.parseTimestamp("${twilioMessage.dateCreated}")
        messageIndex = twilioMessage.messageIndex.toLong()
        author = "${twilioMessage.author}"
        // When the body is null, the file_name attribute is shown instead, or an empty string if
        // that attribute is missing.
        messageBody = "${twilioMessage.messageBody ?: twilioMessage.attributes?.optString("file_name", "")}"
        hasMedia = twilioMessage.hasMedia()
        attributes = twilioMessage.attributes?.toString() ?: "{}"
    }

    override fun equals(other: Any?): Boolean {
        if (other === this)
            return true

        // With both sids set, only the sids decide equality and every other field is ignored.
        val otherMessage = other as ChatMessage?
        // Without a messageSid on both sides only the timestamps are compared
        return (if (otherMessage?.messageSid != "" && messageSid != "") otherMessage!!.messageSid == messageSid else otherMessage?.getTimestampOrInsertionTimestamp() == getTimestampOrInsertionTimestamp())
    }

    override fun hashCode(): Int {
        // Only the sid is hashed: messages with the same sid are equal whatever their other fields.
        return messageSid.hashCode()
    }

    /**
     * Get the attributes as a json object
     *
     * @return the json object if the attributes
     */
    fun getAttributesAsJSONObject() : JSONObject = JSONObject(attributes)

    /**
     * Get the timestamp of the message. If the timestamp is null tries to get a valid timestamp from the attributes if pending otherwise fallback on the insertion timestamp or -1.
     * The purpose of this method is to provide a valid timestamp to order the messages
     *
     * @return the timestamp
     */
    fun getTimestampForMessageListing() : Long {
        // The pending key is per local alias, and optLong returns 0 when it is absent, so 0 counts
        // as missing. The order is server timestamp, then pending, then insertion time, then -1.
        val pendingTimestamp = JSONObject(attributes).optLong("pending_insertion_${ChatClient.getInstance().myAlias}").takeIf { it != 0L } ?: insertionTimestamp
        val timestamp = timestamp ?: pendingTimestamp ?: -1
        // The Calendar round trip hands back the same millisecond value it was given.
        return (Calendar.getInstance(Locale.getDefault()).also { it.timeInMillis = timestamp }).timeInMillis
    }

    /**
     * Get the pending insertion timestamp from the attributes. If missing falls back on the insertion timestamp, then on the timestamp and finally on -1
     *
     * @return the timestamp
     */
    fun getTimestampOrInsertionTimestamp() : Long {
        // This uses a different order from the listing timestamp: pending first, then insertion
        // time, then the server timestamp, then -1. So a sent message keeps its local time.
        val timestamp = (JSONObject(attributes).optLong("pending_insertion_${ChatClient.getInstance().myAlias}").takeIf { it != 0L } ?: insertionTimestamp ?: timestamp) ?: -1
        return (Calendar.getInstance(Locale.getDefault()).also { it.timeInMillis = timestamp }).timeInMillis
    }

    /**
     * Is chat a valid message. Checks if the message is a timestamp, loader.
     *
     * @return true if is a valid chat message, false otherwise
     */
    fun isChatValidMessage() : Boolean {
        // These types mark list rows that are not real chat messages.
        return type != "timestamp" && type != "empty_loader" && type != "before_loader"
    }

    /**
     * The database's type converters: the message columns are plain SQLite types, so none is needed
     */
    class ChatMediaConverts
}
