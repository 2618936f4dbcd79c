package com.privator.sdk_design.bottom_sheet

/**
 * An interface for listening to modal bottom sheet state change events.
 *
 */
interface OnStateChangedBottomSheetListener<T : PrivatorBottomSheet?> {
    /**
     * Called when the bottom sheet is shown.
     *
     * @param bottomSheet The bottom sheet.
     */
    fun onShow(bottomSheet: T)

    /**
     * Called when the bottom sheet is hidden.
     *
     * @param bottomSheet The bottom sheet.
     */
    fun onHide(bottomSheet: T)

    /**
     * Called when the bottom sheet is collapsed.
     *
     * @param bottomSheet The bottom sheet.
     */
    fun onCollapse(bottomSheet: T)

    /**
     * Called when the bottom sheet is expanded.
     *
     * @param bottomSheet The bottom sheet.
     */
    fun onExpand(bottomSheet: T)

    /**
     * Called when the bottom sheet is anchored.
     *
     * @param bottomSheet The bottom sheet.
     */
    fun onAnchor(bottomSheet: T)

    /**
     * Called when the bottom sheet starts being dragged.
     *
     * @param bottomSheet The bottom sheet.
     */
    fun onDragging(bottomSheet: T)

    /**
     * Called when the bottom sheet is being dragged.
     *
     * @param bottomSheet The bottom sheet.
     * @param slideOffset A value that moves along with the sheet's y position.
     */
    fun onSlide(bottomSheet: T, slideOffset: Float)
}
