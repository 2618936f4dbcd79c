/*
 * Turns a server-side disconnect into a failure of every SDK module the client holds. It watches
 * the call client's status through one observer that ignores everything except the stopped event.
 * start and stop add and remove that same observer on the call client singleton. Call them in that
 * order, since removal only works for the registered instance.
 */
package com.privator.android_sdk.call

import android.content.Context
import com.privator.android_sdk.ForegroundBackgroundOperationsDispatcher
import com.privator.android_sdk.module.BasePrivatorModule
import com.privator.android_sdk.module.UserForceDisconnectException
import com.privator.communication_center.call_client.CallClient
import com.privator.communication_center.call_client.CallClientException
import com.privator.communication_center.call_client.OnCallClientObserver
import com.privator.communication_center.call_client.User

/**
 * Fails the client's modules when the dial server disconnects the user: the call client stops
 * while the app is in the foreground, where the SDK itself never stops it.
 */
internal class UserForceDisconnectInteractor(private val context: Context, private val modules: List<BasePrivatorModule?>) {

    private val observer = object : OnCallClientObserver {
        override fun onCallClientInitialized(sessionUser: User) = Unit
        override fun onCallClientReconnecting() = Unit
        override fun onCallClientResumed() = Unit
        override fun onCallClientDestroyed() = Unit
        override fun onCallClientFailed(reason: CallClientException) = Unit

        override fun onCallClientStopped() {
            // A stop while the app is in the background is not reported.
            if (!ForegroundBackgroundOperationsDispatcher.isForeground()) return
            val reason = UserForceDisconnectException("The user has been disconnected by the server")
            // Null module slots are skipped, and every other module receives the same exception
            // instance.
            modules.forEach { it?.fail(reason) }
        }
    }

    fun start() {
        CallClient.getInstance().addStatusObserver(observer)
    }

    fun stop() {
        CallClient.getInstance().removeStatusObserver(observer)
    }
}
