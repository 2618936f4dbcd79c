/*
 * Scans the visible items for the one whose item view has focus and returns its position, or null
 * if none does or the layout manager is not linear.
 */
package com.privator.sdk_design.extensions

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Find focused item position
 */
fun RecyclerView.findFocusedPosition(): Int? {
    val layout = layoutManager as? LinearLayoutManager ?: layoutManager as? GridLayoutManager
    layout?.apply {
        var it: View? = null
        // A focused child inside an item view does not match.
        for (position in findFirstVisibleItemPosition()..findLastVisibleItemPosition()) {
            it = findViewByPosition(position)
            if (it?.isFocused == true) return position
        }
    }
    return null
}
