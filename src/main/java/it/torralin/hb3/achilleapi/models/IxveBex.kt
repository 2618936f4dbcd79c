package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s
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
@s(generateAdapter = true)
data class IxveBex(
    @q(name = "contoValrenex")
    val contoValrenex: Long,
    @q(name = "naturaMovimento")
    val naturaMovimento: String,
    @q(name = "motivazionePagamento")
    val motivazionePagamento: String,
    @q(name = "importo")
    val importo: Double,
    @q(name = "nomeBeneficiario")
    val nomeBeneficiario: String,
    @q(name = "ibanBeneficiario")
    val ibanBeneficiario: String,
    @q(name = "contoValrenexIban")
    val contoValrenexIban: String,
    @q(name = "id")
    val id: Long? = null,
    @q(name = "causale")
    val causale: String? = null,
    @q(name = "condivisione")
    val condivisione: List<Condivisione>? = null,
    @q(name = "bozza")
    val bozza: Bozza? = null,
    @q(name = "inviato")
    val inviato: Inviato? = null,
    @q(name = "datiPagamento")
    val datiPagamento: DatiPagamento? = null,
    @q(name = "datiEsecuzioneBonifico")
    val datiEsecuzioneBonifico: DatiEsecuzioneBonifico? = null,
    @q(name = "dataEsecuzione")
    val dataEsecuzione: OffsetDateTime? = null,
    @q(name = "riferimentoOrdinante")
    val riferimentoOrdinante: String? = null,
    @q(name = "numeroOperazione")
    val numeroOperazione: Long? = null,
    @q(name = "idContattoBeneficiario")
    val idContattoBeneficiario: Long? = null,
    @q(name = "indirizzo")
    val indirizzo: String? = null,
    @q(name = "comune")
    val comune: String? = null,
    @q(name = "cap")
    val cap: String? = null,
    @q(name = "provincia")
    val provincia: String? = null,
    @q(name = "paese")
    val paese: String? = null,
    @q(name = "datiFiscali")
    val datiFiscali: DatiFiscali? = null,
    @q(name = "statoDisposizione")
    val statoDisposizione: StatoDisposizione? = null,
    @q(name = "idBozzaCollegata")
    val idBozzaCollegata: Long? = null,
    @q(name = "raggruppamentoMovimenti")
    val raggruppamentoMovimenti: String? = null,
    @q(name = "abi")
    val abi: String? = null,
    @q(name = "cab")
    val cab: String? = null,
    @q(name = "stato")
    val stato: String? = null,
    @q(name = "dettOrdi")
    val dettOrdi: DatiDettOrdiPerContoDi? = null,
    @q(name = "perContoDi")
    val perContoDi: DatiDettOrdiPerContoDi? = null,
    @q(name = "tipologiaMovimento")
    val tipologiaMovimento: String? = null,
    @q(name = "idOneClickCollegata")
    val idOneClickCollegata: Long? = null,
    @q(name = "ordinanteIntestazione")
    val ordinanteIntestazione: String? = null,
    @q(name = "urlRedirect")
    val urlRedirect: String? = null,
    @q(name = "aggiungiRubrica")
    val aggiungiRubrica: Boolean? = null,
    @q(name = "aggiungi1click")
    val aggiungi1click: Boolean? = null,
    @q(name = "alias1Click")
    val alias1Click: String? = null,
    @q(name = "aggiungiWhitelist")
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
        @q(name = "NON_AUTORIZZATO")
        nONAUTORIZZATO("NON_AUTORIZZATO"),
        /**
         * Declaration order fixes ordinal() and compareTo(). Inserting or moving a constant shifts
         * every later one: NON_AUTORIZZATO is 0, IN_CORSO 1, INVIATO 2, ESITO_INCERTO 3, REVOCATO
         * 4.
         */
        @q(name = "IN_CORSO")
        iNCORSO("IN_CORSO"),
        @q(name = "INVIATO")
        iNVIATO("INVIATO"),
        @q(name = "ESITO_INCERTO")
        eSITOINCERTO("ESITO_INCERTO"),
        /**
         * The semicolon ends the constant list. Any member added to this enum must go after it.
         */
        @q(name = "REVOCATO")
        rEVOCATO("REVOCATO");
    }
}
