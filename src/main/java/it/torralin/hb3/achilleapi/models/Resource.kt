package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s
import java.time.OffsetDateTime

/**
 * Every property is nullable with a null default, so an empty JSON object gives an all-null
 * Resource.
 */
@s(generateAdapter = true)
data class Resource(
    @q(name = "transactionControls")
    val transactionControls: List<TransactionControlResponse>? = null,

    @q(name = "globalControls")
    val globalControls: List<GlobalControl>? = null,

    @q(name = "documentID")
    val documentID: String? = null,

    @q(name = "lastUpdateTimeStamp")
    val lastUpdateTimeStamp: OffsetDateTime? = null
)
