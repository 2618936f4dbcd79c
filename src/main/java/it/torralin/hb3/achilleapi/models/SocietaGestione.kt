/*
 * Holds one record as nullable properties that each default to null, with operazione limited to
 * the Operazione enum; the @JsonClass annotation asks Moshi for a generated adapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * SocietaGestione : codiceSGR|descrizioneSGR|bonificoRimborso|operazione|divisaRimborsoEur|famigliaSwitch|codiceFondo 
 */
@JsonClass(generateAdapter = true)

data class SocietaGestione (
  @Json(name = "codiceSGR")
  val codiceSGR: String? = null,
  @Json(name = "descrizioneSGR")
  val descrizioneSGR: String? = null,
  @Json(name = "bonificoRimborso")
  val bonificoRimborso: Boolean? = null,
  @Json(name = "operazione")
  val operazione: Operazione? = null,
  @Json(name = "divisaRimborsoEur")
  val divisaRimborsoEur: Boolean? = null,
  @Json(name = "famigliaSwitch")
  val famigliaSwitch: Boolean? = null,
  @Json(name = "codiceFondo")
  val codiceFondo: Boolean? = null
) {
    /**
     * 
     *
     * Values: fONDI,sICAV
     */

    enum class Operazione(private val value: String) {
        @Json(name = "FONDI")
        fONDI("FONDI"),

        @Json(name = "SICAV")
        sICAV("SICAV");

    }

    }
