/*
 * Adapts the Builder's mGsonBuilder slot to Kotlin's mutable property reference type. Reads and
 * writes go through the Builder's static accessors instead of the field.
 */
package com.privator.android_sdk.screen_sharing.screen_sharing_center

import com.google.gson.GsonBuilder
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Mutable gson builder property reference extension
 * @param builder the ScreenSharingCenter builder
 * @constructor
 */
internal class GsonBuilderProperty(builder: ScreenSharingCenter.Builder) : MutablePropertyReference0Impl(builder, ScreenSharingCenter.Builder::class.java, "mGsonBuilder", "getMGsonBuilder()Lcom/google/gson/GsonBuilder;", 0) {
    override fun get(): Any? = ScreenSharingCenter.Builder.requireGsonBuilder(receiver as ScreenSharingCenter.Builder)

    override fun set(value: Any?) {
        // A value that is not a GsonBuilder fails the cast. Null fails too, since the target type
        // is non-null.
        ScreenSharingCenter.Builder.assignGsonBuilder(receiver as ScreenSharingCenter.Builder, value as GsonBuilder)
    }
}
