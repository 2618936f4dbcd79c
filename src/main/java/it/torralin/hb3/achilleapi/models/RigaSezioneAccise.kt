package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Riga Sezione Accise
 *
 * @property codiceEnte Codice Ente
 * @property provincia Provincia
 * @property codiceTributo Codice tributo
 * @property codiceIdentificativo Codice Identificativo
 * @property rateazione Rateazione
 * @property mese Mese
 * @property annoRiferimento Anno Riferimento
 * @property importoDebito Importo Debito
 */
@JsonClass(generateAdapter = true)
public data class RigaSezioneAccise(
  /**
   * Codice Ente
   */
  @Json(name = "codiceEnte")
  public val codiceEnte: String,
  /**
   * Provincia
   */
  @Json(name = "provincia")
  public val provincia: String,
  /**
   * Codice tributo
   */
  @Json(name = "codiceTributo")
  public val codiceTributo: String,
  /**
   * Codice Identificativo
   */
  @Json(name = "codiceIdentificativo")
  public val codiceIdentificativo: String,
  /**
   * Rateazione
   */
  @Json(name = "rateazione")
  public val rateazione: String,
  /**
   * Mese
   */
  @Json(name = "mese")
  public val mese: String,
  /**
   * Anno Riferimento
   */
  @Json(name = "annoRiferimento")
  public val annoRiferimento: Int,
  /**
   * Importo Debito
   */
  @Json(name = "importoDebito")
  public val importoDebito: Double,
)
