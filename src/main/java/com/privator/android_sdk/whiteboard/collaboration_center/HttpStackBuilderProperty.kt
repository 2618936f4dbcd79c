/*
 * Gives a CollaborationCenter.Builder's mHttpStackBuilder a Kotlin mutable property reference.
 * Reads go through requireHttpStackBuilder, and writes cast the value to OkHttpClient.Builder,
 * throwing for null or other types, before assignHttpStackBuilder receives it.
 */
package com.privator.android_sdk.whiteboard.collaboration_center

import kotlin.jvm.internal.MutablePropertyReference0Impl
import okhttp3.OkHttpClient

internal class HttpStackBuilderProperty(receiver: CollaborationCenter.Builder) :
    MutablePropertyReference0Impl(
        receiver,
        CollaborationCenter.Builder::class.java,
        "mHttpStackBuilder",
        "getMHttpStackBuilder()Lokhttp3/OkHttpClient\$Builder;",
        0
    ) {
    override fun get(): Any? {
        return (receiver as CollaborationCenter.Builder).requireHttpStackBuilder()
    }

    override fun set(value: Any?) {
        (receiver as CollaborationCenter.Builder).assignHttpStackBuilder(value as OkHttpClient.Builder)
    }
}
