package com.privator.android_sdk.screen_sharing.model

/**
 * Data class holding information about a screen share.
 *
 * @param width The width.
 * @param height The height.
 */
data class ScreenShareInfo(
    val width: Int,
    val height: Int
)
