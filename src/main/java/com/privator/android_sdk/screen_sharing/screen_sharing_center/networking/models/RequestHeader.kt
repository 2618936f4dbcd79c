package com.privator.android_sdk.screen_sharing.screen_sharing_center.networking.models

/**
 * Request header class.
 *
 * @property apiVersion the api version of the request.
 * @property platform the request platform.
 */
data class RequestHeader(val apiVersion: String, val platform: RequestPlatform = RequestPlatform())
