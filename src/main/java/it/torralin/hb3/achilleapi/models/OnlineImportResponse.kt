/*
 * Holds the result of an online import: a job id, a numeric status, a list of Transaction and two
 * messages, all optional and null by default.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnlineImportResponse(

    @Json(name = "jobId")
    val jobId: Long? = null,

    @Json(name = "importStatus")
    val importStatus: Int? = null,

    @Json(name = "transactions")
    val transactions: List<Transaction>? = null,

    @Json(name = "message")
    val message: String? = null,

    @Json(name = "detailedMessage")
    val detailedMessage: String? = null,

)
