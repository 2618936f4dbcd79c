/*
 * Presents the Builder's mHttpStack OkHttpClient as a mutable property reference. It delegates get
 * to requireHttpStack and set to assignHttpStack.
 */
package com.privator.android_sdk.screen_sharing.screen_sharing_center

import kotlin.jvm.internal.MutablePropertyReference0Impl
import okhttp3.OkHttpClient

/**
 * Mutable property reference extension to OkHttpClient
 * @param builder the ScreenSharingCenter builder
 * @constructor
 */
internal class HttpStackProperty(builder: ScreenSharingCenter.Builder) : MutablePropertyReference0Impl(builder, ScreenSharingCenter.Builder::class.java, "mHttpStack", "getMHttpStack()Lokhttp3/OkHttpClient;", 0) {
    override fun get(): Any? = ScreenSharingCenter.Builder.requireHttpStack(receiver as ScreenSharingCenter.Builder)

    override fun set(value: Any?) {
        // Only an OkHttpClient passes the cast, and a builder or null is rejected. Builder values
        // belong in HttpStackBuilderProperty.
        ScreenSharingCenter.Builder.assignHttpStack(receiver as ScreenSharingCenter.Builder, value as OkHttpClient)
    }
}
