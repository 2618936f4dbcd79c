package com.privator.communication_center.networking.models

/**
 * Models the header of a request
 */
internal data class RequestHeader(
    val apiVersion: String,
    val platform: RequestPlatform = RequestPlatform()
)
