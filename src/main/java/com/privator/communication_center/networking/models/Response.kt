/*
 * Wraps a reply: a status, an optional typed data payload and an optional ResponseError.
 */
package com.privator.communication_center.networking.models

internal class Response<T>(var status: String? = null, var data: T? = null, var error: ResponseError? = null)
