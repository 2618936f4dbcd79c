/*
 * Builds the smart glass menu actions in order: microphone, camera, participants. A null state
 * leaves microphone or camera out; participants is always added.
 */
package com.privator.sdk_design.smartglass.call.menu.items

import android.content.Context

import com.privator.sdk_design.call.bottom_sheet.items.CallAction

internal fun CallAction.Items.getSmartglassActions(ctx: Context, micToggled: Boolean?, cameraToggled: Boolean?): List<CallAction> {
    return mutableListOf<CallAction>().apply {
        if (micToggled != null) add(SMART_GLASS_MICROPHONE(micToggled, ctx))
        if (cameraToggled != null) add(SMART_GLASS_CAMERA(cameraToggled, ctx))
        add(SMART_GLASS_PARTICIPANTS(ctx))
    }
}
