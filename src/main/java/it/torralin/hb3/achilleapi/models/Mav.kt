/*
 * Moshi-serialisable model with four required fields plus optional id, sharing list, state, linked
 * Bozza, Inviato and DatiPagamento objects, and idBozzaCollegata, nativeId and canale.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * contoValrenex, numeroBollettino, importo and revocabile have no default, so every construction
 * must supply them; the rest may be absent.
 */
@JsonClass(generateAdapter = true)
data class Mav(
  @Json(name = "contoValrenex")
  val contoValrenex: Long,
  @Json(name = "numeroBollettino")
  val numeroBollettino: String,
  @Json(name = "importo")
  val importo: Double,
  @Json(name = "revocabile")
  val revocabile: Boolean,
  @Json(name = "id")
  val id: Long? = null,
  @Json(name = "condivisione")
  val condivisione: List<Condivisione>? = null,
  @Json(name = "stato")
  val stato: Stato? = null,
  @Json(name = "bozza")
  val bozza: Bozza? = null,
  @Json(name = "inviato")
  val inviato: Inviato? = null,
  @Json(name = "datiPagamento")
  val datiPagamento: DatiPagamento? = null,
  @Json(name = "idBozzaCollegata")
  val idBozzaCollegata: Long? = null,
  @Json(name = "nativeId")
  val nativeId: String? = null,
  @Json(name = "canale")
  val canale: String? = null
) {
  enum class Stato(
    private val value: String
  ) {
    @Json(name = "DA_AUTORIZZARE")
    dAAUTORIZZARE("DA_AUTORIZZARE"),
    @Json(name = "BOZZA")
    bOZZA("BOZZA"),
    @Json(name = "NON_AUTORIZZATO")
    nONAUTORIZZATO("NON_AUTORIZZATO"),
    @Json(name = "INVIATO")
    iNVIATO("INVIATO"),
    @Json(name = "REVOCATO")
    rEVOCATO("REVOCATO");

    public fun getValue(): String = value
  }
}
