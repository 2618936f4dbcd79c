package com.privator.android_sdk.utils

import com.privator.android_sdk.PrivatorSDK
import org.json.JSONObject

/**
 * Creates a [JSONObject] from an instance
 * @param obj the instance
 */
fun com.google.gson.Gson.toJSON(obj: Any): JSONObject = JSONObject((PrivatorSDK.getInstance()!! as PrivatorSDK).gson.toJson(obj))
