package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Classe RAV.
 */
@JsonClass(generateAdapter = true)
data class Rav (
    /**
    * Conto di valrenex.
    */
    @Json(name="contoValrenex")
    val contoValrenex: Long,

    /**
     * Importo.
     */
    @Json(name="importo")
    val importo: Double,

    /**
     * Data di scadenza.
     */
    @Json(name="dataScadenza")
    val dataScadenza: OffsetDateTime,

    /**
     * Indica se l’operazione è revocabile.
     */
    @Json(name="revocabile")
    val revocabile: Boolean,

    /**
     * RAV identifier.
     */
    @Json(name="id")
    val id: Long? = null,

    /**
     * Codice utente.
     */
    @Json(name="userId")
    val userId: String? = null,

    /**
     * Numero bollettino.
     */
    @Json(name="numeroBollettino")
    val numeroBollettino: String? = null,

    /**
     * Numero operazione.
     */
    @Json(name="numeroOperazione")
    val numeroOperazione: String? = null,

    /**
     * Nota.
     */
    @Json(name="note")
    val note: String? = null,

    /**
     * Condivisione.
     */
    @Json(name="condivisione")
    val condivisione: List<Condivisione>? = null,

    /**
     * Stato.
     */
    @Json(name="stato")
    val stato: Stato? = null,

    /**
     * Proprietà bozza.
     */
    @Json(name="bozza")
    val bozza: Bozza? = null,

    /**
     * Proprietà inviato.
     */
    @Json(name="inviato")
    val inviato: Inviato? = null,

    /**
     * Dati relativi al pagamento.
     */
    @Json(name="datiPagamento")
    val datiPagamento: DatiPagamentoRav? = null,

    /**
     * Stato disposizione.
     */
    @Json(name="statoDisposizione")
    val statoDisposizione: StatoDisposizione? = null,

    /**
     * Id della bozza collegata.
     */
    @Json(name="idBozzaCollegata")
    val idBozzaCollegata: Long? = null,

    /**
     * Id nativo del rav.
     */
    @Json(name="nativeId")
    val nativeId: String? = null,

    /**
     * Progressivo inserimento.
     */
    @Json(name="progressivoInserimento")
    val progressivoInserimento: String? = null,

    /**
     * Anno inserimento.
     */
    @Json(name="annoInserimento")
    val annoInserimento: Int? = null,

    /**
     * Data prenotazione del rav.
     */
    @Json(name="dataPrenotazione")
    val dataPrenotazione: OffsetDateTime? = null,

    /**
     * Stato EP.
     */
    @Json(name="statoEP")
    val statoEP: String? = null,

    /**
     * Canale.
     */
    @Json(name="canale")
    val canale: String? = null,
) {
    /**
     * Stato del rav.
     */
    @Suppress("UNUSED")
    enum class Stato(private val value: String) {

        /**
         * Da autorizzare.
         */
        @Json(name = "DA_AUTORIZZARE")
        dAAUTORIZZARE("DA_AUTORIZZARE"),

        /**
         * In bozza.
         */
        @Json(name = "BOZZA")
        bOZZA("BOZZA"),

        /**
         * Non autorizzato.
         */
        @Json(name = "NON_AUTORIZZATO")
        nONAUTORIZZATO("NON_AUTORIZZATO"),

        /**
         * Inviato.
         */
        @Json(name = "INVIATO")
        iNVIATO("INVIATO"),

        /**
         * Revocato.
         */
        @Json(name = "REVOCATO")
        rEVOCATO("REVOCATO");

        fun getValue(): String {
            return value
        }
    }

    /**
     * Dettaglio stato disposizione.
     */
    @Suppress("UNUSED")
    enum class StatoDisposizione(private val value: String) {

        /**
         * Non autorizzato.
         */
        @Json(name = "NON_AUTORIZZATO")
        nONAUTORIZZATO("NON_AUTORIZZATO"),

        /**
         * In corso.
         */
        @Json(name = "IN_CORSO")
        iNCORSO("IN_CORSO"),

        /**
         * Inviato.
         */
        @Json(name = "INVIATO")
        iNVIATO("INVIATO"),

        /**
         * Esito incerto.
         */
        @Json(name = "ESITO_INCERTO")
        eSITOINCERTO("ESITO_INCERTO"),

        /**
         * Revocato.
         */
        @Json(name = "REVOCATO")
        rEVOCATO("REVOCATO");

        /**
         * Same contract as Stato.getValue. Strings such as INVIATO, REVOCATO and NON_AUTORIZZATO
         * appear in both enums, but a Stato constant never equals a StatoDisposizione constant, so
         * any comparison across the two has to go through these strings.
         */
        fun getValue(): String {
            return value
        }
    }
}
