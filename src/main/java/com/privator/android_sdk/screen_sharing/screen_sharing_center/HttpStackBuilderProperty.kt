/*
 * Wraps the Builder's mHttpStackBuilder slot, an OkHttpClient.Builder, in a mutable property
 * reference. Its reads and writes go through the Builder's static require and assign helpers.
 */
package com.privator.android_sdk.screen_sharing.screen_sharing_center

import kotlin.jvm.internal.MutablePropertyReference0Impl
import okhttp3.OkHttpClient

/**
 * Mutable OkHttpClient builder property reference extension
 * @param builder the ScreenSharingCenter builder
 * @constructor
 */
internal class HttpStackBuilderProperty(builder: ScreenSharingCenter.Builder) : MutablePropertyReference0Impl(builder, ScreenSharingCenter.Builder::class.java, "mHttpStackBuilder", "getMHttpStackBuilder()Lokhttp3/OkHttpClient${'$'}Builder;", 0) {
    /**
     * The receiver is the Builder given to the constructor, and the cast only recovers its type.
     */
    override fun get(): Any? = ScreenSharingCenter.Builder.requireHttpStackBuilder(receiver as ScreenSharingCenter.Builder)

    override fun set(value: Any?) {
        ScreenSharingCenter.Builder.assignHttpStackBuilder(receiver as ScreenSharingCenter.Builder, value as OkHttpClient.Builder)
    }
}
