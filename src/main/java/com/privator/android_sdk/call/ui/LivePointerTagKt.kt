/*
 * Builds a pointer's map key from its stream id and requester alias.
 */
package com.privator.android_sdk.call.ui

import com.privator.communication_center.live_pointer.model.PointerEvent

fun PointerEvent.getLivePointerTag() = "LivePointerView.${streamId}.${requester.user.userAlias}"
