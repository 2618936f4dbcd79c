/*
 * Carries two Double amounts, a Boolean flag and a CondizioneAlertSaldoConto value, all nullable
 * and defaulting to null, for a Moshi-generated adapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Soglia : importoSogliaCarte|importoSogliaConto|gestioneAlertSaldoConto|condizioneAlertSaldoConto 
 */
@JsonClass(generateAdapter = true)

data class Soglia (
  @Json(name = "importoSogliaCarte")
  val importoSogliaCarte: Double? = null,
  @Json(name = "importoSogliaConto")
  val importoSogliaConto: Double? = null,
  @Json(name = "gestioneAlertSaldoConto")
  val gestioneAlertSaldoConto: Boolean? = null,
  @Json(name = "condizioneAlertSaldoConto")
  val condizioneAlertSaldoConto: CondizioneAlertSaldoConto? = null
) {
    /**
     * 
     *
     * Values: p,n
     */

    enum class CondizioneAlertSaldoConto(private val value: String) {
        @Json(name = "P")
        p("P"),

        @Json(name = "N")
        n("N");

    }

    }
