package com.privator.core_av.utils.logging

/**
 * Defines stats types
 *
 */
enum class InternalStatsTypes {
    /**
     * Keys of the map each observer receives in onStats.
     */
    ENCODER, SENDER, RECEIVER, CONNECTION, BANDWIDTH
}
