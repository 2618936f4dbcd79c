/*
 * Holds the options a caller may set for an incoming call: back camera as default, proximity
 * sensor off, and auto answer. Recording can be set only through the private constructor, and the
 * public constructor always passes false for it. The companion object both writes and reads the
 * four flags in the same fixed order.
 */
package com.privator.android_sdk.intent.call

import android.os.Parcel
import android.os.Parcelable

import com.privator.android_sdk.tool_configuration.CallOptionSet

import kotlinx.android.parcel.Parceler
import kotlinx.android.parcel.Parcelize

@Parcelize
class IncomingCallOptions private constructor(override val recordingEnabled: Boolean = false, override var disableProximitySensor: Boolean = false, override var backCameraAsDefault: Boolean = false, override var autoAnswer: Boolean = false) :
    CallOptionSet {

    /**
     * The argument order differs from the primary constructor: IncomingCallOptions(true) sets
     * backCameraAsDefault, not disableProximitySensor.
     */
    @JvmOverloads
    constructor(backCameraAsDefault: Boolean = false, disableProximitySensor: Boolean = false, autoAnswer: Boolean = false) : this(false, disableProximitySensor, backCameraAsDefault, autoAnswer)

    fun withAutoAnswer(): IncomingCallOptions = apply { this.autoAnswer = true }

    override fun <T : CallOptionSet> withBackCameraAsDefault(): T {
        backCameraAsDefault = true
        return this as T
    }

    override fun <T : CallOptionSet> withProximitySensorDisabled(): T {
        disableProximitySensor = true
        return this as T
    }

    // Parcelable by hand: the parcelize compiler plugin doesn't run in this build.
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = write(parcel, flags)

    companion object : Parceler<IncomingCallOptions> {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IncomingCallOptions> {
            override fun createFromParcel(parcel: Parcel) = create(parcel)
            override fun newArray(size: Int) = arrayOfNulls<IncomingCallOptions>(size)
        }

        override fun create(parcel: Parcel): IncomingCallOptions {
            // Values are read in the order write emits them, and a value that is not a Boolean
            // makes the cast throw.
            val recordingEnabled = parcel.readValue(null) as Boolean
            val disableProximitySensor = parcel.readValue(null) as Boolean
            val backCameraAsDefault = parcel.readValue(null) as Boolean
            val autoAnswer = parcel.readValue(null) as Boolean
            return IncomingCallOptions(recordingEnabled, disableProximitySensor, backCameraAsDefault, autoAnswer)
        }

        override fun IncomingCallOptions.write(parcel: Parcel, flags: Int) {
            // writeValue stores a type tag with each value, which is what lets readValue return a
            // Boolean.
            parcel.writeValue(recordingEnabled)
            parcel.writeValue(disableProximitySensor)
            parcel.writeValue(backCameraAsDefault)
            parcel.writeValue(autoAnswer)
        }
    }
}
