/*
 * Declares an incoming call that is set up by chained with* calls, each returning an IncomingCall,
 * and then displayed through show(context).
 */
package com.privator.android_sdk.intent.call

import android.content.Context

import com.privator.android_sdk.tool_configuration.Configuration

interface IncomingCall : Call {

    fun withCapabilities(capabilities: CallCapabilities): IncomingCall
    fun withConfiguration(configuration: Configuration.IncomingCall): IncomingCall
    fun withOptions(options: IncomingCallOptions): IncomingCall

    fun asNotification(): IncomingCall

    fun show(context: Context)
}
