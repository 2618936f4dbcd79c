package com.privator.android_sdk.screen_sharing.screen_sharing_center.networking.models

/**
 * Request object containing the header and body of a request.
 *
 * @property header header containing the api version and request platform.
 * @property body the payload of the request.
 */
class Request(val header: RequestHeader, val body: Any? = null)
