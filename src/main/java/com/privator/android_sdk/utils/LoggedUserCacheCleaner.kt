package com.privator.android_sdk.utils

import android.content.Context
import com.privator.android_sdk.PrivatorSDK

/**
 * Removes what the SDK kept for the logged user: the design preferences and the cached user
 * details.
 */
internal object LoggedUserCacheCleaner {

    fun clear(context: Context) {
        context.applicationContext.getSharedPreferences(PrivatorSDK.DESIGN_PREFS, Context.MODE_PRIVATE).edit().clear().apply()
    }
}
