/*
 * Option set that carries no options, used as the default where a tool has nothing to configure.
 * It writes a single marker so it can still be stored in a Parcel and restored from it.
 */
package com.privator.android_sdk.tool_configuration

import android.os.Parcel
import android.os.Parcelable

class EmptyOptionSet : OptionSet {
    override fun describeContents(): Int = 0

    // Only a presence marker is written; reading a zero marker yields null.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmptyOptionSet> = object : Parcelable.Creator<EmptyOptionSet> {

            // Each read builds a new instance because there is no state to restore; any non-zero
            // marker counts as present.
            override fun createFromParcel(source: Parcel): EmptyOptionSet? = if (source.readInt() != 0) EmptyOptionSet() else null

            override fun newArray(size: Int): Array<EmptyOptionSet?> = arrayOfNulls(size)
        }
    }
}
