package it.torralin.hb3.achilleapi.models

import ca.p.a.q
import ca.p.a.s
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
