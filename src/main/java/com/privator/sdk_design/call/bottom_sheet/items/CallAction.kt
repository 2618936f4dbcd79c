package com.privator.sdk_design.call.bottom_sheet.items

import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import com.privator.sdk_design.bottom_sheet.items.ActionItem

/**
 * An action of a call's action menu: its view, inflated from [viewLayoutRes] themed with
 * [viewStyle], gets [viewId]; its content description is set once the view is bound.
 */
open class CallAction(viewId: Int, @LayoutRes viewLayoutRes: Int, @StyleRes viewStyle: Int) : ActionItem(viewId, viewLayoutRes, viewStyle) {

    override fun onReady() = updateContentDescription(itemView)

    /** Describes the action's [button] for accessibility; a plain action keeps its layout's. */
    open fun updateContentDescription(button: View?) = Unit

    /** An action that is on or off (microphone, camera): a bound view shows [toggled] at once. */
    open class TogglableCallAction(viewId: Int, toggled: Boolean, @LayoutRes viewLayoutRes: Int, @StyleRes viewStyle: Int) :
        CallAction(viewId, viewLayoutRes, viewStyle) {

        var toggled: Boolean = toggled
            private set

        override fun onReady() = toggle(toggled)

        open fun toggle(enable: Boolean) {
            toggled = enable
            updateContentDescription(itemView)
        }
    }

    /** The menus' lists of actions (e.g. `getSmartglassActions`). */
    companion object Items
}
