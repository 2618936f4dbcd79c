/*
 * Wraps the mHttpStack of a CollaborationCenter.Builder in a Kotlin mutable property reference.
 * get returns requireHttpStack, and set casts the value to OkHttpClient, which fails for null or
 * other types, then calls assignHttpStack.
 */
package com.privator.android_sdk.whiteboard.collaboration_center

import kotlin.jvm.internal.MutablePropertyReference0Impl
import okhttp3.OkHttpClient

internal class HttpStackProperty(receiver: CollaborationCenter.Builder) :
    MutablePropertyReference0Impl(receiver, CollaborationCenter.Builder::class.java, "mHttpStack", "getMHttpStack()Lokhttp3/OkHttpClient;", 0) {
    override fun get(): Any? {
        return (receiver as CollaborationCenter.Builder).requireHttpStack()
    }

    override fun set(value: Any?) {
        (receiver as CollaborationCenter.Builder).assignHttpStack(value as OkHttpClient)
    }
}
