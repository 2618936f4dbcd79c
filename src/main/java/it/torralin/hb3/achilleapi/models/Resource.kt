/*
 * Holds transaction controls, global controls, a documentID and a last-update timestamp. Every
 * property is nullable, defaults to null and uses its own name as its JSON key.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class Resource(
    @Json(name = "transactionControls")
    val transactionControls: List<TransactionControlResponse>? = null,

    @Json(name = "globalControls")
    val globalControls: List<GlobalControl>? = null,

    @Json(name = "documentID")
    val documentID: String? = null,

    @Json(name = "lastUpdateTimeStamp")
    val lastUpdateTimeStamp: OffsetDateTime? = null
)
