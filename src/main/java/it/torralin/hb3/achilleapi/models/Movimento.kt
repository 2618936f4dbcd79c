package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.time.OffsetDateTime

/**
 * Record dei movimenti.
 *
 * @param dataContabile Data contabile del movimento (è la data in cui l'operazione viene inserita in contabilità)
 * @param dataValuta Data valuta del movimento (indica la data esatta dell'valrenex/accredito in conto da parte della banca che lo sta eseguendo)
 * @param tipo Tipiologia del movimento
 * @param descrizione Descrizione movimento
 * @param numeroOperazione Riferimento operazione (idMovimento servizio Evmera se presente...)
 * @param descrizioneAggiuntiva Descrizione aggiuntiva del movimento (...null altrimenti)
 * @param descrizioneOriginale descrizione originale da mappare
 * @param totale Importo del movimento
 * @param segno Segno del movimento (+/-)
 * @param descBanca Descrizione banca
 * @param idCategoriaPfm Id categoria Pfm
 * @param tags Tag associati all'operazione
 * @param strumento Codice strumento in caso di operazione su titoli
 * @param comparto Comparto in caso di operazione su titoli
 * @param tipoCategoria Tipo categoria associata all'operazione:    I - Identificativa da PTF    P - PFM    C - Categoria Acquatica    null - Altre situazioni
 * @param escluso Flag che impedisce il moto dell'algoritmo di categorizzazione sul movimento.  Assume il valore:    S - Escluso dall'algoritmo di categorizzazione    N - Non Escluso dall'algoritmo di categorizzazione    Nel caso di utenze integrate assume sempre il valore "N"
 * @param ruleId Identificativo regola che ha categorizzato il movimento. (id Regola dell'aggregatore)
 * @param debito Flag di movimento in debito entrante o uscente:  TRUE - uscita  FALSE - entrata
 * @param tipologiaMovimento Tipologia di operazione:    • MOVIMENTO: Movimenti contabili    • ALERT: Alert presenti a livello di core
 * @param nativeId dettaglio api di fonte
 * @param flagMovimentoGiorno Flag Movimento del Giorno con DataOperazione realizzata = a Data Contabile    • S: SI    • N: NO
 * @param servizioProvenienza Servizio di provenienza del movimento.
 * @param causale Causale dell'operazione
 * @param divisa Divisa movimento
 */

@JsonClass(generateAdapter = true)
data class Movimento(
    /**
     * Data contabile del movimento (è la data in cui l'operazione viene inserita in contabilità)
     */
    @Json(name = "dataContabile")
    val dataContabile: OffsetDateTime? = null,
    /**
     * Data valuta del movimento (indica la data esatta dell'valrenex/accredito in conto da parte della banca che lo sta eseguendo)
     */
    @Json(name = "dataValuta")
    val dataValuta: OffsetDateTime? = null,
    /**
     * Tipiologia del movimento
     */
    @Json(name = "tipo")
    val tipo: String? = null,
    /**
     * Descrizione movimento
     */
    @Json(name = "descrizione")
    val descrizione: String? = null,
    /**
     * Riferimento operazione (idMovimento servizio Evmera se presente...)
     */
    @Json(name = "numeroOperazione")
    val numeroOperazione: String? = null,
    /**
     * Descrizione aggiuntiva del movimento (...null altrimenti)
     */
    @Json(name = "descrizioneAggiuntiva")
    val descrizioneAggiuntiva: String? = null,
    /**
     * descrizione originale da mappare
     */
    @Json(name = "descrizioneOriginale")
    val descrizioneOriginale: List<String>? = null,
    /**
     * Importo del movimento
     */
    @Json(name = "totale")
    val totale: Double? = null,
    /**
     * Segno del movimento (+/-)
     */
    @Json(name = "segno")
    val segno: String? = null,
    /**
     * Descrizione banca
     */
    @Json(name = "descBanca")
    val descBanca: String? = null,
    /**
     * Id categoria Pfm
     */
    @Json(name = "idCategoriaPfm")
    val idCategoriaPfm: String? = null,
    /**
     * Tag associati all'operazione
     */
    @Json(name = "tags")
    val tags: List<String>? = null,
    /**
     * Codice strumento in caso di operazione su titoli
     */
    @Json(name = "strumento")
    val strumento: Long? = null,
    /**
     * Comparto in caso di operazione su titoli
     */
    @Json(name = "comparto")
    val comparto: String? = null,
    /**
     * Tipo categoria associata all'operazione:    I - Identificativa da PTF    P - PFM    C - Categoria Acquatica    null - Altre situazioni
     */
    @Json(name = "tipoCategoria")
    val tipoCategoria: String? = null,
    /**
     * Flag che impedisce il moto dell'algoritmo di categorizzazione sul movimento.  Assume il valore:    S - Escluso dall'algoritmo di categorizzazione    N - Non Escluso dall'algoritmo di categorizzazione    Nel caso di utenze integrate assume sempre il valore \"N\"
     */
    @Json(name = "escluso")
    val escluso: String? = null,
    /**
     * Identificativo regola che ha categorizzato il movimento. (id Regola dell'aggregatore)
     */
    @Json(name = "ruleId")
    val ruleId: Int? = null,
    /**
     * Flag di movimento in debito entrante o uscente:  TRUE - uscita  FALSE - entrata
     */
    @Json(name = "debito")
    val debito: Boolean? = null,
    /**
     * Tipologia di operazione:    • MOVIMENTO: Movimenti contabili    • ALERT: Alert presenti a livello di core
     */
    @Json(name = "tipologiaMovimento")
    val tipologiaMovimento: String? = null,
    /**
     * dettaglio api di fonte
     */
    @Json(name = "nativeId")
    val nativeId: String? = null,
    /**
     * Flag Movimento del Giorno con DataOperazione realizzata = a Data Contabile    • S: SI    • N: NO
     */
    @Json(name = "flagMovimentoGiorno")
    val flagMovimentoGiorno: FlagMovimentoGiorno? = null,
    /**
     * Servizio di provenienza del movimento.
     */
    @Json(name = "servizioProvenienza")
    val servizioProvenienza: String? = null,
    /**
     * Causale dell'operazione
     */
    @Json(name = "causale")
    val causale: String? = null,
    /**
     * Divisa movimento
     */
    @Json(name = "divisa")
    val divisa: String? = null
) {
    /**
     * Flag Movimento del Giorno con DataOperazione realizzata = a Data Contabile    • S: SI    • N: NO
     *
     * Values: SI,NO
     */
    enum class FlagMovimentoGiorno(
        val value: String
    ) {
        @Json(name = "S")
        SI("S"),

        /**
         * "N" maps to NO. Renaming the constant leaves the JSON unchanged, but changing this name
         * changes what is accepted and written.
         */
        @Json(name = "N")
        NO("N");
    }
}
