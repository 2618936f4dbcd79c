package com.privator.android_sdk

import ca.i.e.Gson
import ha.b0

/**
 * Gives components one shared Gson and the httpStack value.
 */
interface PrivatorSDKInterface {
    val gson: Gson
    val httpStack: b0
}
