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
    val clientName: String = ScreenSharingCenter.getInstance()!!.libInfo.libName,
    val clientVersion: String = ScreenSharingCenter.getInstance()!!.libInfo.libVersion,
    val userAgent: String = ScreenSharingCenter.getInstance()!!.userAgent.toString()
)
