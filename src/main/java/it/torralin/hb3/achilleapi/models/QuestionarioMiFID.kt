package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Modello del Questionario MiFID. Informazioni riassuntive di una risposta ad un questionario imputato per un cliente.
 */
@JsonClass(generateAdapter = true)
data class QuestionarioMiFID(
    /**
     * Valori possibili:
     * - NSP
     * - BAS
     * - MBA
     * - MED
     * - MAL
     * - ALT
     */
    @Json(name = "rischioCliente") val rischioCliente: RischioCliente? = null,
    /**
     * Valori possibili:
     * - NSP
     * - BAS
     * - MBA
     * - MED
     * - MAL
     * - ALT
     */
    @Json(name = "esperienzaFinanziaria") val esperienzaFinanziaria: EsperienzaFinanziaria? = null,
    /**
     * Valori possibili:
     * - NSP
     * - BAS
     * - CON
     * - MED
     * - DIN
     * - ALT
     * - SPE
     */
    @Json(name = "obbiettivoInvestimento") val obbiettivoInvestimento: ObbiettivoInvestimento? = null,
    /**
     * Valori possibili:
     * - N
     * - A
     * - E
     * - C
     * - D
     * - B
     * - M
     * - L
     */
    @Json(name = "obbiettivoTemporale") val obbiettivoTemporale: ObbiettivoTemporale? = null,
    /**
     * Valori possibili:
     * - NSP
     * - BAS
     * - MBA
     * - MED
     * - MAL
     * - ALT
     * - MMA
     */
    @Json(name = "situazioneFinanziaria") val situazioneFinanziaria: SituazioneFinanziaria? = null,
    /**
     * Data-Ora di inserimento/compilazione del questionario
     */
    @Json(name = "dataOraInserimento") val dataOraInserimento: OffsetDateTime? = null,
    /**
     * Data-Ora di scadenza del questionario
     */
    @Json(name = "dataScadenza") val dataScadenza: OffsetDateTime? = null,
    /**
     * Classificazione MiFID prevista per il cliente
     */
    @Json(name = "classificazioneMiFID") val classificazioneMiFID: ClassificazioneMiFID? = null,
    /**
     * Tipo della classificazione MiFID prevista per il cliente
     */
    @Json(name = "tipoClassificazione") val tipoClassificazione: String? = null,
    /**
     * Modalità con cui è stato compilato il questionario
     */
    @Json(name = "tipoCompilazione") val tipoCompilazione: TipoCompilazione? = null,
    /**
     * Nome Questionario MiFId
     */
    @Json(name = "nomeQuestionario") val nomeQuestionario: String? = null,
    @Json(name = "domande") val domande: List<Domanda>? = null,
    /**
     * Descrizione dello stato del questionario
     */
    @Json(name = "stato") val stato: String? = null,
    /**
     * Indica se la compilazione del questionario è stata rifiutata
     */
    @Json(name = "rifiuto") val rifiuto: Boolean? = null
) {

    /**
     * Valori possibili:
     * - NSP
     * - BAS
     * - MBA
     * - MED
     * - MAL
     * - ALT
     */
    enum class RischioCliente(private val value: String) {
        @Json(name = """ALT""")
        aLT("ALT"),
        @Json(name = """MAL""")
        mAL("MAL"),
        @Json(name = """MED""")
        mED("MED"),
        @Json(name = """MBA""")
        mBA("MBA"),
        @Json(name = """BAS""")
        bAS("BAS"),
        @Json(name = """NSP""")
        nSP("NSP")
    }

    /**
     * Valori possibili:
     * - NSP
     * - BAS
     * - MBA
     * - MED
     * - MAL
     * - ALT
     */
    enum class EsperienzaFinanziaria(private val value: String) {
        /**
         * Declared in the reverse of the order documented above. Any use of ordinal or compareTo
         * therefore runs from ALT down to NSP.
         */
        @Json(name = """ALT""")
        aLT("ALT"),
        @Json(name = """MAL""")
        mAL("MAL"),
        @Json(name = """MED""")
        mED("MED"),
        @Json(name = """MBA""")
        mBA("MBA"),
        @Json(name = """BAS""")
        bAS("BAS"),
        @Json(name = """NSP""")
        nSP("NSP")
    }

    /**
     * Valori possibili:
     * - NSP
     * - BAS
     * - CON
     * - MED
     * - DIN
     * - ALT
     * - SPE
     */
    enum class ObbiettivoInvestimento(private val value: String) {
        @Json(name = """SPE""")
        sPE("SPE"),
        @Json(name = """ALT""")
        aLT("ALT"),
        @Json(name = """DIN""")
        dIN("DIN"),
        @Json(name = """MED""")
        mED("MED"),
        @Json(name = """CON""")
        cON("CON"),
        @Json(name = """BAS""")
        bAS("BAS"),
        @Json(name = """NSP""")
        nSP("NSP")
    }

    /**
     * Valori possibili:
     * - N
     * - A
     * - E
     * - C
     * - D
     * - B
     * - M
     * - L
     */
    enum class ObbiettivoTemporale(private val value: String) {
        /**
         * Single-letter codes. The constant names differ from the wire values only in case, so
         * matching on name() will not compare equal to the JSON string.
         */
        @Json(name = """L""")
        l("L"),
        @Json(name = """M""")
        m("M"),
        @Json(name = """B""")
        b("B"),
        @Json(name = """D""")
        d("D"),
        @Json(name = """C""")
        c("C"),
        @Json(name = """E""")
        e("E"),
        @Json(name = """A""")
        a("A"),
        @Json(name = """N""")
        n("N")
    }

    /**
     * Valori possibili:
     * - NSP
     * - BAS
     * - MBA
     * - MED
     * - MAL
     * - ALT
     * - MMA
     */
    enum class SituazioneFinanziaria(private val value: String) {
        /**
         * MMA exists only in this enum. Adding a code here does not add it to RischioCliente or
         * EsperienzaFinanziaria, which share the other values.
         */
        @Json(name = """MMA""")
        mMA("MMA"),
        @Json(name = """ALT""")
        aLT("ALT"),
        @Json(name = """MAL""")
        mAL("MAL"),
        @Json(name = """MED""")
        mED("MED"),
        @Json(name = """MBA""")
        mBA("MBA"),
        @Json(name = """BAS""")
        bAS("BAS"),
        @Json(name = """NSP""")
        nSP("NSP")
    }

    /**
     * Classificazione MiFID prevista per il cliente
     */
    enum class ClassificazioneMiFID(private val value: String) {
        /**
         * Unrelated to tipoClassificazione, which stays a free String and is never checked against
         * these codes.
         */
        @Json(name = """RTL""")
        rTL("RTL"),
        @Json(name = """PRF""")
        pRF("PRF"),
        @Json(name = """QLF""")
        qLF("QLF")
    }

    /**
     * Modalità con cui è stato compilato il questionario
     */
    enum class TipoCompilazione(private val value: String) {
        /**
         * The "N" code here is a different type from ObbiettivoTemporale.n, so the two values are
         * never interchangeable despite the same wire string.
         */
        @Json(name = """F""")
        f("F"),
        @Json(name = """N""")
        n("N"),
        @Json(name = """I""")
        i("I")
    }
}
