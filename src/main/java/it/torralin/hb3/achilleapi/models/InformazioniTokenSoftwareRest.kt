/*
 * Holds the token data carried in a JSON object. Each key has its own nullable property that
 * defaults to null, so an instance can be built from any subset of keys. The companion adapter
 * reads and writes exactly the keys named in the @Json annotations.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * With generateAdapter = true, Moshi resolves this type through
 * InformazioniTokenSoftwareRestJsonAdapter in this package instead of by reflection.
 */
@JsonClass(generateAdapter = true)
data class InformazioniTokenSoftwareRest(

  @Json(name = "tokenSoftware")
  val tokenSoftware: Boolean? = null,

  @Json(name = "tokenSoftwareDaInstallare")
  val tokenSoftwareDaInstallare: Boolean? = null,

  @Json(name = "mailInstallazioneInviata")
  val mailInstallazioneInviata: Boolean? = null,

  @Json(name = "tokenSerialNumber")
  val tokenSerialNumber: String? = null,

  @Json(name = "dataScadenza")
  val dataScadenza: OffsetDateTime? = null,

  @Json(name = "deployContent")
  val deployContent: String? = null,

  @Json(name = "deployMimeType")
  val deployMimeType: String? = null,

  @Json(name = "lunghezzaPassword")
  val lunghezzaPassword: Int? = null,

  @Json(name = "notificaSMS")
  val notificaSMS: Boolean? = null,

  @Json(name = "notificaEmail")
  val notificaEmail: Boolean? = null,

  @Json(name = "otpPinMin")
  val otpPinMin: Int? = null,

  @Json(name = "otpPinMax")
  val otpPinMax: Int? = null,

  @Json(name = "ctkip")
  val ctkip: Boolean? = null,

  @Json(name = "sdtid")
  val sdtid: Boolean? = null,

  @Json(name = "smartOtp")
  val smartOtp: Boolean? = null
)
