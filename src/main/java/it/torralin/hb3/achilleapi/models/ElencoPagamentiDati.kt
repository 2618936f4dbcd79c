/*
 * Defines an immutable record of twenty-six nullable properties that Moshi maps to and from JSON,
 * each bound to a JSON key equal to its own name. Every property defaults to null, so a key
 * missing from the input yields null rather than an error. The date properties are OffsetDateTime,
 * which Moshi has no built-in adapter for, so the Moshi instance used must have one registered.
 * The nested dettaglio property is read and written through the adapter for DettaglioPagamento.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Asks Moshi's code generator for an adapter class for this type, so Moshi uses that adapter
 * instead of reflection; it tracks which keys were present the same way, through a mask passed to
 * the default-argument constructor.
 */
@JsonClass(
   generateAdapter = true
)
/**
 * Because every parameter has a default, an empty JSON object decodes to an instance with all
 * properties null. codiceRapporto and progressivoInvio are Long, so they hold numbers beyond Int
 * range, and uscite and usciteEuro are Double, so fractional amounts are kept.
 */
public data class ElencoPagamentiDati(
   @Json(
      name = "idProgressivo"
   )
   public val idProgressivo: Int? = null,
   @Json(
      name = "canale"
   )
   public val canale: String? = null,
   @Json(
      name = "identificativoPagamento"
   )
   public val identificativoPagamento: String? = null,
   @Json(
      name = "progressivoInserimento"
   )
   public val progressivoInserimento: String? = null,
   @Json(
      name = "codiceUtente"
   )
   public val codiceUtente: String? = null,
   @Json(
      name = "codiceIstituto"
   )
   public val codiceIstituto: Int? = null,
   @Json(
      name = "codiceRapporto"
   )
   public val codiceRapporto: Long? = null,
   @Json(
      name = "dataContabile"
   )
   public val dataContabile: OffsetDateTime? = null,
   @Json(
      name = "dataPrenotazione"
   )
   public val dataPrenotazione: OffsetDateTime? = null,
   @Json(
      name = "dataScadenza"
   )
   public val dataScadenza: OffsetDateTime? = null,
   @Json(
      name = "dataValuta"
   )
   public val dataValuta: OffsetDateTime? = null,
   @Json(
      name = "dataRicerca"
   )
   public val dataRicerca: OffsetDateTime? = null,
   @Json(
      name = "stato"
   )
   public val stato: String? = null,
   @Json(
      name = "uscite"
   )
   public val uscite: Double? = null,
   @Json(
      name = "usciteEuro"
   )
   public val usciteEuro: Double? = null,
   @Json(
      name = "annoInserimento"
   )
   public val annoInserimento: Int? = null,
   @Json(
      name = "tipo"
   )
   public val tipo: String? = null,
   @Json(
      name = "divisa"
   )
   public val divisa: String? = null,
   @Json(
      name = "dettaglio"
   )
   public val dettaglio: DettaglioPagamento? = null,
   @Json(
      name = "provenienzaMovimento"
   )
   public val provenienzaMovimento: String? = null,
   @Json(
      name = "codiceTransazione"
   )
   public val codiceTransazione: String? = null,
   @Json(
      name = "codiceFiscale"
   )
   public val codiceFiscale: String? = null,
   @Json(
      name = "dataInvio"
   )
   public val dataInvio: OffsetDateTime? = null,
   @Json(
      name = "progressivoDelegaInvio"
   )
   public val progressivoDelegaInvio: Int? = null,
   @Json(
      name = "progressivoInvio"
   )
   public val progressivoInvio: Long? = null,
   @Json(
      name = "beneficiario"
   )
   public val beneficiario: String? = null
)
