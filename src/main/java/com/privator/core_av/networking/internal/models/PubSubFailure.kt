/*
 * Pairs a stream id with its StreamType; @Keep stops shrinking from removing it.
 */
package com.privator.core_av.networking.internal.models

import androidx.annotation.Keep

@Keep
internal data class PubSubFailure(var streamId: String, var type: StreamType)
