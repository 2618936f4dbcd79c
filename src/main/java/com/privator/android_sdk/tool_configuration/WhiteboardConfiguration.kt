package com.privator.android_sdk.tool_configuration

import android.os.Parcel
import android.os.Parcelable

class WhiteboardConfiguration
/**
 * @param capabilitySet the capability set for the given whiteboard tool. [EmptyCapabilitySet] if not configurable more.
 * @param optionSet the option set for the given whiteboard tool. by default an [EmptyOptionSet] if not optional option are available.
 */
@JvmOverloads constructor(override val capabilitySet: CapabilitySet = EmptyCapabilitySet(),
                          override val optionSet: OptionSet = EmptyOptionSet()) : Configuration.Whiteboard, Parcelable {

    override fun describeContents() = 0

    // The write order must match the two reads in Creator: capability set first, then option set.
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeParcelable(capabilitySet, flags)
        writeParcelable(optionSet, flags)
    }

    class Creator : Parcelable.Creator<WhiteboardConfiguration> {
        /**
         * Each !! throws if a null was written in that position.
         */
        override fun createFromParcel(parcel: Parcel) = WhiteboardConfiguration(parcel.readParcelable(WhiteboardConfiguration::class.java.classLoader)!!,
                parcel.readParcelable(WhiteboardConfiguration::class.java.classLoader)!!)

        override fun newArray(size: Int) = arrayOfNulls<WhiteboardConfiguration>(size)
    }

    companion object {
        @JvmField
        val CREATOR = WhiteboardConfiguration.Creator()
    }
}
