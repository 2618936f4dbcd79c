package com.privator.core_av.view

/**
 * [StreamView] scaling types.
 */
enum class ScaleType {
    /** No cropping will be done to the streams, so video borders might be visible. */
    FIT,

    /** Streams might be cropped and no black paddings will be visible. */
    FILL,

    /** smart crop enabled. */
    BALANCED
}
