/*
 * Bundles default chat, file share, screen share and whiteboard configurations into one call
 * capability set, with default incoming-call options. None of these values is written to a parcel.
 * Only a flag is written, and the reader builds a fresh default instance from it.
 */
package com.privator.android_sdk.tool_configuration

import android.os.Parcel
import android.os.Parcelable

import com.privator.android_sdk.intent.call.IncomingCallOptions

class SimpleCallConfiguration : Configuration.Call, Configuration.IncomingCall, Parcelable {
    private val fileConf = FileShareConfiguration()
    private val screenConf = ScreenShareConfiguration()
    private val whiteConf = WhiteboardConfiguration()
    private val chatConf = SimpleChatConfiguration()

    override val capabilitySet = CallConfiguration.CapabilitySet(chatConf, fileConf, screenConf, whiteConf)
    override val optionSet = IncomingCallOptions()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        // The 1 only marks that an instance is present, so none of the fields above travel with
        // it.
        parcel.writeInt(1)
    }

    class Creator : Parcelable.Creator<SimpleCallConfiguration> {
        override fun createFromParcel(parcel: Parcel): SimpleCallConfiguration? {
            // A zero flag gives null instead of an instance.
            return if (parcel.readInt() != 0) SimpleCallConfiguration() else null
        }

        override fun newArray(size: Int): Array<SimpleCallConfiguration?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
