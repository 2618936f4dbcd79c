/*
 * Capability set with no capabilities, visible only within this module, used as the default for
 * tools such as file share. It writes only a marker, so it still survives a round trip through a
 * Parcel.
 */
package com.privator.android_sdk.tool_configuration

import android.os.Parcel
import android.os.Parcelable

internal class EmptyCapabilitySet : CapabilitySet {

    override fun describeContents(): Int = 0

    // Only a presence marker is written; reading a zero marker yields null.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<EmptyCapabilitySet> = object : Parcelable.Creator<EmptyCapabilitySet> {

            // Each read builds a new instance because there is no state to restore.
            override fun createFromParcel(source: Parcel): EmptyCapabilitySet? = if (source.readInt() != 0) EmptyCapabilitySet() else null

            override fun newArray(size: Int): Array<EmptyCapabilitySet?> = arrayOfNulls(size)
        }
    }
}
