/*
 * Callbacks receiving a new system inset, in pixels, for each screen edge.
 */
package com.privator.sdk_design.utils.systemviews

interface SystemViewLayoutObserver {

    fun onTopInsetChanged(pixels: Int)

    fun onBottomInsetChanged(pixels: Int)

    fun onLeftInsetChanged(pixels: Int)

    fun onRightInsetChanged(pixels: Int)

}
