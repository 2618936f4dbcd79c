package com.privator.communication_center.networking.models

/**
 * Generic request wrapper model class that contains both the request header and body.
 *
 * @property header The header of the request.
 * @property body The body of the request.
 */
internal class Request(val header: RequestHeader, val body: Any? = null)
