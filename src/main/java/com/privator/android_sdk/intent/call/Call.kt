package com.privator.android_sdk.intent.call

import com.privator.android_sdk.call.model.CallInfo
import com.privator.android_sdk.tool_configuration.Configuration

/**
 * Read-only view of a call. CallImpl implements it with mutable properties and is the form that
 * gets parcelled.
 */
interface Call {
    /**
     * The call info related to the call
     */
    val callInfo: CallInfo

    /**
     * The configuration to be used for this call, it includes capabilities and options which indicate the required features for this call, using capabilities you are enabling or disabling features (file share, screen share, etc...), while options can be used for instance to enable the picture in picture feature, the fullscreen feature etc...
     */
    val callConfiguration: Configuration.Call
}
