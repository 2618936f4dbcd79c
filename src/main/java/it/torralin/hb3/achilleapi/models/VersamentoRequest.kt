package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Every field is nullable and defaults to null, so any missing key reads as null and no key is
 * required.
 */
@JsonClass(generateAdapter = true)
data class VersamentoRequest(

  /** UID dell'operazione. */
  @Json(name = "id") val id: String?= null,

  /** Codice rapporto relativo all'operazione. */
  @Json(name = "codiceRapporto") val codiceRapporto: Long?= null,

  /** Numero di conto dossier dell'operazione. */
  @Json(name = "contoDossier") val contoDossier: Long?= null,

  /** Tipo di operazione da eseguire. */
  @Json(name = "operazione") val operazione: Operazione?= null,

  /** Codice della societa` prodotto. */
  @Json(name = "societa") val societa: String?= null,

  /** Codice fondo prodotto. */
  @Json(name = "codiceFondo") val codiceFondo: String?= null,

  /** Codice isin fondo prodotto. */
  @Json(name = "isinFondo") val isinFondo: String?= null,

  /** Codice pratica associata all'operazione */
  @Json(name = "codicePratica") val codicePratica: String?= null,

  /** Importo dell'operazione. */
  @Json(name = "importo") val importo: Double?= null,

  /** Stato dell'operazione */
  @Json(name = "stato") val stato: String?= null,

  /** Data valuta della disposizione */
  @Json(name = "dataValuta") val dataValuta: OffsetDateTime?= null,

  /** Esistente o no conflitto di interesse */
  @Json(name = "checkConflittoInteressi") val checkConflittoInteressi: Boolean?= null,

  /** Risultato del test di appropriatezza */
  @Json(name = "checkAppropriatezza") val checkAppropriatezza: Boolean?= null,

  /** Codice esito dell'operazione */
  @Json(name = "codiceEsito") val codiceEsito: String?= null,

  /** Modalita' di pagamento utilizzata */
  @Json(name = "modalitaPagamento") val modalitaPagamento: Int?= null,

  /** Origine dei fondi utilizzata nell'operazione */
  @Json(name = "origineFondi") val origineFondi: String?= null,

  /** Id alfanumerico della disposizione riconducibile all'esito */
  @Json(name = "pgEsito") val pgEsito: String?= null,
) {
  @Suppress("ktlint")
  enum class Operazione(private val value: String) {
    @Json(name = "FONDI")
    fONDI("FONDI"),
    @Json(name = "SICAV")
    sICAV("SICAV"),
  }
}
