/*
 * Holds a chat configuration whose capability set has three call slots: audio, audio-upgradable
 * and audio-video. Each with* method rebuilds the capability set. It converts the given call
 * capabilities and options into the one slot it names, copies the other two slots from the current
 * set, and returns this so calls can chain. Parcelling writes the capability set and then the
 * option set, and CREATOR reads them back in that order.
 */
package com.privator.android_sdk.tool_configuration.legacy

import android.os.Parcel
import android.os.Parcelable
import com.privator.android_sdk.tool_configuration.CallCapabilitySet
import com.privator.android_sdk.tool_configuration.CallOptionSet
import com.privator.android_sdk.tool_configuration.ChatCapabilitySet
import com.privator.android_sdk.tool_configuration.ChatConfiguration
import com.privator.android_sdk.tool_configuration.Configuration
import com.privator.android_sdk.tool_configuration.EmptyOptionSet
import com.privator.android_sdk.tool_configuration.OptionSet

@Suppress("DEPRECATION_ERROR")
internal class LegacyChatConfiguration @JvmOverloads constructor(
        override var capabilitySet: ChatCapabilitySet = ChatConfiguration.CapabilitySet(),
        override var optionSet: OptionSet = EmptyOptionSet()
) : Configuration.Chat, Parcelable {

    /**
     * Keeps only file share, screen share and whiteboard from the call capability set, so its chat
     * capability is not carried into the slot.
     */
    private fun CallCapabilitySet.asConfiguration(callOptions: CallOptionSet): ChatConfiguration.CapabilitySet.CallConfiguration {
        return ChatConfiguration.CapabilitySet.CallConfiguration(ChatConfiguration.CapabilitySet.CallConfiguration.CallCapabilitySetImpl(fileShare, screenShare, whiteboard), callOptions)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(capabilitySet, flags)
        writeParcelable(optionSet, flags)
    }

    fun withAudioCallCapability(capabilities: CallCapabilitySet, callOptions: CallOptionSet): LegacyChatConfiguration {
        // Arguments are positional in audio, audio-upgradable, audio-video order, the same order
        // the other two with* methods use. Swapping them would put a capability in the wrong slot.
        capabilitySet = ChatConfiguration.CapabilitySet(
                capabilities.asConfiguration(callOptions),
                capabilitySet.audioUpgradableCall,
                capabilitySet.audioVideoCall
        )
        return this
    }

    fun withAudioUpgradableCallCapability(capabilities: CallCapabilitySet, callOptions: CallOptionSet): LegacyChatConfiguration {
        capabilitySet = ChatConfiguration.CapabilitySet(
                capabilitySet.audioCall,
                capabilities.asConfiguration(callOptions),
                capabilitySet.audioVideoCall
        )
        return this
    }

    fun withAudioVideoCallCapability(capabilities: CallCapabilitySet, callOptions: CallOptionSet): LegacyChatConfiguration {
        capabilitySet = ChatConfiguration.CapabilitySet(
                capabilitySet.audioCall,
                capabilitySet.audioUpgradableCall,
                capabilities.asConfiguration(callOptions)
        )
        return this
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LegacyChatConfiguration> = object : Parcelable.Creator<LegacyChatConfiguration> {
            // The !! calls throw if either parcelable reads back as null.
            override fun createFromParcel(source: Parcel): LegacyChatConfiguration = LegacyChatConfiguration(
                    source.readParcelable<ChatCapabilitySet>(LegacyChatConfiguration::class.java.classLoader)!!,
                    source.readParcelable<OptionSet>(LegacyChatConfiguration::class.java.classLoader)!!
            )

            override fun newArray(size: Int): Array<LegacyChatConfiguration?> = arrayOfNulls(size)
        }
    }
}
