package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @property saldo Saldo
 * @property divisa Divisa
 * @property codiceRapporto Codice rapporto
 * @property codiceRapportoFormattatoPerTipo Codice rapporto formattato per tipo
 * @property saldoContabile Saldo contabile
 * @property descrizione Descrizione
 */
@JsonClass(generateAdapter = true)
public data class LiquiditaElemento(
  @Json(name = "saldo")
  public val saldo: Double? = null,
  @Json(name = "divisa")
  public val divisa: String? = null,
  @Json(name = "codiceRapporto")
  public val codiceRapporto: Long? = null,
  @Json(name = "codiceRapportoFormattatoPerTipo")
  public val codiceRapportoFormattatoPerTipo: String? = null,
  @Json(name = "saldoContabile")
  public val saldoContabile: Double? = null,
  @Json(name = "descrizione")
  public val descrizione: String? = null
)
