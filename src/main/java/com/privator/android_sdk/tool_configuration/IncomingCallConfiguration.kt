/*
 * Pairs a call capability set with incoming-call options so they can be carried across Android
 * parcels. writeToParcel writes the capability set with its class name, then the options' own
 * fields inline, and Creator reads them back in that same order, so both sides must change
 * together.
 */
package com.privator.android_sdk.tool_configuration

import android.os.Parcel
import android.os.Parcelable

import com.privator.android_sdk.intent.call.IncomingCallOptions

class IncomingCallConfiguration @JvmOverloads constructor(override val capabilitySet: CallCapabilitySet = CallConfiguration.CapabilitySet(),
                                override val optionSet: IncomingCallOptions = IncomingCallOptions()) : Configuration.IncomingCall, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeParcelable(capabilitySet, flags)
        // The options are written without a class header, so the reader must use
        // IncomingCallOptions.create and not readParcelable.
        optionSet.writeToParcel(parcel, 0)
    }

    class Creator : Parcelable.Creator<IncomingCallConfiguration> {
        override fun createFromParcel(parcel: Parcel) = IncomingCallConfiguration(parcel.readParcelable(IncomingCallConfiguration::class.java.classLoader)!!, IncomingCallOptions.create(parcel))
        override fun newArray(size: Int) = arrayOfNulls<IncomingCallConfiguration>(size)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
