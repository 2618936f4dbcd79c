package com.privator.android_sdk.utils

import android.content.Context

/**
 * Keeps the alias of the logged user (and whether it listens in the background), so that a push
 * payload arriving while the client is not running can start it again.
 */
internal object LoggedUserStore {

    private const val PREFS = "PrivatorSDKLoggedUser"
    private const val ALIAS = "userAlias"
    private const val KEEP_LISTENING = "keepListeningInBackground"

    private fun prefs(context: Context) = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun saveLoggedUser(context: Context, userAlias: String, keepListeningInBackground: Boolean) {
        prefs(context).edit().putString(ALIAS, userAlias).putBoolean(KEEP_LISTENING, keepListeningInBackground).apply()
    }

    fun getLoggedUserAlias(context: Context): String? = prefs(context).getString(ALIAS, null)

    fun isKeepingListeningInBackground(context: Context): Boolean = prefs(context).getBoolean(KEEP_LISTENING, false)

    fun clearLoggedUser(context: Context) {
        prefs(context).edit().clear().apply()
    }
}
