/*
 * Holds ten nullable properties, each defaulting to null, which ConsensoPsd2JsonAdapter reads and
 * writes under keys equal to their names. Decoding dataInserimento needs a Moshi instance that can
 * supply an OffsetDateTime adapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class ConsensoPsd2(
  @Json(name="dataInserimento") val dataInserimento: OffsetDateTime? = null,
  @Json(name="tipoUtente") val tipoUtente: String? = null,
  @Json(name="abi") val abi: String? = null,
  @Json(name="id") val id: String? = null,
  @Json(name="expiresIn") val expiresIn: String? = null,
  @Json(name="expiresInGg") val expiresInGg: Int? = null,
  @Json(name="user") val user: String? = null,
  @Json(name="clientId") val clientId: String? = null,
  @Json(name="token") val token: String? = null,
  @Json(name="organizationName") val organizationName: String? = null
)
