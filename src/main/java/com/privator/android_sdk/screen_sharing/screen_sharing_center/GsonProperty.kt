/*
 * Exposes the Builder's mGson slot as a mutable property reference. Its get calls the Builder's
 * requireGson helper and its set calls assignGson.
 */
package com.privator.android_sdk.screen_sharing.screen_sharing_center

import com.google.gson.Gson
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Mutable gson property reference extension
 * @param builder the ScreenSharingCenter builder
 * @constructor
 */
internal class GsonProperty(builder: ScreenSharingCenter.Builder) : MutablePropertyReference0Impl(builder, ScreenSharingCenter.Builder::class.java, "mGson", "getMGson()Lcom/google/gson/Gson;", 0) {
    override fun get(): Any? = ScreenSharingCenter.Builder.requireGson(receiver as ScreenSharingCenter.Builder)

    /**
     * Values that are not Gson instances, or null, fail the cast before they reach assignGson.
     */
    override fun set(value: Any?) {
        ScreenSharingCenter.Builder.assignGson(receiver as ScreenSharingCenter.Builder, value as Gson)
    }
}
