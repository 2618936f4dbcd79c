/*
 * Exposes the mGsonBuilder of a CollaborationCenter.Builder as a Kotlin mutable property
 * reference. get reads through requireGsonBuilder, and set casts the value to GsonBuilder before
 * passing it to assignGsonBuilder, so null or any other type makes the cast throw.
 */
package com.privator.android_sdk.whiteboard.collaboration_center

import com.google.gson.GsonBuilder
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class GsonBuilderProperty(
    receiver: CollaborationCenter.Builder
) :
    MutablePropertyReference0Impl(
        receiver,
        CollaborationCenter.Builder::class.java,
        "mGsonBuilder",
        "getMGsonBuilder()Lcom/google/gson/GsonBuilder;",
        0
    ) {
    override fun get(): Any? {
        return (receiver as CollaborationCenter.Builder).requireGsonBuilder()
    }

    override fun set(value: Any?) {
        (receiver as CollaborationCenter.Builder).assignGsonBuilder(
            value as GsonBuilder
        )
    }
}
