package com.privator.communication_center

import com.google.gson.Gson
import okhttp3.OkHttpClient

/**
 * [CommunicationCenterInterface] interface
 */
interface CommunicationCenterInterface {

    /**
     * Http stack to make http calls
     */
    val httpStack: OkHttpClient

    /**
     * Gson instance
     */
    val gson: Gson

    /**
     * API clean up.
     */
    fun release()
}
