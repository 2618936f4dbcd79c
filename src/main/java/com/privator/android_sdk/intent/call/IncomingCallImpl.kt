/*
 * Represents an incoming call as call info plus a configuration of capabilities and options. Each
 * with* method replaces that configuration wholesale but keeps the existing recording flag. show()
 * builds an IncomingCallNotification and hands it to the listener. It then chooses between a
 * full-screen notification, opening the call activity with a low-priority notification, or a plain
 * notification. Only the call info and the configuration survive parcelling.
 */
package com.privator.android_sdk.intent.call

import android.content.Context
import android.os.Build
import android.os.Parcel
import android.os.Parcelable

import com.privator.android_sdk.ForegroundBackgroundOperationsDispatcher
import com.privator.android_sdk.utils.CallNotificationUtils
import com.privator.android_sdk.call.model.CallInfo
import com.privator.android_sdk.call.notification.CallNotificationListener
import com.privator.android_sdk.call.notification.CallNotificationType
import com.privator.android_sdk.call.notification.internal.IncomingCallNotification
import com.privator.android_sdk.client.PrivatorSDKClient
import com.privator.android_sdk.intent.PrivatorIntent
import com.privator.android_sdk.tool_configuration.CallConfiguration
import com.privator.android_sdk.tool_configuration.Configuration
import com.privator.android_sdk.tool_configuration.legacy.LegacyCallConfiguration
import com.privator.communication_center.call.Call as PrivatorCall

internal class IncomingCallImpl : CallImpl, IncomingCall {

    /**
     * Set by asNotification(). When true, show() skips both the full-screen and the activity paths
     * and posts the plain notification.
     */
    private var asNotification: Boolean = false
    /**
     * privatorIntent and callNotificationListener are set only by the second constructor. Calling
     * show() on an instance built another way, including one read from a parcel, throws.
     */
    private lateinit var privatorIntent: PrivatorIntent
    private var title: String? = null
    private lateinit var callNotificationListener: CallNotificationListener

    override var callInfo: CallInfo

    override var callConfiguration: Configuration.Call

    constructor(callInfo: CallInfo, callConfiguration: Configuration.Call = CallConfiguration()) : super(null, callInfo) {
        this.callInfo = callInfo
        this.callConfiguration = callConfiguration
    }

    constructor(callInfo: CallInfo, privatorIntent: PrivatorIntent, title: String?, call: PrivatorCall, callNotificationListener: CallNotificationListener) : this(
        callInfo,
        CallConfiguration(optionSet = CallOptions(recordingEnabled = call.options?.record == true))
    ) {
        ongoingCall = call
        this.privatorIntent = privatorIntent
        this.title = title
        this.callNotificationListener = callNotificationListener
    }

    override fun asNotification(): IncomingCall {
        asNotification = true
        return this
    }

    override fun show(context: Context) {
        // privatorIntent.extras!! throws if the intent carries no extras, and the same extras are
        // passed to the call activity below.
        val incomingCallNotification = IncomingCallNotification(
            context,
            title,
            privatorIntent.extras!!,
            this
        )

        callNotificationListener.onCreateNotification(callInfo, CallNotificationType.INCOMING, incomingCallNotification)

        val fsiPermission = CallNotificationUtils.canShowFullScreen(context)

        // Example: on API 30 with full-screen permission the notification goes full screen. On API
        // 28 the activity always opens. On API 30 without that permission, the activity opens only
        // when the app is in the foreground but not visible, and otherwise the plain notification
        // is posted.
        if (!asNotification) {
            if (Build.VERSION.SDK_INT >= 29 && fsiPermission) {
                incomingCallNotification.enableFullScreen().show()
                return
            }
            if (Build.VERSION.SDK_INT < 29 || (ForegroundBackgroundOperationsDispatcher.isForeground() && !CallNotificationUtils.isAppVisible(context))) {
                // The cast throws if the SDK instance is a different client type.
                val client = PrivatorSDKClient.instance as PrivatorSDKClient
                client.showCallActivity(context, this, callConfiguration.optionSet.autoAnswer, privatorIntent.extras!!)
                incomingCallNotification.enableLowPriority().show()
                return
            }
        }
        incomingCallNotification.show()
    }

    override fun withCapabilities(capabilities: CallCapabilities): IncomingCall {
        // Keeps the current options but swaps in the given capabilities, and callInfo.type!!
        // throws when the call type is null.
        callConfiguration = LegacyCallConfiguration(callInfo.type!!, capabilities, callConfiguration.optionSet)
        return this
    }

    override fun withConfiguration(configuration: Configuration.IncomingCall): IncomingCall {
        // Recording stays as first set, so a call created with record true keeps it even if the
        // given configuration says false. The other three flags come from the argument.
        callConfiguration = CallConfiguration(
            capabilitySet = configuration.capabilitySet,
            optionSet = CallOptions(callConfiguration.optionSet.recordingEnabled, configuration.optionSet.backCameraAsDefault, configuration.optionSet.disableProximitySensor, configuration.optionSet.autoAnswer)
        )
        return this
    }

    override fun withOptions(options: IncomingCallOptions): IncomingCall {
        callConfiguration = LegacyCallConfiguration(
            callType = callInfo.type!!,
            capabilitySet = callConfiguration.capabilitySet,
            optionSet = CallOptions(callConfiguration.optionSet.recordingEnabled, options.backCameraAsDefault, options.disableProximitySensor, options.autoAnswer)
        )
        return this
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only these two fields are written. Title, intent, listener, ongoing call and the
        // asNotification flag are not restored by the Creator.
        parcel.writeSerializable(callInfo)
        parcel.writeParcelable(callConfiguration, flags)
    }

    internal class Creator : Parcelable.Creator<IncomingCallImpl> {

        override fun createFromParcel(parcel: Parcel): IncomingCallImpl {
            // Reads in write order. The class loader lets the stored configuration class be found,
            // and the !! throws if the configuration was written as null.
            return IncomingCallImpl(parcel.readSerializable() as CallInfo, parcel.readParcelable<Configuration.Call>(IncomingCallImpl::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<IncomingCallImpl?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IncomingCallImpl> = Creator()
    }

}
