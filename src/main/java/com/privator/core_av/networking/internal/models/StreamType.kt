/*
 * Gson writes and reads each constant as "publish" or "subscribe".
 */
package com.privator.core_av.networking.internal.models

import com.google.gson.annotations.SerializedName

enum class StreamType {
    @SerializedName("publish") PUBLISH,
    @SerializedName("subscribe") SUBSCRIBE
}
