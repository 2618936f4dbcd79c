/*
 * Call capabilities: an optional chat plus file share, whiteboard and screen share, each builder
 * returning CallCapabilitySet.
 */
package com.privator.android_sdk.tool_configuration

interface CallCapabilitySet : FileShareCapabilitySet<CallCapabilitySet>, WhiteboardCapabilitySet<CallCapabilitySet>, ScreenShareCapabilitySet<CallCapabilitySet> {

    val chat: Configuration.Chat?
    fun withChat(): CallCapabilitySet
}
