/*
 * Carries a list of TransactionControlreq entries together with a document id as one JSON request
 * body; both parts default to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransactionControlRequest (

    @Json(name = "transactionControls")
    val transactionControls: List<TransactionControlreq>? = null,

    @Json(name = "documentId")
    val documentId: String? = null
)
