/*
 * Holds a consent authorization record with eleven properties, all nullable and all defaulting to
 * null, so any subset of the JSON names may be present. Each property is bound to the same-named
 * JSON key, and generateAdapter ties the class to its generated Moshi adapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class AutorizzaConsensoPsd2(
  @Json(name = "dataInserimento")
  val dataInserimento: OffsetDateTime? = null,

  @Json(name = "tipoUtente")
  val tipoUtente: String? = null,

  @Json(name = "abi")
  val abi: String? = null,

  @Json(name = "id")
  val id: String? = null,

  @Json(name = "idDisposizione")
  val idDisposizione: Long? = null,

  @Json(name = "expiresIn")
  val expiresIn: String? = null,

  @Json(name = "expiresInGg")
  val expiresInGg: Int? = null,

  @Json(name = "user")
  val user: String? = null,

  @Json(name = "clientId")
  val clientId: String? = null,

  @Json(name = "token")
  val token: String? = null,

  @Json(name = "organizationName")
  val organizationName: String? = null
)
