package com.privator.android_sdk.chat

import android.content.Context
import com.privator.communication_center.call_client.CallClientException
import com.privator.communication_center.call_client.CallClientInstance
import com.privator.communication_center.call_client.OnCallClientObserver
import com.privator.communication_center.call_client.User

/**
 * With the call module present the chat starts after it: once the call client is logged in
 * (initialized or resumed), the chat module is started.
 */
internal class ChatModuleLazyInitiator(private val context: Context, private val userAlias: String,
                                       private val callClient: CallClientInstance, private val chatModule: ChatModuleImpl) {

    private val observer = object : OnCallClientObserver {
        override fun onCallClientInitialized(sessionUser: User) = chatModule.start()
        override fun onCallClientResumed() = chatModule.start()
        override fun onCallClientReconnecting() = Unit
        override fun onCallClientStopped() = Unit
        override fun onCallClientDestroyed() = Unit
        override fun onCallClientFailed(reason: CallClientException) = Unit
    }

    fun enable() {
        callClient.addStatusObserver(observer)
    }

    fun disable() {
        callClient.removeStatusObserver(observer)
    }
}
