package app.bank.mobile.data.network

import app.data.utils.ResponseUtils
import retrofit2.Response

/** The body of a backend answer, or its error thrown (ResponseUtils.handleResponse). */
fun <T> Response<T>.bodyOrThrow(): T = ResponseUtils.handleResponse(this)
