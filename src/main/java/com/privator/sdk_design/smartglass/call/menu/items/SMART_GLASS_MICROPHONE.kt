/*
 * Microphone call action for the smart glass menu that can be toggled on and off. It is styled by
 * the microphone style theme attribute. Its label and content description switch between the
 * enable-mic and disable-mic strings.
 */
package com.privator.sdk_design.smartglass.call.menu.items

import android.content.Context
import android.view.View

import com.privator.sdk_design.R
import com.privator.sdk_design.buttons.PrivatorActionButton
import com.privator.sdk_design.call.bottom_sheet.items.CallAction
import com.privator.sdk_design.extensions.getSmartGlassMenuAttribute

/**
 * Smartglass microphone call action item
 */
open class SMART_GLASS_MICROPHONE(mToggled: Boolean, private val ctx: Context) : CallAction.TogglableCallAction(R.id.privator_id_microphone, mToggled, R.layout.privator_smartglass_call_action_item, ctx.getSmartGlassMenuAttribute(R.styleable.PrivatorSDKDesign_SmartGlassMenu_privator_smartGlassMicrophoneStyle)) {

    override fun toggle(enable: Boolean) {
        super.toggle(enable)
        // The button is looked up by viewId inside the bound itemView. enable true shows the
        // enable-mic text.
        itemView?.findViewById<PrivatorActionButton?>(viewId)?.apply { label!!.text = ctx.resources.getString(if (enable) R.string.privator_call_action_enable_mic_description else R.string.privator_call_action_disable_mic_description) }
    }

    override fun updateContentDescription(button: View?) {
        button ?: return
        // Uses toggled, not a parameter, so the text follows the current state.
        button.contentDescription = ctx.resources.getString(if (toggled) R.string.privator_call_action_enable_mic_description else R.string.privator_call_action_disable_mic_description)
    }

}
