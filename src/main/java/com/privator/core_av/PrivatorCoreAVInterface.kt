package com.privator.core_av

import com.google.gson.Gson

import okhttp3.OkHttpClient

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
    val httpStack: OkHttpClient

    /**
     * Release it for a future initialization
     *
     */
    fun release()
}
