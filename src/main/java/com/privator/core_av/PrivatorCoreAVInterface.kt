package com.privator.core_av

import com.google.gson.Gson

import okhttp3.OkHttpClient as b0

/**
 * Core AV interface
 *
 */
interface PrivatorCoreAVInterface {

    /**
     * Custom Gson object
     */
    val gson: Gson

    /**
     * Custom http client
     */
    val httpStack: b0

    /**
     * Release it for a future initialization
     *
     */
    fun release()
}
