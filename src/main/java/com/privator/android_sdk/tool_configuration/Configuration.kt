/*
 * Sealed, Parcelable contract for every tool configuration: a capability set of type C and an
 * option set of type O. Both type parameters are covariant, so a Chat can be passed where a
 * Configuration<CapabilitySet, OptionSet> is expected. IncomingCall narrows optionSet to
 * IncomingCallOptions.
 */
package com.privator.android_sdk.tool_configuration

import android.os.Parcelable
import com.privator.android_sdk.intent.call.IncomingCallOptions

sealed interface Configuration<out C : CapabilitySet, out O: OptionSet> : Parcelable{

    val capabilitySet: C

    val optionSet: O

    interface Call : Configuration<CallCapabilitySet, CallOptionSet>

    interface IncomingCall : Call {

        override val optionSet: IncomingCallOptions
    }

    interface ScreenShare : Configuration<CapabilitySet, ScreenShareOptionSet>

    interface Whiteboard : Configuration<CapabilitySet, OptionSet>

    interface FileShare : Configuration<CapabilitySet, OptionSet>

    interface Chat : Configuration<ChatCapabilitySet, OptionSet>
}
