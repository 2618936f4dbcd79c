package com.privator.core_av.networking.internal.models

/**
 * Stream update data class
 *
 * @property streamId String
 * @property config StreamConfig
 * @constructor
 */
internal data class StreamUpdate(val streamId: String, val config: StreamConfig)
