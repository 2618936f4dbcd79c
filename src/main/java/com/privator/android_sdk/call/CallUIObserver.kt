package com.privator.android_sdk.call

import androidx.appcompat.app.AppCompatActivity
import com.privator.android_sdk.intent.call.Call
import java.lang.ref.WeakReference

/**
 * Events of the call screen: started, destroyed, or closed by an error.
 */
interface CallUIObserver {

    fun onActivityStarted(call: Call, activity: WeakReference<AppCompatActivity>)

    fun onActivityDestroyed(call: Call, activity: WeakReference<AppCompatActivity>)

    fun onActivityError(call: Call, activity: WeakReference<AppCompatActivity>, error: CallException)
}
