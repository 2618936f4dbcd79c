/*
 * Adds a plain TextView as the message content inside the base bubble.
 */
package com.privator.sdk_design.chat.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * A text chat message row: [messageTextView] inside the bubble of [PrivatorBaseChatMessageLayout].
 */
class PrivatorChatTextMessageLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PrivatorBaseChatMessageLayout(context, attrs, defStyleAttr) {

    var messageTextView: TextView? = null
        private set

    init {
        // The base init has already run, so contentContainer exists; if it were null, the ?. would
        // leave the TextView unattached.
        messageTextView = TextView(context).also { contentContainer?.addView(it) }
    }
}
