/*
 * Bundles an optional call type with call capability and option sets into a parcelable call
 * configuration. When a chat capability is present, construction replaces it with a new
 * LegacyChatConfiguration and writes the call's capabilities and options into the chat call slot
 * that matches the call type. The parcel holds a presence flag, the type name if present, the
 * capability set and then the option set.
 */
package com.privator.android_sdk.tool_configuration.legacy

import android.os.Parcel
import android.os.Parcelable
import com.privator.android_sdk.call.model.CallType
import com.privator.android_sdk.intent.call.CallOptions
import com.privator.android_sdk.tool_configuration.CallCapabilitySet
import com.privator.android_sdk.tool_configuration.CallConfiguration
import com.privator.android_sdk.tool_configuration.CallOptionSet
import com.privator.android_sdk.tool_configuration.Configuration

@Suppress("DEPRECATION_ERROR")
internal class LegacyCallConfiguration @JvmOverloads constructor(
        private val callType: CallType?,
        override var capabilitySet: CallCapabilitySet = CallConfiguration.CapabilitySet(),
        override var optionSet: CallOptionSet = CallOptions()
) : Configuration.Call, Parcelable {

    /**
     * This runs on every construction, including the one in createFromParcel, so an unparcelled
     * instance also has its chat capability swapped for a fresh LegacyChatConfiguration.
     */
    init {
        // If a chat configuration has been set
        if (capabilitySet.chat != null) {
            val legacyChatConfiguration = LegacyChatConfiguration()
            // The new chat configuration goes into the rebuilt set before the when below fills it
            // in. File share, screen share and whiteboard carry over unchanged.
            capabilitySet = CallConfiguration.CapabilitySet(legacyChatConfiguration, capabilitySet.fileShare, capabilitySet.screenShare, capabilitySet.whiteboard)

            // just apply the call capability to the chat configuration
            when (callType) {
                // Only these three types fill a chat call slot. A null or any other call type
                // leaves the fresh chat configuration with its default capabilities.
                CallType.AUDIO_ONLY -> legacyChatConfiguration.withAudioCallCapability(capabilitySet, optionSet)
                CallType.AUDIO_VIDEO -> legacyChatConfiguration.withAudioVideoCallCapability(capabilitySet, optionSet)
                CallType.AUDIO_UPGRADABLE -> legacyChatConfiguration.withAudioUpgradableCallCapability(capabilitySet, optionSet)
                else -> {
                }
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The int flag lets a null call type round-trip: 1 means a name string follows, and 0
        // means nothing does.
        if (callType != null) {
            writeInt(1)
            writeString(callType.name)
        } else {
            writeInt(0)
        }
        writeParcelable(capabilitySet, flags)
        writeParcelable(optionSet, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LegacyCallConfiguration> = object : Parcelable.Creator<LegacyCallConfiguration> {
            // Fields are read in write order. The !! calls throw if either parcelable reads back
            // as null, and valueOf throws on a name with no matching CallType.
            override fun createFromParcel(source: Parcel): LegacyCallConfiguration = LegacyCallConfiguration(
                    if (source.readInt() != 0) CallType.valueOf(source.readString()!!) else null,
                    source.readParcelable<CallCapabilitySet>(LegacyCallConfiguration::class.java.classLoader)!!,
                    source.readParcelable<CallOptionSet>(LegacyCallConfiguration::class.java.classLoader)!!
            )

            override fun newArray(size: Int): Array<LegacyCallConfiguration?> = arrayOfNulls(size)
        }
    }
}
