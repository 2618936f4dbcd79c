/*
 * Sealed chat capabilities: three optional call configurations, whose own capability set offers
 * file share, whiteboard and screen share but no chat.
 */
package com.privator.android_sdk.tool_configuration

sealed interface ChatCapabilitySet : CapabilitySet {

    sealed interface CallConfiguration : Configuration<CallConfiguration.CallCapabilitySet, CallOptionSet>  {

        sealed interface CallCapabilitySet : FileShareCapabilitySet<CallCapabilitySet>, WhiteboardCapabilitySet<CallCapabilitySet>, ScreenShareCapabilitySet<CallCapabilitySet>
    }

    val audioCall: CallConfiguration?

    val audioUpgradableCall: CallConfiguration?

    val audioVideoCall: CallConfiguration?
}
