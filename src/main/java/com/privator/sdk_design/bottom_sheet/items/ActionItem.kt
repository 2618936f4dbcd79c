package com.privator.sdk_design.bottom_sheet.items

import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes

/**
 * An item of an action list: the adapter inflates [viewLayoutRes] themed with [viewStyle], gives it
 * [viewId], keeps it in [itemView] and then calls [onReady].
 */
abstract class ActionItem(val viewId: Int, @LayoutRes val viewLayoutRes: Int, @StyleRes val viewStyle: Int) {

    /** The item's current view, null until the adapter binds it. */
    var itemView: View? = null

    /** Called once [itemView] holds the freshly inflated view. */
    open fun onReady() = Unit
}
