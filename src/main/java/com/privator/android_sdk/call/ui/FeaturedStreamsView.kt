package com.privator.android_sdk.call.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

/**
 * A Custom Flexbox for featured streams
 */
class FeaturedStreamsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FlexboxLayout(context, attrs, defStyleAttr) {

    /**
     * The right recyclerview, created on first access
     */
    var rightRecyclerView: RecyclerView? = null
        get() {
            // Any read, even a null check, creates the right list and adds it as a child. Use
            // hasRightRecyclerView to test without that side effect.
            if (field == null) {
                field = createRecyclerView()
                hasRightRecyclerView = true
            }
            return field
        }

    /**
     * Defines whether the right recycler view has been created or not
     */
    var hasRightRecyclerView = false

    /**
     * The left recyclerview
     */
    var leftRecyclerView: RecyclerView = createRecyclerView()

    /**
     * Children sit centred on a single row that never wraps.
     */
    init {
        flexDirection = FlexDirection.ROW
        alignItems = AlignItems.CENTER
        flexWrap = FlexWrap.NOWRAP
        justifyContent = JustifyContent.CENTER
    }

    /**
     * Create a new recycler view to be sovrapped to the current streams
     */
    private fun createRecyclerView(): RecyclerView {
        return ScrollStopRecyclerView(context).apply {
            itemAnimator = null
            isFocusable = false
            isFocusableInTouchMode = false
            layoutManager = NoScrollFlexboxLayoutManager(context).apply {
                flexWrap = FlexWrap.NOWRAP
                flexDirection = FlexDirection.COLUMN
                justifyContent = JustifyContent.FLEX_START
                alignItems = AlignItems.STRETCH
            }
            overScrollMode = View.OVER_SCROLL_NEVER
            // Each list fills this flexbox, so the left and right lists overlap the same area.
            this@FeaturedStreamsView.addView(this, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Index of view in streams
     */
    fun indexOfView(view: View): Int {
        val leftPosition = leftRecyclerView.findViewPosition(view)
        // The flag is checked first so that a lookup never creates the right list.
        val rightPosition = if (hasRightRecyclerView) rightRecyclerView!!.findViewPosition(view) else null
        // The left list wins when both hold the view; -1 means neither does.
        return leftPosition ?: rightPosition ?: -1
    }

    /**
     * Get whether the item at this position fill the entire row or not, it covers only the width (or height) of the flexbox
     */
    fun isFullRowPosition(position: Int): Boolean {
        // A position is full row when that list lays out as a row or isLastPosition holds for it.
        // The right list only counts once created.
        val leftFullRow = (leftRecyclerView.layoutManager as FlexboxLayoutManager).flexDirection == FlexDirection.ROW || leftRecyclerView.isLastPosition(position)
        val rightFullRow = hasRightRecyclerView && ((rightRecyclerView!!.layoutManager as FlexboxLayoutManager).flexDirection == FlexDirection.ROW || rightRecyclerView!!.isLastPosition(position))
        return leftFullRow || rightFullRow
    }

    /**
     * NoScrollFlexboxLayoutManager
     *
     * @param context
     */
    class NoScrollFlexboxLayoutManager(context: Context) : FlexboxLayoutManager(context) {

        /**
         * Both directions are disabled, so the lists show only what fits.
         */
        override fun canScrollHorizontally() = false

        override fun canScrollVertically() = false
    }
}
