package com.privator.android_chat_sdk.commons.sharedpreferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The chat module's preferences file, opened by the chat client's init and wiped with the user's
 * cache.
 */
internal object SharedPreferencesHelper {

    private var preferences: SharedPreferences? = null

    fun init(context: Context, name: String) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    fun clear() {
        preferences?.edit()?.clear()?.apply()
    }
}
