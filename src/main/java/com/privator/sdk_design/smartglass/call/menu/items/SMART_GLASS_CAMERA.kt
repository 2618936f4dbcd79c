/*
 * Camera call action for the smart glass menu that can be toggled on and off. It uses the shared
 * action layout, styled by the camera style theme attribute. toggle relabels the bound button, and
 * updateContentDescription sets its accessibility text.
 */
package com.privator.sdk_design.smartglass.call.menu.items

import android.content.Context
import android.view.View

import com.privator.sdk_design.R
import com.privator.sdk_design.buttons.PrivatorActionButton
import com.privator.sdk_design.call.bottom_sheet.items.CallAction
import com.privator.sdk_design.extensions.getSmartGlassMenuAttribute

/**
 * Smartglass camera call action item
 */
open class SMART_GLASS_CAMERA(mToggled: Boolean, private val ctx: Context) : CallAction.TogglableCallAction(R.id.privator_id_camera, mToggled, R.layout.privator_smartglass_call_action_item, ctx.getSmartGlassMenuAttribute(R.styleable.PrivatorSDKDesign_SmartGlassMenu_privator_smartGlassCameraStyle)) {

    override fun toggle(enable: Boolean) {
        super.toggle(enable)
        // itemView stays null until the adapter binds this item, so before binding only the base
        // toggle runs.
        itemView?.findViewById<PrivatorActionButton>(viewId)?.apply {
            this.label!!.text = ctx.resources.getString(if (enable) R.string.privator_call_action_enable_camera_description else R.string.privator_call_action_disable_camera_description)
        }
    }

    override fun updateContentDescription(button: View?) {
        button ?: return
        // Reads the stored toggled state; a null button is left untouched.
        button.contentDescription = ctx.resources.getString(if (toggled) R.string.privator_call_action_enable_camera_description else R.string.privator_call_action_disable_camera_description)
    }
}
