package com.privator.android_sdk.screen_sharing.screen_sharing_center.networking.models

import com.privator.android_sdk.screen_sharing.screen_sharing_center.ScreenSharingCenter

/**
 * Request platform class
 *
 * @property type the type of the client app.
 * @property clientName the client name.
 * @property clientVersion the client version.
 * @property userAgent the client user agent.
 */
data class RequestPlatform(
    val type: String = "android",
    val clientName: String = ScreenSharingCenter.instance!!.getLibInfo().libName,
    val clientVersion: String = ScreenSharingCenter.instance!!.getLibInfo().libVersion,
    val userAgent: String = ScreenSharingCenter.instance!!.userAgent.toString()
)
