package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Codice VPC
 *
 * @property panAlias Pan alias
 * @property vpcDocId VPC document ID
 *
 */
@JsonClass(generateAdapter = true)
data class CodiceVPCRequest(
    @Json(name = "panAlias") val panAlias: String? = null,
    @Json(name = "vpcDocId") val vpcDocId: String? = null
)
