package com.privator.core_av.capturer

/**
 * Describes the capturer state
 */
enum class CapturerState {
    /**
     * The enum has no separate started state.
     */
    RUNNING,
    PAUSED,
    DESTROYED
}
