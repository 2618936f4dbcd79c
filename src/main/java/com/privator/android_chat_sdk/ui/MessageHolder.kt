/*
 * Binds a chat message to a shared message layout. Subclasses fill the content through
 * bindContent, and then bindMessage sets the time label, the delivery status for the current
 * user's messages and the side of the row the bubble sits on. The status reads lastReadIndex, a
 * companion value shared by every holder, so it must be set before binding for the SEEN state to
 * appear.
 */
package com.privator.android_chat_sdk.ui

import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.privator.android_chat_sdk.ChatClient
import com.privator.android_chat_sdk.persistence.entities.ChatMessage
import com.privator.android_chat_sdk.utils.ChatDateFormatter
import com.privator.sdk_design.chat.imageviews.PrivatorChatMessageStatusImageView.State
import com.privator.sdk_design.chat.layout.PrivatorBaseChatMessageLayout
import com.privator.sdk_design.extensions.dp2px

open class MessageHolder(val layout: PrivatorBaseChatMessageLayout) : RecyclerView.ViewHolder(layout) {
    companion object {
        /**
         * Messages whose index is at or below this value are shown as SEEN. While it is null, no
         * message can reach that state.
         */
        var lastReadIndex: Long? = null
    }
    /**
     * Hook for subclasses to fill the message content. bindMessage calls it first, before the
     * status and alignment are set.
     */
    open fun bindContent(chatMessage: ChatMessage?) {}

    fun bindMessage(chatMessage: ChatMessage?) {
        chatMessage?.let { message ->
            bindContent(chatMessage)

            // Own messages are aligned to the end of the row and all others to the start.
            val myMessage = message.author == ChatClient.getInstance().myAlias
            val direction = if (myMessage) ConstraintSet.END else ConstraintSet.START
            //Setup timestamps
            layout.timestampTextView?.text = ChatDateFormatter.instance.formatTime(message.insertionTimestamp ?: message.timestamp!!, message.insertionTimestamp == null)

            //Setup status
            when {
                message.author == ChatClient.getInstance().myAlias -> {
                    layout.statusView?.run {
                        when {
                            // A message with only an insertion timestamp is PENDING. One with a
                            // server timestamp, or with no insertion timestamp, goes on to the
                            // SEEN and SENT checks.
                            message.insertionTimestamp == null || message.timestamp != null -> {
                                val last = lastReadIndex
                                when {
                                    // SEEN takes precedence over SENT. For example, with
                                    // lastReadIndex 5, index 5 shows SEEN and index 6 with a
                                    // timestamp shows SENT. If neither check holds, setState is
                                    // not called.
                                    last != null && message.messageIndex <= last -> setState(State.SEEN)
                                    message.timestamp != null -> setState(State.SENT)
                                }
                            }
                            else -> setState(State.PENDING)
                        }
                    }
                    layout.showStatus(true)
                }
                else -> layout.showStatus(false)
            }

            // Setup alignment
            val padding = layout.context.dp2px(16f)
            // Both horizontal constraints are cleared before one side is connected with a 16 dp
            // margin, so a recycled row does not keep a constraint from the other side.
            ConstraintSet().apply {
                clone(layout)
                clear(layout.dataViewContainer!!.id, ConstraintSet.START)
                clear(layout.dataViewContainer!!.id, ConstraintSet.END)
                connect(layout.dataViewContainer!!.id, direction, layout.id, direction, padding)
                applyTo(layout)
            }
        }
    }
}
