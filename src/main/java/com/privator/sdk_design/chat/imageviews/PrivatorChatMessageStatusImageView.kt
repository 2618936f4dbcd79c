package com.privator.sdk_design.chat.imageviews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The delivery status icon of a chat message written by the logged user: pending (not yet on the
 * server), sent, seen (the other user's consumption horizon reached it).
 */
class PrivatorChatMessageStatusImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    enum class State { PENDING, SENT, SEEN }

    /** The state shown */
    var currentState: State = State.PENDING
        private set

    init {
        setState(State.PENDING)
    }

    fun setState(state: State) {
        currentState = state
        setImageResource(
            when (state) {
                State.PENDING -> android.R.drawable.presence_invisible
                State.SENT -> android.R.drawable.presence_away
                State.SEEN -> android.R.drawable.presence_online
            }
        )
        contentDescription = state.name
    }
}
