/*
 * Pairs a CallInfo with its call configuration as a Parcelable and can carry a live
 * communication_center call. Only callInfo and callConfiguration go into a parcel. ongoingCall is
 * left out, so an instance rebuilt by CREATOR has it null.
 */
package com.privator.android_sdk.intent.call

import android.os.Parcel
import android.os.Parcelable

import com.privator.android_sdk.call.model.CallInfo
import com.privator.android_sdk.tool_configuration.CallConfiguration
import com.privator.android_sdk.tool_configuration.Configuration

open class CallImpl : Call, Parcelable {
    override lateinit var callInfo: CallInfo
    override lateinit var callConfiguration: Configuration.Call

    /**
     * The ongoing call related to this [Call]
     */
    var ongoingCall: com.privator.communication_center.call.Call? = null

    constructor(callInfo: CallInfo, callConfiguration: Configuration.Call = CallConfiguration()) {
        this.callInfo = callInfo
        this.callConfiguration = callConfiguration
    }

    /**
     * Delegates with the default CallConfiguration().
     */
    constructor(ongoingCall: com.privator.communication_center.call.Call?, callInfo: CallInfo) : this(callInfo) {
        this.ongoingCall = ongoingCall
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * callInfo is written as Serializable and then the configuration as Parcelable;
     * createFromParcel reads them back in that order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(callInfo)
        dest.writeParcelable(callConfiguration, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CallImpl> = object : Parcelable.Creator<CallImpl> {
            override fun createFromParcel(source: Parcel): CallImpl {
                // The !! throws if the parcel held a null configuration.
                return CallImpl(
                    (source.readSerializable() as CallInfo),
                    source.readParcelable<Configuration.Call>(CallImpl::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<CallImpl?> {
                return arrayOfNulls(size)
            }
        }
    }
}
