package com.privator.android_sdk.tool_configuration

import android.os.Parcel
import android.os.Parcelable

/**
 * A configuration that represents the screen share toolbox tool
 */
class ScreenShareConfiguration
/**
 * @param capabilitySet the capability set for the given screen share tool. [EmptyCapabilitySet] if not configurable more.
 * @param optionSet the option set for the given screen share tool.
 */
@JvmOverloads constructor(override val capabilitySet: CapabilitySet = EmptyCapabilitySet(),
                          override val optionSet: ScreenShareOptionSet = Options()) : Configuration.ScreenShare, Parcelable {

    /**
     * default implementation of a screen share option set
     */
    class Options(@ScreenShareOptionSet.Companion.Mode override var mode: Int = ScreenShareOptionSet.USER_SELECTION) : ScreenShareOptionSet {
        override fun describeContents() = 0

        /**
         * Only mode is written. A single readInt in Creator restores it.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
            writeInt(mode)
        }

        class Creator : Parcelable.Creator<Options> {
            /**
             * The int is taken as is, so any value that was written comes back unchecked against
             * Mode.
             */
            override fun createFromParcel(parcel: Parcel) = Options(parcel.readInt())

            override fun newArray(size: Int) = arrayOfNulls<Options>(size)
        }

        companion object {
            @JvmField
            val CREATOR = Creator()
        }
    }

    override fun describeContents() = 0

    // The Creator reads capability set then option set, so this order must stay the same on both
    // sides.
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeParcelable(capabilitySet, flags)
        writeParcelable(optionSet, flags)
    }


    class Creator : Parcelable.Creator<ScreenShareConfiguration> {
        /**
         * Both reads use this class's loader. The !! throws if either value was written as null.
         */
        override fun createFromParcel(parcel: Parcel) = ScreenShareConfiguration(parcel.readParcelable(ScreenShareConfiguration::class.java.classLoader)!!,
                parcel.readParcelable(ScreenShareConfiguration::class.java.classLoader)!!)

        override fun newArray(size: Int) = arrayOfNulls<ScreenShareConfiguration>(size)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
