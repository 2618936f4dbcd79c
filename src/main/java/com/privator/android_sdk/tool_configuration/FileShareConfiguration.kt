/*
 * Module-internal file-share configuration that, by default, holds an EmptyCapabilitySet and an
 * EmptyOptionSet; this is how the with* builders create it. It writes both sets in order, and its
 * CREATOR reads them back in that same order. Each read must be non-null, or the !! throws
 * NullPointerException.
 */
package com.privator.android_sdk.tool_configuration

import android.os.Parcel
import android.os.Parcelable
import com.privator.android_sdk.tool_configuration.Configuration.FileShare

internal class FileShareConfiguration @JvmOverloads constructor(override val capabilitySet: CapabilitySet = EmptyCapabilitySet(), override val optionSet: OptionSet = EmptyOptionSet()) : FileShare {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(capabilitySet, flags)
        parcel.writeParcelable(optionSet, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FileShareConfiguration> = object : Parcelable.Creator<FileShareConfiguration> {

            override fun createFromParcel(source: Parcel): FileShareConfiguration = FileShareConfiguration(source.readParcelable<CapabilitySet>(FileShareConfiguration::class.java.classLoader)!!, source.readParcelable<OptionSet>(FileShareConfiguration::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<FileShareConfiguration?> = arrayOfNulls(size)
        }
    }
}
