package com.privator.android_chat_sdk.utils

import org.json.JSONObject

/**
 * Optional string, null when missing or empty
 */
fun JSONObject.oString(key: String): String? = oString(key, "").takeIf { it != "" }

/**
 * Opt string with fallback
 */
fun JSONObject.oString(key: String, fallback: String) =
        runCatching { if (!isNull(key)) this.optString(key, fallback) else fallback }.getOrDefault("")
