/*
 * Inserts synthetic "timestamp" ChatMessage entries into a message list. One entry goes between
 * each adjacent pair of messages that fall on different calendar days, and one goes after the last
 * valid message. Days are compared by year and day of year using the default Calendar. The public
 * functions only delegate to the private ones.
 */
package com.privator.android_chat_sdk.datasource

import com.privator.android_chat_sdk.persistence.entities.ChatMessage
import java.util.Calendar
import java.util.Date

internal object ChatMessageTimestamps {

    private fun indexOf(item: ChatMessage) = item.messageIndex

    fun messageIndexOf(message: ChatMessage): Long = indexOf(message)

    private fun buildTimestampMessage(timestamp: Long, channelRef: Long): ChatMessage {
        return ChatMessage().apply {
            this.timestamp = timestamp
            this.type = "timestamp"
            this.channelRef = channelRef
        }
    }

    fun createTimestampMessage(timestamp: Long, channelRef: Long) = buildTimestampMessage(timestamp, channelRef)

    /**
     * Example: [A(day1), B(day1), C(day2)]. The pair B,C stores key 3, which is then inserted at
     * 3+0-1=2, giving [A, B, T(B's time), C, T(C's time)]. Each marker carries the time of the
     * message before it.
     */
    private fun insertTimestamps(list: MutableList<ChatMessage>): List<ChatMessage> {
        if (list.isEmpty()) {
            return list
        }
        // A sorted map keeps the keys ascending, so offset correctly counts the markers already
        // inserted ahead of each position.
        val timestamps: MutableMap<Int, Long> = sortedMapOf()
        var i = 0
        for (item in list) {
            if (i < list.size - 1) {
                val day1 = item
                val day2 = list[i + 1]
                val areSameDay = areSameDay(day1, day2)
                if (!areSameDay) {
                    val offset = (i + 2)
                    timestamps[offset] = day1.getTimestampForMessageListing()
                }
            }
            i++
        }
        val timestampsList = timestamps.keys.toList()
        var offset = 0
        for (idx in timestampsList) {
            // Every marker takes its channelRef from the first element of the list.
            list.add(idx + offset - 1, buildTimestampMessage(timestamps[idx]!!, list[0].channelRef!!))
            offset++
        }
        // Scans from the end so the trailing marker follows the last valid message, even when
        // invalid entries come after it.
        for (i in list.size - 1 downTo 0) {
            val message = list[i]
            if (message.isChatValidMessage()) {
                // a message still pending has no server timestamp yet: its insertion time stands in
                list.add(buildTimestampMessage(message.getTimestampForMessageListing(), message.channelRef!!))
                break
            }
        }

        return list
    }

    /**
     * Works on a copy, so the caller's list is left unchanged.
     */
    fun addTimestampMarkers(list: List<ChatMessage>): List<ChatMessage> = insertTimestamps(list.toMutableList())

    private fun areSameDay(one: ChatMessage, two: ChatMessage): Boolean {
        val calendarOne = Calendar.getInstance()
        val calendarTwo = Calendar.getInstance()
        calendarOne.time = Date(one.getTimestampForMessageListing())
        calendarTwo.time = Date(two.getTimestampForMessageListing())
        return (calendarOne.get(Calendar.DAY_OF_YEAR) == (calendarTwo.get(Calendar.DAY_OF_YEAR)) &&
                calendarOne.get(Calendar.YEAR) == calendarTwo.get(Calendar.YEAR))
    }

    fun isSameDay(one: ChatMessage, two: ChatMessage): Boolean = ChatMessageTimestamps.areSameDay(one, two)
}
