package com.privator.android_sdk.file_sharing.file_sharing_center.networking.models

/**
 * Base model for requests
 */
internal class Request(val header: RequestHeader, val body: Any? = null)
