/*
 * Holds four mutable call flags and carries them across a Parcel. The with* methods set one flag
 * and return the same instance, so calls can be chained. writeToParcel stores the flags as four
 * ints, and the nested Creator reads them back in that order through the constructor.
 */
package com.privator.android_sdk.intent.call

import android.os.Parcel
import android.os.Parcelable

import com.privator.android_sdk.tool_configuration.CallOptionSet

open class CallOptions @JvmOverloads constructor(
    override var recordingEnabled: Boolean = false,
    override var backCameraAsDefault: Boolean = false,
    override var disableProximitySensor: Boolean = false,
    override val autoAnswer: Boolean = false
) : CallOptionSet {

    fun withRecordingEnabled(): CallOptions {
        this.recordingEnabled = true
        return this
    }

    override fun <T : CallOptionSet> withBackCameraAsDefault(): T {
        backCameraAsDefault = true
        @Suppress("UNCHECKED_CAST")
        return this as T
    }

    override fun <T : CallOptionSet> withProximitySensorDisabled(): T {
        disableProximitySensor = true
        @Suppress("UNCHECKED_CAST")
        return this as T
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes each flag as 1 or 0 in constructor parameter order, and createFromParcel depends
        // on exactly this order.
        parcel.writeInt(if (recordingEnabled) 1 else 0)
        parcel.writeInt(if (backCameraAsDefault) 1 else 0)
        parcel.writeInt(if (disableProximitySensor) 1 else 0)
        parcel.writeInt(if (autoAnswer) 1 else 0)
    }

    class Creator : Parcelable.Creator<CallOptions> {
        override fun createFromParcel(parcel: Parcel): CallOptions {
            // Arguments are evaluated left to right, so the reads follow the write order, and any
            // nonzero int becomes true.
            return CallOptions(parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<CallOptions?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CallOptions> = Creator()
    }
}
