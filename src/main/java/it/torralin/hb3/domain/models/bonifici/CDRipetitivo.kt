/*
 * Holds one order record as a mutable data model whose constructor properties all default to null,
 * so it can be created empty and filled field by field. Nested enums fix the allowed codes for
 * channel, technical forms, movement type, support, nature and status. The isActionable flag sits
 * outside the constructor, so it stays out of equals, hashCode, toString and copy.
 */
package it.torralin.hb3.domain.models.bonifici

import app.domain.models.DataModel
import app.core.shared.domain.models.Sharing
import app.core.shared.domain.models.bozza.BozzaInfo
import app.core.shared.domain.models.f24.F24Sent
import org.app.core.domain.data.transfer.Destinatario
import org.app.core.domain.data.transfer.Indirizzo
import app.bank.transfer.params.OrdinanteView
import java.util.Date

/**
 * Every constructor property is a nullable var defaulting to null, so readers must null-check each
 * one. The generated equals and hashCode compare all of them, including nested objects and lists.
 * copy carries them over, but isActionable is reset to false in the copy.
 */
data class CDRipetitivo(
    var id: Long? = null,

    var dataRiferimento: Date? = null,
    var dataInserimento: Date? = null,
    var canaleProvenienza: CanaleProvenienza? = null,
    var chiaveSottosistema: String? = null,
    var riferimentoOperazioneIHB: String? = null,
    var dataRicenzioneOrdine: Date? = null,
    var forzaturaInserimento: Boolean? = null,

    var formaTecnicaValrenex: FormaTecnicaValrenex? = null,
    var descrizioneFormaTecnicaValrenex: String? = null,

    var ordinante: OrdinanteView? = null,

    var disposizione: CDDisposizione? = null,

    var anagraficaOrdinanteOriginario: String? = null,
    var indirizzoOrdinanteOriginario: Indirizzo? = null,
    var formaTecnicaAccredito: FormaTecnicaAccredito? = null,
    var descrizioneFormaTecnicaAccredito: String? = null,
    var causaleAccredito: String? = null,
    var beneficiario: CDBeneficiario? = null,
    var anagraficaBeneficiarioOriginario: String? = null,
    var indirizzoBeneficiarioOriginario: Indirizzo? = null,
    var tipoMovimento: TipoMovimento? = null,
    var tipoSupporto: TipoSupporto? = null,
    var naturaMovimento: NaturaMovimento? = null,
    var motivazioneMovimento: String? = null,
    var destinatario: Destinatario? = null,

    var statoDisposizione: StatoDisposizione? = null,

    var condivisione: List<Sharing>? = null,
    var bozza: BozzaInfo? = null,
    var inviato: F24Sent? = null,
    var idBozzaCollegata: Long? = null,
    var provenienza: String? = null,
    var forzaturaVariazione: Boolean? = null,
    var dataInserimentoRevoca: Date? = null,
    var dataInserimentoSospensione: Date? = null,
    var dataInizioSospensione: Date? = null,
    var dataFineSospensione: Date? = null,
    var dataRiattivazione: Date? = null,
    var bloccoSelezioneRangePag: Boolean? = null,
    var tipoUltimoAggiornamento: String? = null,
    var dataUltimoAggiornamento: Date? = null,
    var causaleAbi: String? = null,
    var descrizioneCausale: String? = null,
    var descrizioneMotivazioneOrdine: String? = null,
    var descrizioneNaturaDisposizione: String? = null,
    var tipoAprossimazione: String? = null,
    var causaleValrenex: String? = null,
    var dataValrenexPrecedente: Date? = null,
    var dataValrenexSuccessivo : Date? = null,
    var noteInterne: String? = null,
    var semaforo: Boolean? = null,
    var idContattoBeneficiario: Long? = null
): DataModel {

    /** The list of recurring transfers offers the order's actions (set when the list is loaded). */
    var isActionable: Boolean = false

    // Each constant keeps its one-letter code in a private property, so outside this enum only the
    // constant name is visible. Name and code differ only in letter case: a.name is "a" while its
    // code is "A".
    enum class CanaleProvenienza(private val varue: String) {
        a("A"),
        c("C"),
        f("F"),
        h("H"),
        i("I"),
        p("P"),
        r("R"),
        s("S"),
        t("T"),
    }

    // F11, F13 and F17 also appear in FormaTecnicaAccredito, but this is a separate type, so a
    // value of one cannot be assigned to the other's property. F15 and F16 exist only here.
    enum class FormaTecnicaValrenex(private val varue: String) {
        f11("F11"),
        f13("F13"),
        f15("F15"),
        f16("F16"),
        f17("F17"),
    }

    // F14 exists only in this set. Each code is the constant name with its first letter
    // upper-cased: f14 holds "F14".
    enum class FormaTecnicaAccredito(private val varue: String) {
        f11("F11"),
        f13("F13"),
        f14("F14"),
        f17("F17"),
    }

    // There are only two constants, and valueOf("S") throws because the constant name is
    // lower-case s.
    enum class TipoMovimento(private val varue: String) {
        s("S"),
        i("I")
    }

    enum class TipoSupporto(private val varue: String) {
        e("E"),
        c("C")
    }

    // Each name is its three-letter code with only the first letter lower-cased: sCT holds "SCT".
    enum class NaturaMovimento(private val varue: String) {
        bON("BON"),
        bIR("BIR"),
        sCT("SCT"),
        sCI("SCI")
    }

    // Constant names drop the underscores of their codes, so valueOf("IN_CORSO") throws
    // IllegalArgumentException and only valueOf("iNCORSO") matches.
    enum class StatoDisposizione(private val varue: String) {
        nONAUTORIZZATO("NON_AUTORIZZATO"),
        iNCORSO("IN_CORSO"),
        iNVIATO("INVIATO"),
        eSITOINCERTO("ESITO_INCERTO"),
        rEVOCATO("REVOCATO")
    }

}
