/*
 * Query payload holding an optional Long codiceRapporto, a report type and a Movimento, each null
 * by default.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MovimentiStampaDettaglioQuery(
  @Json(name = "codiceRapporto")
  val codiceRapporto: Long? = null,

  @Json(name = "tipoReport")
  val tipoReport: TipoReport? = null,

  @Json(name = "movimento")
  val movimento: Movimento? = null
) {

  /**
   * Values: PDF,XLS
   */
  enum class TipoReport(private val value: kotlin.String) {
    /**
     * Moshi matches the JSON strings "PDF" and "XLS" to these constants through their Json names.
     */
    @Json(name = "PDF")
    pDF("PDF"),

    @Json(name = "XLS")
    xLS("XLS");

  }

}
