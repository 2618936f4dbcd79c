package com.privator.sdk_design.smartglass.call.menu.items

import android.content.Context

import com.privator.sdk_design.R
import com.privator.sdk_design.call.bottom_sheet.items.CallAction
import com.privator.sdk_design.extensions.getSmartGlassMenuAttribute

/**
 * Smartglass participants call action item
 */
open class SMART_GLASS_PARTICIPANTS(ctx: Context) : CallAction(R.id.privator_id_participants, R.layout.privator_smartglass_call_action_item, ctx.getSmartGlassMenuAttribute(R.styleable.PrivatorSDKDesign_SmartGlassMenu_privator_smartGlassParticipantsStyle))
