/*
 * Binds the mGson of a CollaborationCenter.Builder to a Kotlin mutable property reference. get
 * calls requireGson, and set casts the value to Gson, which throws for null or other types, before
 * calling assignGson.
 */
package com.privator.android_sdk.whiteboard.collaboration_center

import com.google.gson.Gson
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class GsonProperty(receiver: CollaborationCenter.Builder) :
    MutablePropertyReference0Impl(receiver, CollaborationCenter.Builder::class.java, "mGson", "getMGson()Lcom/google/gson/Gson;", 0) {
    override fun get(): Any? {
        return (receiver as CollaborationCenter.Builder).requireGson()
    }

    override fun set(value: Any?) {
        (receiver as CollaborationCenter.Builder).assignGson(value as Gson)
    }
}
