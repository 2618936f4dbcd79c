/*
 * Builds a row in code as a horizontal layout: a 24dp icon, a title that takes the remaining
 * width, and a 24dp info icon hidden by default. The setters only store values or change
 * visibility. The info icon's click reads the listener and the text at tap time, so they may be
 * set in any order after the row exists.
 */
package app.ui.list

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * One row of a list of actions: icon, title and, for actions that have one, an info icon whose
 * tap shows the tooltip text ([setTooltipContentText]) or runs the given listener.
 */
class ActionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val iconView = ImageView(context)
    private val titleView = TextView(context)
    private val tooltipView = ImageView(context)
    private var tooltipText: CharSequence? = null
    private var tooltipListener: OnClickListener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // The same 12dp is used as the padding on every side and as the gap between the icon and
        // the title.
        val padding = dp(12f)
        setPadding(padding, padding, padding, padding)
        addView(iconView, LayoutParams(dp(24f), dp(24f)))
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { marginStart = padding })
        addView(tooltipView, LayoutParams(dp(24f), dp(24f)))
        tooltipView.setImageResource(android.R.drawable.ic_dialog_info)
        tooltipView.visibility = View.GONE
        // A listener that has been set wins over the tooltip text, and with neither set the tap
        // does nothing.
        tooltipView.setOnClickListener { view ->
            tooltipListener?.onClick(view) ?: tooltipText?.let { InfoTooltip(context, it).show(view) }
        }
    }

    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()

    fun setIcon(icon: Drawable?) = iconView.setImageDrawable(icon)

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    /** Shows the info icon when the action has a tooltip. */
    fun setTooltip(hasTooltip: Boolean) {
        // Only the visibility changes here; a text or listener set earlier is kept while the icon
        // is hidden.
        tooltipView.visibility = if (hasTooltip) View.VISIBLE else View.GONE
    }

    fun setTooltipClickListener(listener: OnClickListener?) {
        tooltipListener = listener
    }

    fun setTooltipContentText(text: CharSequence?) {
        tooltipText = text
    }
}
