package com.privator.android_sdk.utils

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import java.io.Serializable

private val sdkUiHandler by lazy { Handler(Looper.getMainLooper()) }

/** Runs [action] on the main thread: now when already there, else posted. */
fun runOnSdkUiThread(action: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) action() else sdkUiHandler.post(action)
}

/** Serializes [obj] with the SDK's [gson]. */
fun toJson(gson: Gson, obj: Any): String = gson.toJson(obj)

/** Sends a broadcast restricted to this app's package with the given extras (lists as serializable). */
fun Context.sendEventBroadcast(action: String, vararg extras: Pair<String, Any?>) {
    val intent = Intent(action).setPackage(packageName)
    extras.forEach { (key, value) ->
        when (value) {
            null -> Unit
            is String -> intent.putExtra(key, value)
            is List<*> -> intent.putExtra(key, ArrayList(value) as Serializable)
            is Serializable -> intent.putExtra(key, value)
            else -> intent.putExtra(key, value.toString())
        }
    }
    sendBroadcast(intent)
}
