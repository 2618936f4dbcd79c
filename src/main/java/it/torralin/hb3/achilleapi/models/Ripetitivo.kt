package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class Ripetitivo (

    //id del ripetitivo
    @Json(name = "id")
    val id: Long? = null,

    //Data del riferimento del ripetitivo
    @Json(name = "dataRiferimento")
    val dataRiferimento: OffsetDateTime? = null,

    //Data di inserimento del ripetitivo
    @Json(name = "dataInserimento")
    val dataInserimento: OffsetDateTime? = null,

    //Canale di provenienza
    @Json(name = "canaleProvenienza")
    val canaleProvenienza: Ripetitivo.CanaleProvenienza? = null,

    //Chiave sottosistema del ripetitivo
    @Json(name = "chiaveSottosistema")
    val chiaveSottosistema: String? = null,

    //Riferimento operazione IHB
    @Json(name = "riferimentoOperazioneIHB")
    val riferimentoOperazioneIHB: String? = null,

    //Data di ricezione dell'ordine
    @Json(name = "dataRicenzioneOrdine")
    val dataRicenzioneOrdine: OffsetDateTime? = null,

    //Forzatura dell'inserimento
    @Json(name = "forzaturaInserimento")
    val forzaturaInserimento: Boolean? = null,

    //Forma tecnica di valrenex
    @Json(name = "formaTecnicaValrenex")
    val formaTecnicaValrenex: Ripetitivo.FormaTecnicaValrenex? = null,

    @Json(name = "descrizioneFormaTecnicaValrenex")
    val descrizioneFormaTecnicaValrenex: String? = null,

    @Json(name = "ordinante")
    val ordinante: Ordinante? = null,

    @Json(name = "disposizione")
    val disposizione: Disposizione? = null,

    @Json(name = "anagraficaOrdinanteOriginario")
    val anagraficaOrdinanteOriginario: String? = null,

    @Json(name = "indirizzoOrdinanteOriginario")
    val indirizzoOrdinanteOriginario: IndirizzoBelveRa? = null,

    //Forma tecnica di accredito
    @Json(name = "formaTecnicaAccredito")
    val formaTecnicaAccredito: Ripetitivo.FormaTecnicaAccredito? = null,

    @Json(name = "descrizioneFormaTecnicaAccredito")
    val descrizioneFormaTecnicaAccredito: String? = null,

    //Causale dell'accredito
    @Json(name = "causaleAccredito")
    val causaleAccredito: String? = null,

    @Json(name = "beneficiario")
    val beneficiario: Beneficiario? = null,

    @Json(name = "anagraficaBeneficiarioOriginario")
    val anagraficaBeneficiarioOriginario: String? = null,

    @Json(name = "indirizzoBeneficiarioOriginario")
    val indirizzoBeneficiarioOriginario: IndirizzoBelveRa? = null,

    //Tipologia del movimento del ripetitivo
    @Json(name = "tipoMovimento")
    val tipoMovimento: Ripetitivo.TipoMovimento? = null,

    //Tipologia del supporto del ripetitivo
    @Json(name = "tipoSupporto")
    val tipoSupporto: Ripetitivo.TipoSupporto? = null,

    //Tipologia della natura del ripetitivo
    @Json(name = "naturaMovimento")
    val naturaMovimento: Ripetitivo.NaturaMovimento? = null,

    //Motivazione del movimento del ripetitivo
    @Json(name = "motivazioneMovimento")
    val motivazioneMovimento: String? = null,

    @Json(name = "destinatario")
    val destinatario: Destinatario? = null,

    //Stato della disposizione
    @Json(name = "statoDisposizione")
    val statoDisposizione: Ripetitivo.StatoDisposizione? = null,

    //elementi di condivisione del ripetitivo
    @Json(name = "condivisione")
    val condivisione: List<Condivisione>? = null,

    @Json(name = "bozza")
    val bozza: Bozza? = null,

    @Json(name = "inviato")
    val inviato: Inviato? = null,

    //id della bozza collegata al ripetitivo
    @Json(name = "idBozzaCollegata")
    val idBozzaCollegata: Long? = null,

    //Provenienza del ripetitivo
    @Json(name = "provenienza")
    val provenienza: String? = null,

    //Forzatura della variazione ripetitivo
    @Json(name = "forzaturaVariazione")
    val forzaturaVariazione: Boolean? = null,

    //Data di inserimento della revoca
    @Json(name = "dataInserimentoRevoca")
    val dataInserimentoRevoca: OffsetDateTime? = null,

    //Data di inserimento della sospensione del ripetitivo
    @Json(name = "dataInserimentoSospensione")
    val dataInserimentoSospensione: OffsetDateTime? = null,

    //Data di inizio della sospensione del ripetitivo
    @Json(name = "dataInizioSospensione")
    val dataInizioSospensione: OffsetDateTime? = null,

    //Data di fine della sospensione del ripetitivo
    @Json(name = "dataFineSospensione")
    val dataFineSospensione: OffsetDateTime? = null,

    //Data di riattivazione del ripetitivo
    @Json(name = "dataRiattivazione")
    val dataRiattivazione: OffsetDateTime? = null,

    //Campo che indica se il ripetitivo è soggetto a un blocco per la selezione del range
    @Json(name = "bloccoSelezioneRangePag")
    val bloccoSelezioneRangePag: Boolean? = null,

    //Tipo dell'ultimo aggiornamento del ripetitivo
    @Json(name = "tipoUltimoAggiornamento")
    val tipoUltimoAggiornamento: String? = null,

    //Data dell'ultimo aggiornamento del ripetitivo
    @Json(name = "dataUltimoAggiornamento")
    val dataUltimoAggiornamento: OffsetDateTime? = null,

    //Causale ABI
    @Json(name = "causaleAbi")
    val causaleAbi: String? = null,

    //Descrizione della causale
    @Json(name = "descrizioneCausale")
    val descrizioneCausale: String? = null,

    //Description of the motivation of the command
    @Json(name = "descrizioneMotivazioneOrdine")
    val descrizioneMotivazioneOrdine: String? = null,

    //Description of the command's nature
    @Json(name = "descrizioneNaturaDisposizione")
    val descrizioneNaturaDisposizione: String? = null,

    //Tipo di approssimazione
    @Json(name = "tipoAprossimazione")
    val tipoAprossimazione: String? = null,

    //Causale dell'valrenex
    @Json(name = "causaleValrenex")
    val causaleValrenex: String? = null,

    //Data dell'valrenex precedente
    @Json(name = "dataValrenexPrecedente")
    val dataValrenexPrecedente: OffsetDateTime? = null,

    //Data dell'valrenex successivo
    @Json(name = "dataValrenexSuccessivo")
    val dataValrenexSuccessivo: OffsetDateTime? = null,

    //Note interne
    @Json(name = "noteInterne")
    val noteInterne: String? = null,

    @Json(name = "semaforo")
    val semaforo: Boolean? = null,

    //Flag che indica se aggiungere alla rubrica
    @Json(name = "aggiungiRubrica")
    val aggiungiRubrica: Boolean? = null,

    //Flag che indica se aggiungere ai contatti 1click
    @Json(name = "aggiungi1click")
    val aggiungi1click: Boolean? = null,

    //Alias del contatto 1click
    @Json(name = "alias1Click")
    val alias1Click: String? = null,

    //flag che indica se aggiungere il contatto alla whitelist
    @Json(name = "aggiungiWhitelist")
    val aggiungiWhitelist: Boolean? = null,

    //id del contatto beneficiario
    @Json(name = "idContattoBeneficiario")
    val idContattoBeneficiario: Long? = null

    ) {
        /**
         * Canale di provenienza
         * Values: a,c,f,h,i,p,r,s,t
         * @property value real value
         */
        enum class CanaleProvenienza(private val value: String) {
            @Json(name = "A") a("A"),
            @Json(name = "C") c("C"),
            @Json(name = "F") f("F"),
            @Json(name = "H") h("H"),
            @Json(name = "I") i("I"),
            @Json(name = "P") p("P"),
            @Json(name = "R") r("R"),
            @Json(name = "S") s("S"),
            @Json(name = "T") t("T");
        }

    /**
     * Forma tecnica di valrenex Values: f11,f13,f15,f16,f17
     * @property value real value
     */
    enum class FormaTecnicaValrenex(private val value: String) {
        /**
         * This enum and FormaTecnicaAccredito share F11, F13 and F17 but are separate types. F15
         * and F16 are accepted only for valrenex, and F14 only for accredito, so the same code can
         * parse in one field and be rejected in the other.
         */
        @Json(name = "F11") f11("F11"),
        @Json(name = "F13") f13("F13"),
        @Json(name = "F15") f15("F15"),
        @Json(name = "F16") f16("F16"),
        @Json(name = "F17") f17("F17");
    }

    /**
     * Forma tecnica di accredito Values: f11,f13,f14,f17
     * @property value real value
     */
    enum class FormaTecnicaAccredito(private val value: String) {
        /**
         * F14 appears only here, while F15 and F16 are only in FormaTecnicaValrenex.
         */
        @Json(name = "F11") f11("F11"),
        @Json(name = "F13") f13("F13"),
        @Json(name = "F14") f14("F14"),
        @Json(name = "F17") f17("F17");
    }

    /**
     * Tipologia del movimento del ripetitivo Values: s,i
     * @property value real value
     */
    enum class TipoMovimento(private val value: String) {
        @Json(name = "S") s("S"),
        @Json(name = "I") i("I");
        }

    /**
     * Tipologia del supporto del ripetitivo Values: e,c
     * @property value real value
     */
    enum class TipoSupporto(private val value: String) {
        /**
         * Only E and C are accepted here, and any other code fails the parse as described for
         * CanaleProvenienza.
         */
        @Json(name = "E") e("E"),
        @Json(name = "C") c("C");
        }


    /**
     * Tipologia della natura del ripetitivo Values: bON,bIR,sCT,sCI
     * @property value real value
     */
    enum class NaturaMovimento(private val value: String) {
        @Json(name = "BON") bON("BON"),
        @Json(name = "BIR") bIR("BIR"),
        @Json(name = "SCT") sCT("SCT"),
        @Json(name = "SCI") sCI("SCI");
        }

    /**
     * Stato della disposizione Values: nONAUTORIZZATO,iNCORSO,iNVIATO,eSITOINCERTO,rEVOCATO
     * @property value real value
     */
    enum class StatoDisposizione(private val value: String) {
        @Json(name = "NON_AUTORIZZATO") nONAUTORIZZATO("NON_AUTORIZZATO"),
        @Json(name = "IN_CORSO") iNCORSO("IN_CORSO"),
        @Json(name = "INVIATO") iNVIATO("INVIATO"),
        @Json(name = "ESITO_INCERTO") eSITOINCERTO("ESITO_INCERTO"),
        @Json(name = "REVOCATO") rEVOCATO("REVOCATO");
    }
}
