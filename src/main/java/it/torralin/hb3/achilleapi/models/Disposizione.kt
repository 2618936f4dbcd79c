package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 *  Dati relativi ad una disposizione di pagamento
 *
 */
@JsonClass(generateAdapter = true)
public data class Disposizione(
  /* Regola per calcolare l'importo della disposizione */
  @Json(name = "tipoImporto")
  public val tipoImporto: TipoImporto? = null,

  /* Importo della disposizione */
  @Json(name = "importoBase")
  public val importoBase: Double? = null,

  /* Indica se il periodo di pagamento è variabile o fisso */
  @Json(name = "tipoPeriodo")
  public val tipoPeriodo: TipoPeriodo? = null,

  /* Periodo di pagamento (es. Mensile, Trimestrale, etc…) */
  @Json(name = "periodo")
  public val periodo: Periodo? = null,

  /* Descrizione del periodo di pagamento */
  @Json(name = "descrizionePeriodo")
  public val descrizionePeriodo: String? = null,

  /* Causale della disposizione */
  @Json(name = "motivazioneOrdine")
  public val motivazioneOrdine: String? = null,

  /* Indica se la data specificata è relativa alla data di valrenex oppure di accredito */
  @Json(name = "tipoData")
  public val tipoData: TipoData? = null,

  /* Giorno del mese per il pagamento della disposizione */
  @Json(name = "giornoSelezionato")
  public val giornoSelezionato: Int? = null,

  /* Mese del pagamento della disposizione */
  @Json(name = "meseSelezionato")
  public val meseSelezionato: Int? = null,

  @Json(name = "annoSelezionato")
  public val annoSelezionato: Int? = null,

  /* Indica se la data è valorizzata con l'ultimo giorno del mese */
  @Json(name = "fineMese")
  public val fineMese: Boolean? = null,

  /* Numero rate per anno */
  @Json(name = "numeroRateAnno")
  public val numeroRateAnno: Int? = null,

  /* Numero di rate totali della disposizione */
  @Json(name = "numeroRateTotali")
  public val numeroRateTotali: Int? = null,

  /* Tipologia disposizione */
  @Json(name = "tipoDisposizione")
  public val tipoDisposizione: TipoDisposizione? = null,

  /* Data di fine ordine */
  @Json(name = "dataFineDisposizione")
  public val dataFineDisposizione: OffsetDateTime? = null,

  /* Data della prima rata */
  @Json(name = "dataPrimaRata")
  public val dataPrimaRata: OffsetDateTime? = null,

  /* Importo della prima rata */
  @Json(name = "importoPrimaRata")
  public val importoPrimaRata: Double? = null,

  /* Data dell'ultima rata */
  @Json(name = "dataUltimaRata")
  public val dataUltimaRata: OffsetDateTime? = null,

  /* Importo dell'ultima rata */
  @Json(name = "importoUltimaRata")
  public val importoUltimaRata: Double? = null,

  /* Lista di tutte le rate previste */
  @Json(name = "tabellaRate")
  public val tabellaRate: List<Rata>? = null,

  /* Codice Listino */
  @Json(name = "listino")
  public val listino: String? = null,

  /* Descrizione Listino */
  @Json(name = "descrizioneListino")
  public val descrizioneListino: String? = null,

  /* Commissioni a carico ordinante */
  @Json(name = "commissioneOrdinante")
  public val commissioneOrdinante: Double? = null,

  /* Descrizione delle commissioni */
  @Json(name = "descrizioneCommissione")
  public val descrizioneCommissione: String? = null,

  @Json(name = "giorniStacco")
  public val giorniStacco: Int? = null,

  @Json(name = "tipoStacco")
  public val tipoStacco: String? = null,

  /* Commissioni a carico beneficiario */
  @Json(name = "commissioneBeneficiario")
  public val commissioneBeneficiario: Double? = null,

  /* Codice della disposizione */
  @Json(name = "codiceDisposizione")
  public val codiceDisposizione: String? = null,

  /* Stato della disposizione */
  @Json(name = "statoDisposizione")
  public val statoDisposizione: StatoDisposizione? = null,

  /* Descrizione dello stato della disposizione */
  @Json(name = "descrizioneStato")
  public val descrizioneStato: String? = null,

  /* Numero di rate pagate del totale */
  @Json(name = "numeroRatePagate")
  public val numeroRatePagate: Int? = null,

  /* Numero di rate annullate del totale */
  @Json(name = "numeroRateAnnullate")
  public val numeroRateAnnullate: Int? = null,

  /* Numero di rate sospese */
  @Json(name = "numeroRateSospese")
  public val numeroRateSospese: Int? = null,

  /* Data di fine disposizione indicata dal cliente */
  @Json(name = "dataFineDisposizioneCli")
  public val dataFineDisposizioneCli: OffsetDateTime? = null,

  @Json(name = "giorniStaccoListino")
  public val giorniStaccoListino: Int? = null,

  @Json(name = "tipoStaccoListino")
  public val tipoStaccoListino: String? = null,

  /* Codice disposizione collegata */
  @Json(name = "codiceDisposizioneCollegata")
  public val codiceDisposizioneCollegata: String? = null,

  /* Importo semplificato della disposizione */
  @Json(name = "importoSemplice")
  public val importoSemplice: Double? = null,
) {
  /**
   * Tipologia di `importoBase`
   */
  public enum class TipoImporto(
    @Suppress("UNUSED_PARAMETER") private val `value`: String,
  ) {
    /**
     * `F` – Fisso
     */
    @Json(name = "F")
    FISSO("F"),
    /**
     * `V` – Variabile
     */
    @Json(name = "V")
    VARIABILE("V"),
  }

  /**
   * Tipo del periodo di pagamento
   */
  public enum class TipoPeriodo(
    @Suppress("UNUSED_PARAMETER") private val `value`: String,
  ) {
    /**
     * `F` – Fisso
     */
    @Json(name = "F")
    FISSO("F"),
    /**
     * `V` – Variabile
     */
    @Json(name = "V")
    VARIABILE("V"),
  }

  /**
   * Periodicità di pagamento
   */
  public enum class Periodo(
    @Suppress("UNUSED_PARAMETER") private val `value`: String,
  ) {
    /**
     * `SE` – Settimanale
     */
    @Json(name = "SE")
    SETTIMANALE("SE"),
    /**
     * `DE` – Decadale
     */
    @Json(name = "DE")
    DECADALE("DE"),
    /**
     * `QU` – Quindicinale
     */
    @Json(name = "QU")
    QUINDICINALE("QU"),
    /**
     * `ME` – Mensile
     */
    @Json(name = "ME")
    MENSILE("ME"),
    /**
     * `BI` – Bimestrale
     */
    @Json(name = "BI")
    BIMESTRALE("BI"),
    /**
     * `TR` – Trimestrale
     */
    @Json(name = "TR")
    TRIMESTRALE("TR"),
    /**
     * `Q1` – Quadrimestrale
     */
    @Json(name = "Q1")
    QUADRIMESTRALE("Q1"),
    /**
     * `Q_1` – Quadrimestrale (alternativo)
     */
    @Json(name = "Q_1")
    QUADRIMESTRALE_ALT("Q_1"),
    /**
     * `S1` – Semestrale
     */
    @Json(name = "S1")
    SEMESTRALE("S1"),
    /**
     * `S_1` – Semestrale (alternativo)
     */
    @Json(name = "S_1")
    SEMESTRALE_ALT("S_1"),
    /**
     * `AN` – Annuale
     */
    @Json(name = "AN")
    ANNUALE("AN"),
  }

  /**
   * Indica la natura della data del pagamento
   */
  public enum class TipoData(
    @Suppress("UNUSED_PARAMETER") private val `value`: String,
  ) {
    /**
     * `AD`– Valrenex
     */
    @Json(name = "AD")
    VALRENEX("AD"),
    /**
     * `AC` – Accredito
     */
    @Json(name = "AC")
    ACCREDITO("AC"),
  }

  /**
   * Tipologia disposizione
   */
  public enum class TipoDisposizione(
    @Suppress("UNUSED_PARAMETER") private val `value`: String,
  ) {
    /**
     * `R` – Ricorrente
     */
    @Json(name = "R")
    RICORRENTE("R"),
    /**
     * `N` – Nuova
     */
    @Json(name = "N")
    NUOVA("N"),
    /**
     * `S` – Sospesa
     */
    @Json(name = "S")
    SOSPESA("S"),
  }

  /**
   * Stato di una disposizione
   */
  public enum class StatoDisposizione(
    @Suppress("UNUSED_PARAMETER") private val `value`: String,
  ) {
    /**
     * `A` – Attiva
     */
    @Json(name = "A")
    ATTIVA("A"),
    /**
     * `C` – Cancellata
     */
    @Json(name = "C")
    CANCELLATA("C"),
    /**
     * `D` – Da confermare
     */
    @Json(name = "D")
    DA_CONFERMARE("D"),
    /**
     * `E` – Eseguita
     */
    @Json(name = "E")
    ESEGUITA("E"),
    /**
     * `R` – Rifiutata
     */
    @Json(name = "R")
    RIFIUTATA("R"),
    /**
     * `S` – Sospesa
     */
    @Json(name = "S")
    SOSPESA_STATO("S"),
  }
}
