/*
 * Internal chat configuration whose capability set puts one call capability into two of its three
 * slots and leaves the first slot null. That call capability is built from default file share,
 * screen share and whiteboard configurations. Like the call variant, it parcels only a flag and
 * rebuilds a default instance when read.
 */
package com.privator.android_sdk.tool_configuration

import android.os.Parcel
import android.os.Parcelable

internal class SimpleChatConfiguration : Configuration.Chat, Parcelable {
    private val fileConf = FileShareConfiguration()
    private val screenConf = ScreenShareConfiguration()
    private val whiteConf = WhiteboardConfiguration()

    private val callCaps = ChatConfiguration.CapabilitySet.CallConfiguration(
        ChatConfiguration.CapabilitySet.CallConfiguration.CallCapabilitySetImpl(
            fileConf,
            screenConf,
            whiteConf
        )
    )

    /**
     * The same callCaps object fills both slots, so they are one instance, not two separate
     * copies.
     */
    override val capabilitySet = ChatConfiguration.CapabilitySet(null, callCaps, callCaps)
    override val optionSet: EmptyOptionSet = EmptyOptionSet()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeInt(1)
    }

    class Creator : Parcelable.Creator<SimpleChatConfiguration> {
        override fun createFromParcel(parcel: Parcel): SimpleChatConfiguration? {
            return if (parcel.readInt() != 0) SimpleChatConfiguration() else null
        }

        override fun newArray(size: Int): Array<SimpleChatConfiguration?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
