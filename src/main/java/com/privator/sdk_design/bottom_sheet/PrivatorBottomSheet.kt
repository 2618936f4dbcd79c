package com.privator.sdk_design.bottom_sheet

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privator.sdk_design.bottom_sheet.items.ActionItem
import com.google.android.material.textview.MaterialTextView

/**
 * An interface for bottom sheets.
 *
 */
interface PrivatorBottomSheet {

    /**
     * Get callback for when state has been changed
     *
     */
    var onStateChangedBottomSheetListener: OnStateChangedBottomSheetListener<PrivatorBottomSheet>?

    /**
     * Get or set current state of the bottom sheet.
     */
    var state: Int

    /**
     * Get or set title view of the bottom sheet.
     */
    var titleView: MaterialTextView

    /**
     * Get or set divider view of the bottom sheet.
     */
    var lineView: View

    /**
     * Get or set RecyclerView instance of the bottom sheet.
     */
    var recyclerView: RecyclerView

    /**
     * Returns if the bottom sheet is visible or not.
     */
    val isVisible: Boolean

    /**
     * Sets bottom sheet's items
     */
    fun setItems(items: List<ActionItem>)

    /**
     * Adds an item to the [position] of the list.
     */
    fun addItem(item: ActionItem, position: Int)

    /**
     * Replaces an existing item
     */
    fun setItem(item: ActionItem, position: Int)

    /**
     * Replaces the [old] item with [newItem].
     */
    fun replaceItems(old: ActionItem, newItem: ActionItem)

    /**
     * Removes the first occurrence of an item matching the [item] parameter
     */
    fun removeItem(item: ActionItem)

    /**
     * Get an item at a specified [position] index
     */
    fun getItem(position: Int): ActionItem

    /**
     * Get an item index in the items list
     */
    fun getItemIndex(item: ActionItem): Int

    /**
     * Get the first item of the given type [T]
     */
    fun <T : ActionItem> firstOrNull(actionItem: Class<T>): T?

    /**
     * Show the bottom sheet.
     */
    fun show()

    /**
     * Hide the bottom sheet without forcing it.
     */
    fun hide() {
        // The argument must stay explicit: a bare hide() call here would resolve to this same
        // no-argument overload, because Kotlin prefers the candidate that needs no default values,
        // and would recurse forever.
        hide(false)
    }

    /**
     * Hide the bottom sheet.
     *
     * @param force   whether or not to hide it forcefully.
     */
    fun hide(force: Boolean = false)

    /**
     * Toggle the visibility of the bottom sheet.
     */
    fun toggle()

    /**
     * Collapse the bottom sheet relative to the given view, with an optional offset.
     */
    fun collapse(to: View, offset: Int? = 0)

    /**
     * Expand the bottom sheet into full screen view.
     */
    fun expand()

    /**
     * Anchor the bottom sheet.
     */
    fun anchor()

    /**
     * Dispose the bottom sheet.
     */
    fun dispose()

    /**
     * By default nothing is stored and the given bundle is returned unchanged, so null in gives
     * null out. Implementations with state to keep should override this.
     */
    fun saveInstanceState(saveInstanceState: Bundle?): Bundle? = saveInstanceState

    /**
     * Counterpart of saveInstanceState; it does nothing by default, and the bundle may be null.
     */
    fun restoreInstanceState(bundle: Bundle?) {}
}
