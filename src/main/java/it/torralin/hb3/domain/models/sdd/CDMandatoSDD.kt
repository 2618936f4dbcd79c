/*
 * Holds one SDD direct-debit mandate as a mutable record of creditor, debtor, dates, state, draft,
 * sending and sharing details, with nested enums for its coded fields. Each enum keeps its
 * external code in value, which can differ from the constant's name, so conversions to and from
 * codes must go through value and not name. Fields can be set in any order.
 */
package it.torralin.hb3.domain.models.sdd

import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione
import app.domain.models.DataModel
import app.core.shared.domain.models.Sharing
import app.core.shared.domain.models.f24.F24Sent
import app.core.shared.domain.models.bozza.BozzaInfo
import java.util.Date

/**
 * Every property defaults to null except datiDiversiTraDebitoreECreditore, which defaults to
 * false, so CDMandatoSDD() builds an empty record ready to fill in. As a data class with var
 * properties, equals and hashCode read the current values, so changing a field alters the hash of
 * an instance already stored in a hash set or map.
 */
data class CDMandatoSDD(
        var contoValrenex: Long? = null,
        var schema: CDSchemaSDD? = null,
        var codiceIdentificativoCreditore: String? = null,
        var codiceMandato: String? = null,
        var id: Long? = null,
        var codiceMandatoVis: String? = null,
        var stato: CDStatoSDD? = null,
        var tipoCodiceMandato: String? = null,
        var dataFirma: Date? = null,
        var dataCancelazione: Date? = null,
        var dataUltimaVariazione: Date? = null,
        var dataFinal: Date? = null,
        var ibanDebitore: String? = null,
        var nominativoIban: String? = null,
        var bicDebitore: String? = null,
        var nominativoDebitore: String? = null,
        var indirizzoDebitore: String? = null,
        var codiceIdentificativoDebitore: String? = null,
        var ibanDebitoreContoValrenex: String? = null,
        var nomeDebitoreFinale: String? = null,
        var codiceIdentificativoDebitoreFinale: String? = null,
        var nominativoCreditore: String? = null,
        var indirizzoCreditore: String? = null,
        var codicePaeseCreditore: String? = null,
        var descrizionePaese: String? = null,
        var nomeCreditoreFinale: String? = null,
        var codiceIdentificativoCreditoreFinale: String? = null,
        var chiaveRiferimento: String? = null,
        var richiestaMandato: String? = null,
        var codiceFiscale: String? = null,
        var causale: String? = null,
        var codiceContratto: String? = null,
        var tipoMandato: CDTipoMandatoSDD? = null,
        var dataInserimento: Date? = null,
        var dataVariazione: Date? = null,
        var filialeInserimento: Int? = null,
        var descrizioneInserimento: String? = null,
        var codiceIdentificativoCreditoreOriginale: String? = null,
        var codiceMandatoOriginale: String? = null,
        var codiceMandatoOriginaleVis: String? = null,
        var tipoRelazione: CDTipoRelazioneSDD? = null,
        var dataDecRev: Date? = null,
        var descrizioneTipoRelazione: String? = null,
        var formaPagamento: String? = null,
        var modDataRev: String? = null,
        var dataFirmaCanc: Date? = null,
        var statoDisposizione: CDStatoDisposizione? = null,
        var bozza: BozzaInfo? = null,
        var inviato: F24Sent? = null,
        var condivisione: List<Sharing?>? = null,
        var datiDiversiTraDebitoreECreditore: Boolean = false,
) : DataModel {

    // The codes keep underscores that the constant names drop: mANDATISDDDISPOANNULLO.name is
    // "mANDATISDDDISPOANNULLO" while its value is "MANDATISDDDISPO_ANNULLO".
    enum class CDFunzioneSDD(val value: String) {
        mANDATISDDINFO("MANDATISDDINFO"),
        mANDATISDDINFOCAT("MANDATISDDINFOCAT"),
        mANDATISDDDISPOANNULLO("MANDATISDDDISPO_ANNULLO"),
        mANDATISDDDISPO("MANDATISDDDISPO");
    }


    // CORE, COR1 and B2B are the SDD schemes; match them by value, since name gives the lower-case
    // first letter, for example "cORE".
    enum class CDSchemaSDD(val value: String) {
        cORE("CORE"),
        cOR1("COR1"),
        b2B("B2B");

    }


    enum class CDTipoMandatoSDD(val value: String) {
        e("E"),
        p("P");
    }


    // The value keeps the underscore: iNESSERE maps to "IN_ESSERE" and nONCONFERMATO to
    // "NON_CONFERMATO".
    enum class CDStatoSDD(val value: String) {
        iNESSERE("IN_ESSERE"),
        sCADUTO("SCADUTO"),
        cANCELLATO("CANCELLATO"),
        eSAURITO("ESAURITO"),
        nONCONFERMATO("NON_CONFERMATO"),
        sOSPESO("SOSPESO");
    }

    enum class CDTipoRelazioneSDD(val value: String) {
        s("S"),
        r("R");

        /**
         * Both are getters that return the existing constants, so SOSTITUZIONE === s and
         * RIFERIMENTO === r, and no extra enum entries arise.
         */
        companion object {
            /** The names the SDD view model gives them: a mandate in place of another, and one of reference. */
            val SOSTITUZIONE get() = s
            val RIFERIMENTO get() = r
        }
    }
}
