package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 *
 *
 * @param id IDENTIFICATIVO UNIVOCO ASSEGNATO DALL &#39;APPLICATIVO.
 * @param codiceBiller CODICE DEL BILLER
 * @param contoValrenex IDENTIFICATIVO UNIVOCO DEL CONTO DA ADDEBITARE ASSEGNATO DALL &#39;APPLICATIVO.
 * @param numeroFattura NUMERO FATTURA
 * @param codiceFiscale CODICE FISCALE.
 * @param dataScadenza DATA SCADENZA FATTURA.
 * @param stato DA_PAGARE,PAGATA,NON_PAGABILE,IN_PAGAMENTO
 * @param importo IMPORTO
 * @param importoTotale IMPORTO TOTALE (AGGIORNATO DA RESTITUIRE IN RICERCA.
 * @param canale BOLLETTINO O MEV
 * @param idTransazione IDENTIFICATIVO UNIVOCO DELLA TRANSAZIONE.
 * @param divisa E.G. EUR, USD
 * @param riferimentoBolleta RIFERIMENTO BOLLETA.
 * @param commissioniBiller COMMISSIONE FISSA DEL BILLER.
 * @param commissioniBanca COMMISSIONE FISSA BANCA.
 * @param ibanBeneficiario IBAN DEL BENEFICIARIO.
 * @param info INFO PER LA BANCA.
 * @param descrizioneBiller DESCRIZIONE DEL BILLER.
 * @param link LINK VERSO LA FATTURA.
 * @param dataPagamento DATA DI PAGAMENTO DELLA FATTURA.
 * @param idPagamento ID TRANSAZIONE DI PAGAMENTO  PRODOTTO DALLA PIATTAFORMA
 * @param infoAggiuntive ATTRIBUTI PUBBLICI DEL PAGAMENTO
 * @param bozza DETTAGLIO MODELLO BOZZA UNICA.
 * @param contoValrenexIban IBAN DEL CONTO DA ADDEBITARE ASSEGNATO DALL &#39;APPLICATIVO.
 * @param inviato DETTAGLIO MODELLO PAGAMENTO UNIFICATO  INVIATO.
 * @param idBozzaCollegata IDENTIFICATIVO BOZZA COLLEGATA.
 * @param riferimento RIFERIMENTO DEL PAGAMENTO.
 * @param condivisione LISTA CONDIVISIONE TIPOLOGIA PAGAMENTO
 * @param annoInserimento Anno Inserimento.
 * @param nominativoCliente Nominativo del cliente.
 * @param indirizzoCliente Indirizzo del cliente.
 * @param cap Cap.
 * @param citta Citta.
 * @param intestazioneBiller Intestazione del biller.
 * @param identificativoBolletta Identificativo della bolletta.
 * @param numeroBolletta Numero della bolletta.
 * @param indicazioniAggiuntive Indicazioni aggiuntive.
 * @param informazioniAggiuntive Infornazioni aggiuntive.
 * @param dataValuta Data valuta relativa alla fattura.
 * @param listaMoreInfo eventuali informazioni aggiuntive
 * @param dataInserimento Data inserimento.
 * @param facilitatore Neutral fintech codice banca di appoggio.
 * @param idOneClickCollegata Id con cui la OneClick è stata salvata.
 * @param idContattoBeneficiario Id del beneficiario della rubrica.
 * @param aggiungiRubrica A true per salvare il contatto in rubrica. Abbinato al codice Biller inserito nel buffer.
 * @param aggiungi1click A true per salvare il contatto in one Click. Abbinato al codice Biller inserito nel buffer.
 * @param alias1Click Alias con cui è stata salvata la 1 Click.
 * @param aggiungiWhitelist A true per salvare la richiesta in whitelist.
 */

@JsonClass(generateAdapter = true)
data class Fattura(

    @Json(name = "id")
    val id: kotlin.Long? = null,
    @Json(name = "codiceBiller")
    val codiceBiller: kotlin.String? = null,
    @Json(name = "contoValrenex")
    val contoValrenex: kotlin.Long? = null,
    @Json(name = "numeroFattura")
    val numeroFattura: kotlin.String? = null,
    @Json(name = "codiceFiscale")
    val codiceFiscale: kotlin.String? = null,
    @Json(name = "dataScadenza")
    val dataScadenza: java.time.OffsetDateTime? = null,
    @Json(name = "stato")
    val stato: Fattura.Stato? = null,
    @Json(name = "importo")
    val importo: kotlin.Double? = null,
    @Json(name = "importoTotale")
    val importoTotale: kotlin.Double? = null,
    @Json(name = "canale")
    val canale: kotlin.String? = null,
    @Json(name = "idTransazione")
    val idTransazione: kotlin.Long? = null,
    @Json(name = "divisa")
    val divisa: kotlin.String? = null,
    @Json(name = "riferimentoBolleta")
    val riferimentoBolleta: kotlin.String? = null,
    @Json(name = "commissioniBiller")
    val commissioniBiller: kotlin.Double? = null,
    @Json(name = "commissioniBanca")
    val commissioniBanca: kotlin.Double? = null,
    @Json(name = "ibanBeneficiario")
    val ibanBeneficiario: kotlin.String? = null,
    @Json(name = "info")
    val info: kotlin.String? = null,
    @Json(name = "descrizioneBiller")
    val descrizioneBiller: kotlin.String? = null,
    @Json(name = "link")
    val link: kotlin.String? = null,
    @Json(name = "dataPagamento")
    val dataPagamento: java.time.OffsetDateTime? = null,
    @Json(name = "idPagamento")
    val idPagamento: kotlin.String? = null,
    @Json(name = "infoAggiuntive")
    val infoAggiuntive: kotlin.String? = null,
    @Json(name = "bozza")
    val bozza: Bozza? = null,
    @Json(name = "contoValrenexIban")
    val contoValrenexIban: kotlin.String? = null,
    @Json(name = "inviato")
    val inviato: Inviato? = null,
    @Json(name = "idBozzaCollegata")
    val idBozzaCollegata: kotlin.Long? = null,
    @Json(name = "riferimento")
    val riferimento: kotlin.String? = null,
    @Json(name = "condivisione")
    val condivisione: kotlin.collections.List<Condivisione>? = null,
    @Json(name = "annoInserimento")
    val annoInserimento: kotlin.Int? = null,
    @Json(name = "nominativoCliente")
    val nominativoCliente: kotlin.String? = null,
    @Json(name = "indirizzoCliente")
    val indirizzoCliente: kotlin.String? = null,
    @Json(name = "cap")
    val cap: kotlin.Int? = null,
    @Json(name = "citta")
    val citta: kotlin.String? = null,
    @Json(name = "intestazioneBiller")
    val intestazioneBiller: kotlin.String? = null,
    @Json(name = "identificativoBolletta")
    val identificativoBolletta: kotlin.String? = null,
    @Json(name = "numeroBolletta")
    val numeroBolletta: kotlin.String? = null,
    @Json(name = "indicazioniAggiuntive")
    val indicazioniAggiuntive: kotlin.String? = null,
    @Json(name = "informazioniAggiuntive")
    val informazioniAggiuntive: kotlin.String? = null,
    @Json(name = "dataValuta")
    val dataValuta: java.time.OffsetDateTime? = null,
    @Json(name = "listaMoreInfo")
    val listaMoreInfo: kotlin.collections.List<Info>? = null,
    @Json(name = "dataInserimento")
    val dataInserimento: java.time.OffsetDateTime? = null,
    @Json(name = "facilitatore")
    val facilitatore: kotlin.String? = null,
    @Json(name = "idOneClickCollegata")
    val idOneClickCollegata: kotlin.Long? = null,
    @Json(name = "idContattoBeneficiario")
    val idContattoBeneficiario: kotlin.Long? = null,
    @Json(name = "aggiungiRubrica")
    val aggiungiRubrica: kotlin.Boolean? = null,
    @Json(name = "aggiungi1click")
    val aggiungi1click: kotlin.Boolean? = null,
    @Json(name = "alias1Click")
    val alias1Click: kotlin.String? = null,
    @Json(name = "aggiungiWhitelist")
    val aggiungiWhitelist: kotlin.Boolean? = null
    ) {
        /**
         * DA_PAGARE,PAGATA,NON_PAGABILE,IN_PAGAMENTO
         * Values: dAPAGARE,pAGATA,nONPAGABILE,iNPAGAMENTO
         */
        enum class Stato(val value: kotlin.String) {
            @Json(name = "DA_PAGARE")
            dAPAGARE("DA_PAGARE"),
            @Json(name = "PAGATA")
            pAGATA("PAGATA"),
            @Json(name = "NON_PAGABILE")
            nONPAGABILE("NON_PAGABILE"),
            @Json(name = "IN_PAGAMENTO")
            iNPAGAMENTO("IN_PAGAMENTO")
        }

    }
