/*
 * Plain Moshi model with three nullable properties that all default to null: two status enums with
 * the same five constants and an untyped disposizione value, read and written through
 * DisposizioneGenericoJsonAdapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DisposizioneGenerico(
  @Json(name = "stato")
  val stato: Stato? = null,
  @Json(name = "disposizione")
  val disposizione: Any? = null,
  @Json(name = "statoDisposizione")
  val statoDisposizione: StatoDisposizione? = null,
) {
  enum class Stato(val value: String) {
    @Json(name = "NON_AUTORIZZATO")
    nONAUTORIZZATO("NON_AUTORIZZATO"),

    @Json(name = "IN_CORSO")
    iNCORSO("IN_CORSO"),

    @Json(name = "INVIATO")
    iNVIATO("INVIATO"),

    @Json(name = "ESITO_INCERTO")
    eSITOINCERTO("ESITO_INCERTO"),

    @Json(name = "REVOCATO")
    rEVOCATO("REVOCATO"),
  }

  /**
   * Same five wire strings as Stato, but it is a separate type, so converting between the two has
   * to go through value.
   */
  enum class StatoDisposizione(val value: String) {
    @Json(name = "NON_AUTORIZZATO")
    nONAUTORIZZATO("NON_AUTORIZZATO"),

    @Json(name = "IN_CORSO")
    iNCORSO("IN_CORSO"),

    @Json(name = "INVIATO")
    iNVIATO("INVIATO"),

    @Json(name = "ESITO_INCERTO")
    eSITOINCERTO("ESITO_INCERTO"),

    @Json(name = "REVOCATO")
    rEVOCATO("REVOCATO"),
  }
}
