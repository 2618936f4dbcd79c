/*
 * Binds a day separator row by showing the relative day of a message's listing timestamp.
 */
package com.privator.android_chat_sdk.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privator.android_chat_sdk.R
import com.privator.android_chat_sdk.persistence.entities.ChatMessage
import com.privator.android_chat_sdk.utils.ChatDateFormatter
import com.google.android.material.textview.MaterialTextView

internal class TimestampHolder(val view: View) : RecyclerView.ViewHolder(view) {
    fun bindTimestamp(chatMessage: ChatMessage?) {
        // A null message leaves the row unchanged, and a missing text view is skipped as well.
        if (chatMessage == null) return
        view.findViewById<MaterialTextView?>(R.id.privator_chat_timestamp)?.apply {
            // The listing timestamp falls back from the server time to the pending or insertion
            // time, and then to -1.
            text = ChatDateFormatter.instance.formatRelativeDay(view.context,chatMessage.getTimestampForMessageListing())
        }
    }
}
