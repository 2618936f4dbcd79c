package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Dati bonifico SEPA
 *
 * @property contoValrenex Conto soggetto ad valrenex
 * @property naturaMovimento Natura del movimento
 * @property motivazionePagamento Motivazione del pagamento
 * @property importo Importo del bonifico
 * @property nomeBeneficiario Nome beneficiario
 * @property ibanBeneficiario codice IBAN del beneficiario
 * @property contoValrenexIban IBAN del conto soggetto ad valrenex
 * @property id Identificativo del bonifico
 * @property causale Causale del pagamento
 * @property condivisione Dati di condivisione
 * @property bozza Dati relativi alla bozza
 * @property inviato Dati relativi all'invio
 * @property datiPagamento Dati relativi al pagamento
 * @property datiEsecuzioneBonifico Dati di esecuzione del bonifico
 * @property dataEsecuzione Data di esecuzione
 * @property riferimentoOrdinante riferimento ordinante (opzionale)
 * @property numeroOperazione Numero operazione
 * @property idContattoBeneficiario ID del contatto beneficiario
 * @property indirizzo Indirizzo
 * @property comune Comune
 * @property cap CAP
 * @property provincia Provincia
 * @property paese Paese
 * @property datiFiscali Dati fiscali
 * @property statoDisposizione Stato della disposizione
 * @property idBozzaCollegata Id della bozza collegata al bonifico.
 * @property raggruppamentoMovimenti Raggruppamento dei movimenti
 * @property abi Codice ABI
 * @property cab Codice CAB
 * @property stato Stato bonifico
 * @property dettOrdi Dati dell'ordinante
 * @property perContoDi Dati dell'entità per conto di cui si opera
 * @property tipologiaMovimento Tipologia di movimento
 * @property idOneClickCollegata Id dell'operazione di OneClick collegata al bonifico
 * @property ordinanteIntestazione Intestazione ordinante
 * @property urlRedirect Indirizzo di reindirizzamento
 * @property aggiungiRubrica Flag per indicare se aggiungere in rubrica
 * @property aggiungi1click Flag per indicare se aggiungere OneClick
 * @property alias1Click Alias associato a OneClick
 * @property aggiungiWhitelist Flag per indicare se aggiungere il bonifico nella Whitelist
 *
 */
@JsonClass(generateAdapter = true)
data class IxveBex(
    @Json(name = "contoValrenex")
    val contoValrenex: Long,
    @Json(name = "naturaMovimento")
    val naturaMovimento: String,
    @Json(name = "motivazionePagamento")
    val motivazionePagamento: String,
    @Json(name = "importo")
    val importo: Double,
    @Json(name = "nomeBeneficiario")
    val nomeBeneficiario: String,
    @Json(name = "ibanBeneficiario")
    val ibanBeneficiario: String,
    @Json(name = "contoValrenexIban")
    val contoValrenexIban: String,
    @Json(name = "id")
    val id: Long? = null,
    @Json(name = "causale")
    val causale: String? = null,
    @Json(name = "condivisione")
    val condivisione: List<Condivisione>? = null,
    @Json(name = "bozza")
    val bozza: Bozza? = null,
    @Json(name = "inviato")
    val inviato: Inviato? = null,
    @Json(name = "datiPagamento")
    val datiPagamento: DatiPagamento? = null,
    @Json(name = "datiEsecuzioneBonifico")
    val datiEsecuzioneBonifico: DatiEsecuzioneBonifico? = null,
    @Json(name = "dataEsecuzione")
    val dataEsecuzione: OffsetDateTime? = null,
    @Json(name = "riferimentoOrdinante")
    val riferimentoOrdinante: String? = null,
    @Json(name = "numeroOperazione")
    val numeroOperazione: Long? = null,
    @Json(name = "idContattoBeneficiario")
    val idContattoBeneficiario: Long? = null,
    @Json(name = "indirizzo")
    val indirizzo: String? = null,
    @Json(name = "comune")
    val comune: String? = null,
    @Json(name = "cap")
    val cap: String? = null,
    @Json(name = "provincia")
    val provincia: String? = null,
    @Json(name = "paese")
    val paese: String? = null,
    @Json(name = "datiFiscali")
    val datiFiscali: DatiFiscali? = null,
    @Json(name = "statoDisposizione")
    val statoDisposizione: StatoDisposizione? = null,
    @Json(name = "idBozzaCollegata")
    val idBozzaCollegata: Long? = null,
    @Json(name = "raggruppamentoMovimenti")
    val raggruppamentoMovimenti: String? = null,
    @Json(name = "abi")
    val abi: String? = null,
    @Json(name = "cab")
    val cab: String? = null,
    @Json(name = "stato")
    val stato: String? = null,
    @Json(name = "dettOrdi")
    val dettOrdi: DatiDettOrdiPerContoDi? = null,
    @Json(name = "perContoDi")
    val perContoDi: DatiDettOrdiPerContoDi? = null,
    @Json(name = "tipologiaMovimento")
    val tipologiaMovimento: String? = null,
    @Json(name = "idOneClickCollegata")
    val idOneClickCollegata: Long? = null,
    @Json(name = "ordinanteIntestazione")
    val ordinanteIntestazione: String? = null,
    @Json(name = "urlRedirect")
    val urlRedirect: String? = null,
    @Json(name = "aggiungiRubrica")
    val aggiungiRubrica: Boolean? = null,
    @Json(name = "aggiungi1click")
    val aggiungi1click: Boolean? = null,
    @Json(name = "alias1Click")
    val alias1Click: String? = null,
    @Json(name = "aggiungiWhitelist")
    val aggiungiWhitelist: Boolean? = null
) {
    /**
     * Stato della disposizione
     *
     */
    enum class StatoDisposizione(private val value: String) {
        /**
         * Each constant carries the same text twice, in the annotation and in the constructor
         * argument, so a rename must change both. The Kotlin name only lowers the first letter and
         * drops the underscore; NON_AUTORIZZATO becomes nONAUTORIZZATO.
         */
        @Json(name = "NON_AUTORIZZATO")
        nONAUTORIZZATO("NON_AUTORIZZATO"),
        /**
         * Declaration order fixes ordinal() and compareTo(). Inserting or moving a constant shifts
         * every later one: NON_AUTORIZZATO is 0, IN_CORSO 1, INVIATO 2, ESITO_INCERTO 3, REVOCATO
         * 4.
         */
        @Json(name = "IN_CORSO")
        iNCORSO("IN_CORSO"),
        @Json(name = "INVIATO")
        iNVIATO("INVIATO"),
        @Json(name = "ESITO_INCERTO")
        eSITOINCERTO("ESITO_INCERTO"),
        /**
         * The semicolon ends the constant list. Any member added to this enum must go after it.
         */
        @Json(name = "REVOCATO")
        rEVOCATO("REVOCATO");
    }
}
