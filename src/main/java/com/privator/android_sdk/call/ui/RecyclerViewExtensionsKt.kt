package com.privator.android_sdk.call.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Find view position
 * @receiver RecyclerView
 * @param view View
 * @return Int?
 */
fun RecyclerView.findViewPosition(view: View): Int? {
    if (layoutManager == null)
        return null
    // All adapter positions 0 until itemCount are searched. A view not laid out at any
    // position gives null.
    for (i in 0 until layoutManager?.itemCount!!) {
        if (layoutManager?.findViewByPosition(i) == view) return i
    }
    return null
}

/**
 * Checkout if the passed position is the last child of the RecyclerView
 * @receiver RecyclerView
 * @param position Int
 * @return Boolean
 */
fun RecyclerView.isLastPosition(position: Int) = position == (layoutManager?.childCount ?: 0) - 1
