/*
 * Builds a chat message row entirely in code: a rounded bubble coloured by the theme, holding a
 * content FrameLayout above a footer row of timestamp and status icon. The bubble is constrained
 * to the parent's start. Subclasses add their content to contentContainer from their own init,
 * which runs after this one. showStatus hides or shows the icon. The bubble colour falls back to a
 * fixed colour when colorBackground does not resolve to a colour.
 */
package com.privator.sdk_design.chat.layout

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.privator.sdk_design.chat.imageviews.PrivatorChatMessageStatusImageView
import com.privator.sdk_design.extensions.dp2px

/**
 * A chat message row: a bubble ([dataViewContainer], coloured by the theme's colorBackground)
 * holding the message content ([contentContainer]) above its time and, for the logged user's
 * messages, the delivery status. The holder places the bubble at the start or at the end.
 */
open class PrivatorBaseChatMessageLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Each of these is assigned once in init; the private setters leave callers only able to read
     * them.
     */
    var dataViewContainer: LinearLayout? = null
        private set

    var contentContainer: FrameLayout? = null
        private set

    var timestampTextView: TextView? = null
        private set

    var statusView: PrivatorChatMessageStatusImageView? = null
        private set

    init {
        id = View.generateViewId()
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // 8dp in pixels, halved for the vertical padding, the icon's start margin and the row
        // margins; at density 2 that gives 16px and 8px.
        val padding = context.dp2px(8f)
        val bubble = LinearLayout(context).apply {
            id = View.generateViewId()
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding / 2, padding, padding / 2)
            background = GradientDrawable().apply {
                cornerRadius = context.dp2px(12f).toFloat()
                setColor(themeColor(context, android.R.attr.colorBackground))
            }
        }
        contentContainer = FrameLayout(context).also { bubble.addView(it) }
        val footer = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        timestampTextView = TextView(context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f) }.also { footer.addView(it) }
        statusView = PrivatorChatMessageStatusImageView(context).also {
            // The status icon is a 12dp square, placed half the padding after the timestamp.
            footer.addView(it, LinearLayout.LayoutParams(context.dp2px(12f), context.dp2px(12f)).apply { marginStart = padding / 2 })
        }
        bubble.addView(footer)
        // Only the start constraint is set horizontally, so the bubble sits at the start unless a
        // holder changes these params.
        addView(bubble, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            startToStart = LayoutParams.PARENT_ID
            topMargin = padding / 2
            bottomMargin = padding / 2
        })
        dataViewContainer = bubble
    }

    /** Shows or hides the delivery status */
    fun showStatus(show: Boolean) {
        // GONE rather than INVISIBLE, so the footer shrinks to the timestamp alone.
        statusView?.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun themeColor(context: Context, attr: Int): Int {
        val value = TypedValue()
        // Only a resolved colour-int value is used; an unresolved attribute or any other value
        // type gives the fixed fallback.
        return if (context.theme.resolveAttribute(attr, value, true) && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) value.data else 0xFFEDEDF0.toInt()
    }
}
