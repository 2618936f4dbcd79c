/*
 * Exposes the Gson instance and OkHttp client that implementers supply.
 */
package com.privator.android_sdk

import com.google.gson.Gson
import okhttp3.OkHttpClient

interface PrivatorSDKInterface {
    val gson: Gson
    val httpStack: OkHttpClient
}
