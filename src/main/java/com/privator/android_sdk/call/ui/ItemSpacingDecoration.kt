/*
 * Gives each RecyclerView item a horizontal gap of dpSpace dp, converted to pixels with dp2px, and
 * trims the outer gap at the first and last items depending on the parent's start and end padding.
 */
package com.privator.android_sdk.call.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privator.sdk_design.extensions.dp2px

/**
 * Class that defines the space between grid items
 *
 * @param dpSpace space offset in dp
 *
 * @suppress
 *
 */
internal class ItemSpacingDecoration(private val dpSpace: Float) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val currentPosition = parent.getChildAdapterPosition(view)
        val paddingLeft = parent.paddingStart
        val paddingRight = parent.paddingEnd
        val context = parent.context
        // The first item gets no right gap unless the parent has end padding. Every other item
        // gets dpSpace on its right.
        outRect.right = context.dp2px(if (currentPosition == 0 && paddingRight <= 0) 0f else dpSpace)
        // Only the last item gets a left gap, and only when the parent has start padding.
        outRect.left = context.dp2px(if (currentPosition == (parent.adapter?.itemCount ?: 0) - 1 && paddingLeft > 0) dpSpace else 0f)
    }
}
