package com.privator.android_sdk.file_sharing.file_sharing_center.networking.models

/**
 * Base model for all requests header
 */
internal data class RequestHeader(val apiVersion: String, val platform: RequestPlatform = RequestPlatform())
