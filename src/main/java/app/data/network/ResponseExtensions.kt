package app.data.network

import app.data.utils.ResponseUtils
import retrofit2.Response

/** The body of a backend answer, or its error thrown (ResponseUtils.handleResponse). */
fun <T> Response<T>.unwrap(): T = ResponseUtils.handleResponse(this)
