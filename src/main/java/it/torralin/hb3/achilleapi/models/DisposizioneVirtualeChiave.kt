/*
 * Models a JSON record with four optional fields as a Moshi-serialisable value object. One field
 * is limited to a fixed set of string codes held in the nested enum Funzione. Moshi's code
 * generator builds the outer adapter from the constructor. Each enum constant is matched to JSON
 * by its @Json name, so the wire carries that uppercase string and never the Kotlin constant name.
 * Every field defaults to null, so a JSON object with any subset of the four keys still decodes,
 * down to an empty object. Neither type adds behaviour beyond what the data class and enum
 * declarations generate.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DisposizioneVirtualeChiave(
    @Json(name = "codiceIstituto")
    val codiceIstituto: Int? = null,
    @Json(name = "codiceUtente")
    val codiceUtente: String? = null,
    @Json(name = "funzione")
    val funzione: Funzione? = null,
    @Json(name = "codiceDisposizione")
    val codiceDisposizione: String? = null
) {
    enum class Funzione(val value: String) {
        /**
         * Most Kotlin names follow one rule: take the wire string, lowercase its first character
         * and drop any underscores. Here ESTRATTOCONTOITALIA becomes eSTRATTOCONTOITALIA. Code
         * that names a constant has to copy this spelling exactly.
         */
        @Json(name = "ESTRATTOCONTOITALIA")
        eSTRATTOCONTOITALIA("ESTRATTOCONTOITALIA"),
        /**
         * Ordinals follow listing order, so the entry above has ordinal 0 and this one 1. Moshi's
         * enum adapter works by name, so reordering entries leaves JSON unchanged. It does shift
         * ordinal, compareTo and the order of values() and entries for any code that relies on
         * them.
         */
        @Json(name = "ASSEGNIITALIASITUAZIONE")
        aSSEGNIITALIASITUAZIONE("ASSEGNIITALIASITUAZIONE"),
        /**
         * valueOf works on Kotlin names, not wire strings. valueOf("UTENZESITUAZIONE") throws
         * IllegalArgumentException, because the constant is called uTENZESITUAZIONE. Looking up a
         * constant from a wire string therefore has to compare against value or go through Moshi.
         */
        @Json(name = "UTENZESITUAZIONE")
        uTENZESITUAZIONE("UTENZESITUAZIONE"),
        @Json(name = "CONDIZIONI")
        cONDIZIONI("CONDIZIONI"),
        @Json(name = "BILANCIOFAMILIARESINTETICO")
        bILANCIOFAMILIARESINTETICO("BILANCIOFAMILIARESINTETICO"),
        @Json(name = "BILANCIOFAMILIARESEMPLIFICATO")
        bILANCIOFAMILIARESEMPLIFICATO("BILANCIOFAMILIARESEMPLIFICATO"),
        @Json(name = "BILANCIOFAMILIAREPERSONALIZZATO")
        bILANCIOFAMILIAREPERSONALIZZATO("BILANCIOFAMILIAREPERSONALIZZATO"),
        /**
         * MANDATISDDINFO, MANDATISDDINFOCAT and MANDATISDDDISPO further down are separate
         * constants. Moshi does no prefix or suffix matching, so a JSON value selects one of them
         * only when it equals that string in full.
         */
        @Json(name = "MANDATISDDINFO")
        mANDATISDDINFO("MANDATISDDINFO"),
        @Json(name = "SALDODEPOSITO")
        sALDODEPOSITO("SALDODEPOSITO"),
        @Json(name = "ESTRATTOCONTOESTERO")
        eSTRATTOCONTOESTERO("ESTRATTOCONTOESTERO"),
        @Json(name = "ASSEGNIESTEROSITUAZIONE")
        aSSEGNIESTEROSITUAZIONE("ASSEGNIESTEROSITUAZIONE"),
        @Json(name = "ESTRATTOCONTOESTEROCARTA")
        eSTRATTOCONTOESTEROCARTA("ESTRATTOCONTOESTEROCARTA"),
        @Json(name = "ESTRATTOCONTOCATEGORIE")
        eSTRATTOCONTOCATEGORIE("ESTRATTOCONTOCATEGORIE"),
        @Json(name = "MANDATISDDINFOCAT")
        mANDATISDDINFOCAT("MANDATISDDINFOCAT"),
        /**
         * The Kotlin name drops the underscore that the wire string keeps, so
         * MANDATISDDDISPO_ANNULLO becomes mANDATISDDDISPOANNULLO. Two wire strings differing only
         * by an underscore would therefore yield the same Kotlin name, and the enum would not
         * compile until one of them received a hand-picked name.
         */
        @Json(name = "MANDATISDDDISPO_ANNULLO")
        mANDATISDDDISPOANNULLO("MANDATISDDDISPO_ANNULLO"),
        @Json(name = "CARTACONTO")
        cARTACONTO("CARTACONTO"),
        @Json(name = "DEPOSITIRISPARMIO")
        dEPOSITIRISPARMIO("DEPOSITIRISPARMIO"),
        @Json(name = "CARTEAMEX")
        cARTEAMEX("CARTEAMEX"),
        @Json(name = "GESTIONECONSENSIPSD2")
        gESTIONECONSENSIPSD2("GESTIONECONSENSIPSD2"),
        @Json(name = "DEPOSPAR")
        dEPOSPAR("DEPOSPAR"),
        @Json(name = "TIMEDEPOSITINFO")
        tIMEDEPOSITINFO("TIMEDEPOSITINFO"),
        @Json(name = "TIMEDEPOSITOPER")
        tIMEDEPOSITOPER("TIMEDEPOSITOPER"),
        @Json(name = "TIMEDEPOSITINFOCAT")
        tIMEDEPOSITINFOCAT("TIMEDEPOSITINFOCAT"),
        @Json(name = "CARTARICARICABILEDISPO")
        cARTARICARICABILEDISPO("CARTARICARICABILEDISPO"),
        @Json(name = "CCARDDISPO")
        cCARDDISPO("CCARDDISPO"),
        @Json(name = "CARTACONTODISPO")
        cARTACONTODISPO("CARTACONTODISPO"),
        @Json(name = "POSTEPAYDISPO")
        pOSTEPAYDISPO("POSTEPAYDISPO"),
        /**
         * This constant and BODOMICILIATO further down are distinct. A JSON value of BODOMICILIATO
         * never decodes to this entry, and this entry never encodes as BODOMICILIATO.
         */
        @Json(name = "BODOMICILIATODISPO")
        bODOMICILIATODISPO("BODOMICILIATODISPO"),
        @Json(name = "RICARICAAUTODISPO")
        rICARICAAUTODISPO("RICARICAAUTODISPO"),
        @Json(name = "CARTARICARICABILEMOVIMENTI")
        cARTARICARICABILEMOVIMENTI("CARTARICARICABILEMOVIMENTI"),
        @Json(name = "CCARDMOVIMENTI")
        cCARDMOVIMENTI("CCARDMOVIMENTI"),
        @Json(name = "MODIFICAEMAILCCARDSTD")
        mODIFICAEMAILCCARDSTD("MODIFICAEMAILCCARDSTD"),
        @Json(name = "MODIFICAEMAILCCARDPRE")
        mODIFICAEMAILCCARDPRE("MODIFICAEMAILCCARDPRE"),
        @Json(name = "AUTORIZZAZIONICCARDSTD")
        aUTORIZZAZIONICCARDSTD("AUTORIZZAZIONICCARDSTD"),
        @Json(name = "SECURECODECCARDSTD")
        sECURECODECCARDSTD("SECURECODECCARDSTD"),
        @Json(name = "ATTIVAZIONECCARDSTD")
        aTTIVAZIONECCARDSTD("ATTIVAZIONECCARDSTD"),
        @Json(name = "SALDICCARDSTD")
        sALDICCARDSTD("SALDICCARDSTD"),
        @Json(name = "MOVIMENTICCARDSTD")
        mOVIMENTICCARDSTD("MOVIMENTICCARDSTD"),
        @Json(name = "STATOSERVIZICCARDSTD")
        sTATOSERVIZICCARDSTD("STATOSERVIZICCARDSTD"),
        @Json(name = "LINEECREDITOCCARDSTD")
        lINEECREDITOCCARDSTD("LINEECREDITOCCARDSTD"),
        @Json(name = "ESTRATTOCONTOCCARDSTD")
        eSTRATTOCONTOCCARDSTD("ESTRATTOCONTOCCARDSTD"),
        @Json(name = "MODIFICACELLCCARDSTD")
        mODIFICACELLCCARDSTD("MODIFICACELLCCARDSTD"),
        @Json(name = "MODIFICACELLCCARDPRE")
        mODIFICACELLCCARDPRE("MODIFICACELLCCARDPRE"),
        @Json(name = "AUTORIZZAZIONICCARDPRE")
        aUTORIZZAZIONICCARDPRE("AUTORIZZAZIONICCARDPRE"),
        @Json(name = "AUTORIZZAZIONICARTACONTO")
        aUTORIZZAZIONICARTACONTO("AUTORIZZAZIONICARTACONTO"),
        @Json(name = "MODIFICACELLCARTACONTO")
        mODIFICACELLCARTACONTO("MODIFICACELLCARTACONTO"),
        @Json(name = "MODIFICAEMAILCARTACONTO")
        mODIFICAEMAILCARTACONTO("MODIFICAEMAILCARTACONTO"),
        @Json(name = "STATOSERVIZICARTACONTO")
        sTATOSERVIZICARTACONTO("STATOSERVIZICARTACONTO"),
        @Json(name = "ESTRATTOCONTOCARTACONTO")
        eSTRATTOCONTOCARTACONTO("ESTRATTOCONTOCARTACONTO"),
        @Json(name = "STATOSERVIZICCARDPRE")
        sTATOSERVIZICCARDPRE("STATOSERVIZICCARDPRE"),
        @Json(name = "ESTRATTOCONTOCCARDPRE")
        eSTRATTOCONTOCCARDPRE("ESTRATTOCONTOCCARDPRE"),
        @Json(name = "RIMBORSOCCARDPRE")
        rIMBORSOCCARDPRE("RIMBORSOCCARDPRE"),
        @Json(name = "SECURECODECARTACONTO")
        sECURECODECARTACONTO("SECURECODECARTACONTO"),
        @Json(name = "SECURECODECCARDPRE")
        sECURECODECCARDPRE("SECURECODECCARDPRE"),
        @Json(name = "ATTIVAZIONECCARDPRE")
        aTTIVAZIONECCARDPRE("ATTIVAZIONECCARDPRE"),
        @Json(name = "ATTIVAZIONECARTACONTO")
        aTTIVAZIONECARTACONTO("ATTIVAZIONECARTACONTO"),
        /**
         * FORMULAWEEKENDCCARD without a suffix is its own code beside the STD and PRE forms that
         * follow. Each of these strings decodes only to itself.
         */
        @Json(name = "FORMULAWEEKENDCCARD")
        fORMULAWEEKENDCCARD("FORMULAWEEKENDCCARD"),
        @Json(name = "FORMULAWEEKENDCCARDSTD")
        fORMULAWEEKENDCCARDSTD("FORMULAWEEKENDCCARDSTD"),
        @Json(name = "FORMULAWEEKENDCCARDPRE")
        fORMULAWEEKENDCCARDPRE("FORMULAWEEKENDCCARDPRE"),
        @Json(name = "FORMULAWEEKENDCARTACONTO")
        fORMULAWEEKENDCARTACONTO("FORMULAWEEKENDCARTACONTO"),
        @Json(name = "POSTEPAY")
        pOSTEPAY("POSTEPAY"),
        @Json(name = "BODOMICILIATO")
        bODOMICILIATO("BODOMICILIATO"),
        @Json(name = "CARTABANCOMATMASSIMALI")
        cARTABANCOMATMASSIMALI("CARTABANCOMATMASSIMALI"),
        @Json(name = "CARTEECOMMERCE")
        cARTEECOMMERCE("CARTEECOMMERCE"),
        /**
         * Here the underscore-dropping rule gives cARTEECOMMERCEENROLLMENT. A new wire string
         * CARTEECOMMERCEENROLLMENT, without the underscore, would collide with this Kotlin name,
         * so such an addition would need a different constant name.
         */
        @Json(name = "CARTEECOMMERCE_ENROLLMENT")
        cARTEECOMMERCEENROLLMENT("CARTEECOMMERCE_ENROLLMENT"),
        @Json(name = "CARTEECOMMERCE_SBLOCCO")
        cARTEECOMMERCESBLOCCO("CARTEECOMMERCE_SBLOCCO"),
        @Json(name = "CARTECOOP")
        cARTECOOP("CARTECOOP"),
        @Json(name = "RICARICAAUTOMOVIMENTI")
        rICARICAAUTOMOVIMENTI("RICARICAAUTOMOVIMENTI"),
        @Json(name = "CARTABANCOMATPRIMAATT")
        cARTABANCOMATPRIMAATT("CARTABANCOMATPRIMAATT"),
        @Json(name = "RACCOMANDAZIONI")
        rACCOMANDAZIONI("RACCOMANDAZIONI"),
        @Json(name = "FIRMADIGITALE")
        fIRMADIGITALE("FIRMADIGITALE"),
        @Json(name = "FIRMADIGITALECTR")
        fIRMADIGITALECTR("FIRMADIGITALECTR"),
        @Json(name = "FINANZIAMENTIINFO")
        fINANZIAMENTIINFO("FINANZIAMENTIINFO"),
        @Json(name = "FINANZIAMENTISIMULAZIONE")
        fINANZIAMENTISIMULAZIONE("FINANZIAMENTISIMULAZIONE"),
        @Json(name = "MPLEXTRASI")
        mPLEXTRASI("MPLEXTRASI"),
        @Json(name = "FID130")
        fID130("FID130"),
        @Json(name = "BONIFICOITALIA")
        bONIFICOITALIA("BONIFICOITALIA"),
        @Json(name = "BONIFICOCARTACONTO")
        bONIFICOCARTACONTO("BONIFICOCARTACONTO"),
        @Json(name = "CONTOGIOCORICARICA")
        cONTOGIOCORICARICA("CONTOGIOCORICARICA"),
        @Json(name = "BONIFICOITALIAELENCO")
        bONIFICOITALIAELENCO("BONIFICOITALIAELENCO"),
        @Json(name = "IXVEBEX")
        ixveBex("IXVEBEX"),
        @Json(name = "IXVEBEX_ANNULLO")
        bONIFICOSEPAANNULLO("IXVEBEX_ANNULLO"),
        @Json(name = "BONIFICOFISCALE")
        bONIFICOFISCALE("BONIFICOFISCALE"),
        @Json(name = "BONIFICOFISCALE_ANNULLO")
        bONIFICOFISCALEANNULLO("BONIFICOFISCALE_ANNULLO"),
        @Json(name = "BONIFICOGIRO")
        bONIFICOGIRO("BONIFICOGIRO"),
        @Json(name = "BONIFICOGIRO_ANNULLO")
        bONIFICOGIROANNULLO("BONIFICOGIRO_ANNULLO"),
        @Json(name = "BONIFICOBIR")
        bONIFICOBIR("BONIFICOBIR"),
        /**
         * Mixed-case Kotlin name; only TALBELOR is read and written in JSON.
         */
        @Json(name = "TALBELOR")
        talbeLor("TALBELOR"),
        @Json(name = "BONIFICODEPOSITO")
        bONIFICODEPOSITO("BONIFICODEPOSITO"),
        @Json(name = "BONIFICODEPOSITO_ANNULLO")
        bONIFICODEPOSITOANNULLO("BONIFICODEPOSITO_ANNULLO"),
        @Json(name = "BONIFICODEPOSITOELENCO")
        bONIFICODEPOSITOELENCO("BONIFICODEPOSITOELENCO"),
        @Json(name = "CONTIPREDEFINITI")
        cONTIPREDEFINITI("CONTIPREDEFINITI"),
        /**
         * Another mixed-case Kotlin name; JSON carries BELVERA.
         */
        @Json(name = "BELVERA")
        belveRa("BELVERA"),
        /**
         * From here through the next three entries, the BELVERA_ wire strings map to Kotlin names
         * built from a different stem. For example, BELVERA_MODIFICA maps to
         * bONIFICORIPETITIVOMODIFICA. The suffix after the underscore carries over unchanged into
         * the Kotlin name.
         */
        @Json(name = "BELVERA_MODIFICA")
        bONIFICORIPETITIVOMODIFICA("BELVERA_MODIFICA"),
        @Json(name = "BELVERA_SOSPENDI")
        bONIFICORIPETITIVOSOSPENDI("BELVERA_SOSPENDI"),
        @Json(name = "BELVERA_REVOCA")
        bONIFICORIPETITIVOREVOCA("BELVERA_REVOCA"),
        @Json(name = "BELVERA_RIATTIVA")
        bONIFICORIPETITIVORIATTIVA("BELVERA_RIATTIVA"),
        @Json(name = "BOLLETTINOBANCARIO")
        bOLLETTINOBANCARIO("BOLLETTINOBANCARIO"),
        @Json(name = "BOLLETTINOBANCARIOSP")
        bOLLETTINOBANCARIOSP("BOLLETTINOBANCARIOSP"),
        @Json(name = "BOLLETTINOBANCARIOSP_ANNULLO")
        bOLLETTINOBANCARIOSPANNULLO("BOLLETTINOBANCARIOSP_ANNULLO"),
        @Json(name = "BOLLETTINOPOSTALE")
        bOLLETTINOPOSTALE("BOLLETTINOPOSTALE"),
        @Json(name = "BOLLETTINOPOSTALE_ANNULLO")
        bOLLETTINOPOSTALEANNULLO("BOLLETTINOPOSTALE_ANNULLO"),
        @Json(name = "BOLLETTINOPOSTALESSB")
        bOLLETTINOPOSTALESSB("BOLLETTINOPOSTALESSB"),
        @Json(name = "BOLLETTINOPOSTALESSB_ANNULLO")
        bOLLETTINOPOSTALESSBANNULLO("BOLLETTINOPOSTALESSB_ANNULLO"),
        @Json(name = "ELENCOFILIALI")
        eLENCOFILIALI("ELENCOFILIALI"),
        /**
         * An underscore inside the string, not only before a suffix, is dropped as well:
         * MOBILE_GIROCONTO becomes mOBILEGIROCONTO.
         */
        @Json(name = "MOBILE_GIROCONTO")
        mOBILEGIROCONTO("MOBILE_GIROCONTO"),
        @Json(name = "ANAGRAFICHE")
        aNAGRAFICHE("ANAGRAFICHE"),
        @Json(name = "ANAGRAFICHE_MODIFICA")
        aNAGRAFICHEMODIFICA("ANAGRAFICHE_MODIFICA"),
        @Json(name = "ANAGRAFICHEWL")
        aNAGRAFICHEWL("ANAGRAFICHEWL"),
        @Json(name = "ANAGRAFICHEWL_MODIFICA")
        aNAGRAFICHEWLMODIFICA("ANAGRAFICHEWL_MODIFICA"),
        @Json(name = "ANAGRAFICHE_ELIMINA")
        aNAGRAFICHEELIMINA("ANAGRAFICHE_ELIMINA"),
        @Json(name = "ANAGRAFICHE_DISPENSA")
        aNAGRAFICHEDISPENSA("ANAGRAFICHE_DISPENSA"),
        /**
         * Both underscores are dropped, so ANAGRAFICHE_DISPENSA_ANNULLO becomes
         * aNAGRAFICHEDISPENSAANNULLO. The wire string must keep both.
         */
        @Json(name = "ANAGRAFICHE_DISPENSA_ANNULLO")
        aNAGRAFICHEDISPENSAANNULLO("ANAGRAFICHE_DISPENSA_ANNULLO"),
        @Json(name = "ESTRATTOCONTODEPOSITOCAT")
        eSTRATTOCONTODEPOSITOCAT("ESTRATTOCONTODEPOSITOCAT"),
        @Json(name = "ESTRATTOCONTODEPOSITO")
        eSTRATTOCONTODEPOSITO("ESTRATTOCONTODEPOSITO"),
        @Json(name = "BONIFICOINFOCC")
        bONIFICOINFOCC("BONIFICOINFOCC"),
        @Json(name = "BONIFICOINFOCC_ANNULLO")
        bONIFICOINFOCCANNULLO("BONIFICOINFOCC_ANNULLO"),
        @Json(name = "BONIFICOVERSOAUTOGERMA")
        bONIFICOVERSOAUTOGERMA("BONIFICOVERSOAUTOGERMA"),
        /**
         * When a letter is followed by digits, only that first letter is lowercased: F24 gives
         * f24, and F24_ANNULLO below gives f24ANNULLO.
         */
        @Json(name = "F24")
        f24("F24"),
        @Json(name = "F24INFO")
        f24INFO("F24INFO"),
        @Json(name = "F24SP")
        f24SP("F24SP"),
        @Json(name = "F24SPINFO")
        f24SPINFO("F24SPINFO"),
        @Json(name = "F24STANDARD")
        f24STANDARD("F24STANDARD"),
        @Json(name = "F24SEMPLIFICATO")
        f24SEMPLIFICATO("F24SEMPLIFICATO"),
        @Json(name = "F24NONHB")
        f24NONHB("F24NONHB"),
        @Json(name = "F24ACCISE")
        f24ACCISE("F24ACCISE"),
        @Json(name = "F24DELEGHE")
        f24DELEGHE("F24DELEGHE"),
        /**
         * This cancel code and F24SP_ANNULLO next are independent constants. Nothing in the enum
         * ties either one to its base code, so any pairing of an operation with its cancellation
         * lives outside this type.
         */
        @Json(name = "F24_ANNULLO")
        f24ANNULLO("F24_ANNULLO"),
        @Json(name = "F24SP_ANNULLO")
        f24SPANNULLO("F24SP_ANNULLO"),
        @Json(name = "F24IDENTIFICATIVI")
        f24IDENTIFICATIVI("F24IDENTIFICATIVI"),
        @Json(name = "PAGMAV")
        pAGMAV("PAGMAV"),
        @Json(name = "PAGMAVSP")
        pAGMAVSP("PAGMAVSP"),
        @Json(name = "PAGMAVSP_ANNULLO")
        pAGMAVSPANNULLO("PAGMAVSP_ANNULLO"),
        @Json(name = "PAGRAV")
        pAGRAV("PAGRAV"),
        @Json(name = "PAGRAVSP")
        pAGRAVSP("PAGRAVSP"),
        @Json(name = "PAGRAVSP_ANNULLO")
        pAGRAVSPANNULLO("PAGRAVSP_ANNULLO"),
        @Json(name = "PAGRAI")
        pAGRAI("PAGRAI"),
        @Json(name = "PAGACI")
        pAGACI("PAGACI"),
        @Json(name = "PAGEFFETTI")
        pAGEFFETTI("PAGEFFETTI"),
        @Json(name = "UTENZEAPERTURA")
        uTENZEAPERTURA("UTENZEAPERTURA"),
        @Json(name = "MYBANK")
        mYBANK("MYBANK"),
        @Json(name = "MANDATISDDDISPO")
        mANDATISDDDISPO("MANDATISDDDISPO"),
        @Json(name = "RICARICATRASPORTI")
        rICARICATRASPORTI("RICARICATRASPORTI"),
        @Json(name = "RICARICACARTEPRIVATE")
        rICARICACARTEPRIVATE("RICARICACARTEPRIVATE"),
        @Json(name = "PAGAMENTOTRIBUTIFB")
        pAGAMENTOTRIBUTIFB("PAGAMENTOTRIBUTIFB"),
        @Json(name = "PAGTRIBUTI")
        pAGTRIBUTI("PAGTRIBUTI"),
        @Json(name = "TIMEDEPOSITIACQUISTO")
        tIMEDEPOSITIACQUISTO("TIMEDEPOSITIACQUISTO"),
        @Json(name = "TIMEDEPOSITIACQUISTO_ANNULLO")
        tIMEDEPOSITIACQUISTOANNULLO("TIMEDEPOSITIACQUISTO_ANNULLO"),
        @Json(name = "POSIZIONETITOLI")
        pOSIZIONETITOLI("POSIZIONETITOLI"),
        @Json(name = "TITOLISCADENZA")
        tITOLISCADENZA("TITOLISCADENZA"),
        @Json(name = "TITOLIMOVIMENTAZIONE")
        tITOLIMOVIMENTAZIONE("TITOLIMOVIMENTAZIONE"),
        @Json(name = "FONDIPRIMA")
        fONDIPRIMA("FONDIPRIMA"),
        @Json(name = "VENDITAFONDI")
        vENDITAFONDI("VENDITAFONDI"),
        @Json(name = "SOLOFONDIIN")
        sOLOFONDIIN("SOLOFONDIIN"),
        @Json(name = "SOLOSICAVDIS")
        sOLOSICAVDIS("SOLOSICAVDIS"),
        @Json(name = "SOLOSICAVIN")
        sOLOSICAVIN("SOLOSICAVIN"),
        @Json(name = "FONDIDISPO")
        fONDIDISPO("FONDIDISPO"),
        @Json(name = "FONDIINFO")
        fONDIINFO("FONDIINFO"),
        /**
         * The entries from here to ELENCO_ESEGUITI carry no family prefix, unlike most others.
         * Each is still matched as a whole string, so CONTROLLO and CONTROLLO_REVOCA are unrelated
         * as far as Moshi is concerned.
         */
        @Json(name = "CONTROLLO")
        cONTROLLO("CONTROLLO"),
        @Json(name = "ELENCO")
        eLENCO("ELENCO"),
        @Json(name = "CONTROLLO_REVOCA")
        cONTROLLOREVOCA("CONTROLLO_REVOCA"),
        @Json(name = "INSERIMENTO")
        iNSERIMENTO("INSERIMENTO"),
        @Json(name = "PARAMETRI")
        pARAMETRI("PARAMETRI"),
        @Json(name = "REVOCA")
        rEVOCA("REVOCA"),
        @Json(name = "ELENCO_ESEGUITI")
        eLENCOESEGUITI("ELENCO_ESEGUITI"),
        @Json(name = "LISTA_TITOLI")
        lISTATITOLI("LISTA_TITOLI"),
        @Json(name = "CONSULTA_PDF_KIID")
        cONSULTAPDFKIID("CONSULTA_PDF_KIID"),
        @Json(name = "TRADING")
        tRADING("TRADING"),
        @Json(name = "TRADING_ANNULLO")
        tRADINGANNULLO("TRADING_ANNULLO"),
        @Json(name = "TRADING_AL_MEGLIO")
        tRADINGALMEGLIO("TRADING_AL_MEGLIO"),
        @Json(name = "QUOTAZIONI")
        qUOTAZIONI("QUOTAZIONI"),
        @Json(name = "TRADINGNEW")
        tRADINGNEW("TRADINGNEW"),
        @Json(name = "TRADINGSSO")
        tRADINGSSO("TRADINGSSO"),
        @Json(name = "TITOLIASSET")
        tITOLIASSET("TITOLIASSET"),
        @Json(name = "TITOLIANALISI")
        tITOLIANALISI("TITOLIANALISI"),
        @Json(name = "TITOLITIPOLOGIA")
        tITOLITIPOLOGIA("TITOLITIPOLOGIA"),
        @Json(name = "POSIZIONEGLOBALEINVESTIMENTI")
        pOSIZIONEGLOBALEINVESTIMENTI("POSIZIONEGLOBALEINVESTIMENTI"),
        @Json(name = "SOLOFONDIDIS")
        sOLOFONDIDIS("SOLOFONDIDIS"),
        /**
         * Dropping the underscore joins the trailing digit to the word, so EXTERNALLINKFRAME_1
         * becomes eXTERNALLINKFRAME1. EXTERNALLINKNOFRAME_1 next becomes eXTERNALLINKNOFRAME1. The
         * plain EXTERNALLINK further on has no digit.
         */
        @Json(name = "EXTERNALLINKFRAME_1")
        eXTERNALLINKFRAME1("EXTERNALLINKFRAME_1"),
        @Json(name = "EXTERNALLINKNOFRAME_1")
        eXTERNALLINKNOFRAME1("EXTERNALLINKNOFRAME_1"),
        @Json(name = "EXTERNALLINK")
        eXTERNALLINK("EXTERNALLINK"),
        @Json(name = "QUESTIONARIOMIFID")
        qUESTIONARIOMIFID("QUESTIONARIOMIFID"),
        @Json(name = "PCT")
        pCT("PCT"),
        @Json(name = "GPMGPF")
        gPMGPF("GPMGPF"),
        @Json(name = "GPMGPFEXTRASI")
        gPMGPFEXTRASI("GPMGPFEXTRASI"),
        @Json(name = "VISUALIZZAZIONEGPM")
        vISUALIZZAZIONEGPM("VISUALIZZAZIONEGPM"),
        @Json(name = "GPMBANCAASS")
        gPMBANCAASS("GPMBANCAASS"),
        @Json(name = "POLIZZEBANCAASS")
        pOLIZZEBANCAASS("POLIZZEBANCAASS"),
        @Json(name = "GPMDATITERZI")
        gPMDATITERZI("GPMDATITERZI"),
        @Json(name = "INFOSCADENZIERE")
        iNFOSCADENZIERE("INFOSCADENZIERE"),
        @Json(name = "FONDIPAC")
        fONDIPAC("FONDIPAC"),
        @Json(name = "PORTAFOGLIOVIRTUALE")
        pORTAFOGLIOVIRTUALE("PORTAFOGLIOVIRTUALE"),
        /**
         * A digit after the first letter leaves the rest unchanged: P2PACCOUNT becomes p2PACCOUNT,
         * with only the leading P lowercased.
         */
        @Json(name = "P2PACCOUNT")
        p2PACCOUNT("P2PACCOUNT"),
        @Json(name = "P2PGESTIONEACCOUNT")
        p2PGESTIONEACCOUNT("P2PGESTIONEACCOUNT"),
        @Json(name = "P2PTRANSACTION")
        p2PTRANSACTION("P2PTRANSACTION"),
        @Json(name = "P2PELENCO")
        p2PELENCO("P2PELENCO"),
        @Json(name = "JIFFYTRANSACTION")
        jIFFYTRANSACTION("JIFFYTRANSACTION"),
        @Json(name = "JIFFYELENCO")
        jIFFYELENCO("JIFFYELENCO"),
        @Json(name = "JIFFYACCOUNT")
        jIFFYACCOUNT("JIFFYACCOUNT"),
        @Json(name = "JIFFYRAPPORTI")
        jIFFYRAPPORTI("JIFFYRAPPORTI"),
        @Json(name = "JIFFYP2BACCOUNT")
        jIFFYP2BACCOUNT("JIFFYP2BACCOUNT"),
        @Json(name = "EBILLING")
        eBILLING("EBILLING"),
        @Json(name = "FILIALEVIRTUALE")
        fILIALEVIRTUALE("FILIALEVIRTUALE"),
        @Json(name = "FILIALEVIRTUALENEW")
        fILIALEVIRTUALENEW("FILIALEVIRTUALENEW"),
        /**
         * The base code and its _ANNULLO form here, and the NEW pair next, are four separate
         * constants. An operation and its cancellation are not paired inside the enum.
         */
        @Json(name = "FILIALEVIRTUALE_ANNULLO")
        fILIALEVIRTUALEANNULLO("FILIALEVIRTUALE_ANNULLO"),
        @Json(name = "FILIALEVIRTUALENEW_ANNULLO")
        fILIALEVIRTUALENEWANNULLO("FILIALEVIRTUALENEW_ANNULLO"),
        @Json(name = "SSOCARTASI")
        sSOCARTASI("SSOCARTASI"),
        @Json(name = "SSOKEYCLIENT")
        sSOKEYCLIENT("SSOKEYCLIENT"),
        @Json(name = "MOVIMENTIPOS")
        mOVIMENTIPOS("MOVIMENTIPOS"),
        @Json(name = "FIRMABIO")
        fIRMABIO("FIRMABIO"),
        @Json(name = "GESTIONEPATRIMONIALE")
        gESTIONEPATRIMONIALE("GESTIONEPATRIMONIALE"),
        @Json(name = "PATRIMONIOPOLIZZE")
        pATRIMONIOPOLIZZE("PATRIMONIOPOLIZZE"),
        @Json(name = "CONTOONLINEBANCOMAT")
        cONTOONLINEBANCOMAT("CONTOONLINEBANCOMAT"),
        @Json(name = "CONTOONLINEBANCOMATELENCO")
        cONTOONLINEBANCOMATELENCO("CONTOONLINEBANCOMATELENCO"),
        @Json(name = "CONTOONLINECARTACONTO")
        cONTOONLINECARTACONTO("CONTOONLINECARTACONTO"),
        @Json(name = "CONTOONLINECARTACONTOELENCO")
        cONTOONLINECARTACONTOELENCO("CONTOONLINECARTACONTOELENCO"),
        @Json(name = "SSOSERVIZIRIBES")
        sSOSERVIZIRIBES("SSOSERVIZIRIBES"),
        @Json(name = "RICARICARIBES")
        rICARICARIBES("RICARICARIBES"),
        @Json(name = "CONSULENZA")
        cONSULENZA("CONSULENZA"),
        @Json(name = "SSOSERVIZICITTADINO")
        sSOSERVIZICITTADINO("SSOSERVIZICITTADINO"),
        @Json(name = "SSOSERVIZIBUCAP")
        sSOSERVIZIBUCAP("SSOSERVIZIBUCAP"),
        @Json(name = "CONCESSIONARIFATTURE")
        cONCESSIONARIFATTURE("CONCESSIONARIFATTURE"),
        @Json(name = "CONCESSIONARIFINANZIAMENTI")
        cONCESSIONARIFINANZIAMENTI("CONCESSIONARIFINANZIAMENTI"),
        @Json(name = "CONCESSIONARIPAGAMENTO")
        cONCESSIONARIPAGAMENTO("CONCESSIONARIPAGAMENTO"),
        @Json(name = "CONCESSIONARIEROGFIN")
        cONCESSIONARIEROGFIN("CONCESSIONARIEROGFIN"),
        @Json(name = "CONCESSIONARIAGENZIA")
        cONCESSIONARIAGENZIA("CONCESSIONARIAGENZIA"),
        @Json(name = "VENDITAPRESTITICREDI")
        vENDITAPRESTITICREDI("VENDITAPRESTITICREDI"),
        @Json(name = "VENDITAPRESTITIDISPO")
        vENDITAPRESTITIDISPO("VENDITAPRESTITIDISPO"),
        @Json(name = "VENDITAPRESTITICOFIDIS")
        vENDITAPRESTITICOFIDIS("VENDITAPRESTITICOFIDIS"),
        @Json(name = "SUDTIROLPASS")
        sUDTIROLPASS("SUDTIROLPASS"),
        @Json(name = "PAGOBANCOMAT")
        pAGOBANCOMAT("PAGOBANCOMAT"),
        @Json(name = "MARKETPLACE")
        mARKETPLACE("MARKETPLACE"),
        @Json(name = "CPAYMENT_BUYER")
        cPAYMENTBUYER("CPAYMENT_BUYER"),
        @Json(name = "CPAYMENT_SELLER")
        cPAYMENTSELLER("CPAYMENT_SELLER"),
        @Json(name = "CPAYMENT_MOVIMENTI")
        cPAYMENTMOVIMENTI("CPAYMENT_MOVIMENTI"),
        @Json(name = "SSOVENDITAORO")
        sSOVENDITAORO("SSOVENDITAORO"),
        @Json(name = "VENDITAORO")
        vENDITAORO("VENDITAORO"),
        @Json(name = "VENDITAPLACCHETTE")
        vENDITAPLACCHETTE("VENDITAPLACCHETTE"),
        @Json(name = "VENDITAOROVERO")
        vENDITAOROVERO("VENDITAOROVERO"),
        @Json(name = "SSOZURICH")
        sSOZURICH("SSOZURICH"),
        @Json(name = "SSOFILIALEVIRTUALE")
        sSOFILIALEVIRTUALE("SSOFILIALEVIRTUALE"),
        @Json(name = "SSOARCAFONDI")
        sSOARCAFONDI("SSOARCAFONDI"),
        @Json(name = "PFP")
        pFP("PFP"),
        @Json(name = "NUOVOCONTO")
        nUOVOCONTO("NUOVOCONTO"),
        @Json(name = "NUOVOCONTODEPOSITO")
        nUOVOCONTODEPOSITO("NUOVOCONTODEPOSITO"),
        @Json(name = "NUOVALINEAVINCOLATA")
        nUOVALINEAVINCOLATA("NUOVALINEAVINCOLATA"),
        @Json(name = "NUOVACARTA")
        nUOVACARTA("NUOVACARTA"),
        @Json(name = "NUOVODEPOSITOTITOLI")
        nUOVODEPOSITOTITOLI("NUOVODEPOSITOTITOLI"),
        @Json(name = "NUOVIFONDI")
        nUOVIFONDI("NUOVIFONDI"),
        @Json(name = "NUOVOMUTUO")
        nUOVOMUTUO("NUOVOMUTUO"),
        @Json(name = "NUOVOFINANZIAMENTO")
        nUOVOFINANZIAMENTO("NUOVOFINANZIAMENTO"),
        @Json(name = "NUOVAASSICURAZIONE")
        nUOVAASSICURAZIONE("NUOVAASSICURAZIONE"),
        @Json(name = "FRONTENDMOBILE")
        fRONTENDMOBILE("FRONTENDMOBILE"),
        /**
         * The ECLASS entries are listed in the order 5, 4, 1, 3, 2, so their ordinals do not
         * follow the digit. ECLASS5 has a lower ordinal than ECLASS1. Code must not derive the
         * number from position.
         */
        @Json(name = "ECLASS5")
        eCLASS5("ECLASS5"),
        @Json(name = "INFOCAME")
        iNFOCAME("INFOCAME"),
        @Json(name = "ECLASS4")
        eCLASS4("ECLASS4"),
        @Json(name = "ECLASS1")
        eCLASS1("ECLASS1"),
        @Json(name = "ECLASS3")
        eCLASS3("ECLASS3"),
        @Json(name = "ECLASS2")
        eCLASS2("ECLASS2"),
        @Json(name = "CALENDARIO")
        cALENDARIO("CALENDARIO"),
        @Json(name = "PAYPAL")
        pAYPAL("PAYPAL"),
        @Json(name = "RICARICAPAYPAL")
        rICARICAPAYPAL("RICARICAPAYPAL"),
        @Json(name = "PAGAMENTIPAYPAL")
        pAGAMENTIPAYPAL("PAGAMENTIPAYPAL"),
        @Json(name = "GOAL")
        gOAL("GOAL"),
        @Json(name = "CARTEDICREDITO")
        cARTEDICREDITO("CARTEDICREDITO"),
        @Json(name = "CARTEDIDEBITO")
        cARTEDIDEBITO("CARTEDIDEBITO"),
        @Json(name = "MASTERCARDSECURECODE")
        mASTERCARDSECURECODE("MASTERCARDSECURECODE"),
        @Json(name = "STORICOORDINI")
        sTORICOORDINI("STORICOORDINI"),
        @Json(name = "ANALISIPERFORMANCE")
        aNALISIPERFORMANCE("ANALISIPERFORMANCE"),
        @Json(name = "GENERICO")
        gENERICO("GENERICO"),
        @Json(name = "OTP")
        oTP("OTP"),
        @Json(name = "INIZIALIZZAPSW")
        iNIZIALIZZAPSW("INIZIALIZZAPSW"),
        @Json(name = "MUTUI")
        mUTUI("MUTUI"),
        @Json(name = "ANATOCISMO")
        aNATOCISMO("ANATOCISMO"),
        @Json(name = "RICARICACELLULARE")
        rICARICACELLULARE("RICARICACELLULARE"),
        /**
         * SSOVENDITAPRODOTTI without a suffix is distinct from the numbered SSOVENDITAPRODOTTI01
         * onward further down. Each must be sent exactly as listed.
         */
        @Json(name = "SSOVENDITAPRODOTTI")
        sSOVENDITAPRODOTTI("SSOVENDITAPRODOTTI"),
        @Json(name = "COMUNICAZIONIINFO")
        cOMUNICAZIONIINFO("COMUNICAZIONIINFO"),
        @Json(name = "COMUNICAZIONICANALE")
        cOMUNICAZIONICANALE("COMUNICAZIONICANALE"),
        @Json(name = "SMSACQUISTO")
        sMSACQUISTO("SMSACQUISTO"),
        @Json(name = "LOGIN")
        lOGIN("LOGIN"),
        @Json(name = "SMSALERTNEW")
        sMSALERTNEW("SMSALERTNEW"),
        @Json(name = "MODIFICAPASSWORD")
        mODIFICAPASSWORD("MODIFICAPASSWORD"),
        @Json(name = "CREDENZIALIBLOCCO")
        cREDENZIALIBLOCCO("CREDENZIALIBLOCCO"),
        @Json(name = "AUTOSBLOCCO")
        aUTOSBLOCCO("AUTOSBLOCCO"),
        @Json(name = "DATIPERSONALI")
        dATIPERSONALI("DATIPERSONALI"),
        @Json(name = "DATIPERSONALICOMPLETI")
        dATIPERSONALICOMPLETI("DATIPERSONALICOMPLETI"),
        @Json(name = "ONECLICK")
        oNECLICK("ONECLICK"),
        @Json(name = "ONECLICK_AGGIORNA")
        oNECLICKAGGIORNA("ONECLICK_AGGIORNA"),
        @Json(name = "DISPORAPIDE")
        dISPORAPIDE("DISPORAPIDE"),
        @Json(name = "HOMEPAGE")
        hOMEPAGE("HOMEPAGE"),
        @Json(name = "CREDENZIALI")
        cREDENZIALI("CREDENZIALI"),
        @Json(name = "RAPPORTIUTENTE")
        rAPPORTIUTENTE("RAPPORTIUTENTE"),
        @Json(name = "RAPPORTIDEFAULT")
        rAPPORTIDEFAULT("RAPPORTIDEFAULT"),
        @Json(name = "LIMITIOPERATIVI")
        lIMITIOPERATIVI("LIMITIOPERATIVI"),
        @Json(name = "NEWS")
        nEWS("NEWS"),
        @Json(name = "LISTAMESSAGGIUTENTE")
        lISTAMESSAGGIUTENTE("LISTAMESSAGGIUTENTE"),
        @Json(name = "MANUALI")
        mANUALI("MANUALI"),
        @Json(name = "HELP")
        hELP("HELP"),
        @Json(name = "RICERCAATM")
        rICERCAATM("RICERCAATM"),
        @Json(name = "RIEPILOGOSALDI")
        rIEPILOGOSALDI("RIEPILOGOSALDI"),
        /**
         * Related codes are not kept together. This cancel variant sits far from the other
         * BELVERA entries, and so do several other _ANNULLO codes. Searching by text is
         * more reliable than reading the list by family.
         */
        @Json(name = "BELVERA_ANNULLO")
        bONIFICORIPETITIVOANNULLO("BELVERA_ANNULLO"),
        @Json(name = "FILIALEVIRTUALEADMINNEW")
        fILIALEVIRTUALEADMINNEW("FILIALEVIRTUALEADMINNEW"),
        @Json(name = "MIGRAZIONECONTRATTO")
        mIGRAZIONECONTRATTO("MIGRAZIONECONTRATTO"),
        @Json(name = "NUOVOCONTRATTO")
        nUOVOCONTRATTO("NUOVOCONTRATTO"),
        @Json(name = "REINVIOMAILUTENTE")
        rEINVIOMAILUTENTE("REINVIOMAILUTENTE"),
        @Json(name = "STAMPABOLLFRECCIA")
        sTAMPABOLLFRECCIA("STAMPABOLLFRECCIA"),
        @Json(name = "IMPEDISCIACCESSO")
        iMPEDISCIACCESSO("IMPEDISCIACCESSO"),
        /**
         * Mixed-case Kotlin name; JSON carries ALBELIA.
         */
        @Json(name = "ALBELIA")
        albeLia("ALBELIA"),
        @Json(name = "SSOSITOESTERNO")
        sSOSITOESTERNO("SSOSITOESTERNO"),
        @Json(name = "DATIANAGRAFICIDB")
        dATIANAGRAFICIDB("DATIANAGRAFICIDB"),
        @Json(name = "DATIANAGRAFICIDB_LETTURA")
        dATIANAGRAFICIDBLETTURA("DATIANAGRAFICIDB_LETTURA"),
        @Json(name = "TRADINGESEGUITI")
        tRADINGESEGUITI("TRADINGESEGUITI"),
        @Json(name = "PROFILOTRADING")
        pROFILOTRADING("PROFILOTRADING"),
        @Json(name = "CARTEELIMINA")
        cARTEELIMINA("CARTEELIMINA"),
        @Json(name = "SSOFIRDO")
        sSOFIRDO("SSOFIRDO"),
        @Json(name = "SSOFINDOMESTIC")
        sSOFINDOMESTIC("SSOFINDOMESTIC"),
        @Json(name = "SSOFCABANK")
        sSOFCABANK("SSOFCABANK"),
        @Json(name = "SSOVOTAZIONESOCI")
        sSOVOTAZIONESOCI("SSOVOTAZIONESOCI"),
        @Json(name = "SSOEUROP")
        sSOEUROP("SSOEUROP"),
        @Json(name = "SSOMODULISTICA")
        sSOMODULISTICA("SSOMODULISTICA"),
        @Json(name = "COBROWSE")
        cOBROWSE("COBROWSE"),
        @Json(name = "SSOSAMSUNG")
        sSOSAMSUNG("SSOSAMSUNG"),
        @Json(name = "SNAP")
        sNAP("SNAP"),
        @Json(name = "CARDLESS")
        cARDLESS("CARDLESS"),
        @Json(name = "PRELIEVOCARDLESS")
        pRELIEVOCARDLESS("PRELIEVOCARDLESS"),
        @Json(name = "CCARDATTIVAZIONE")
        cCARDATTIVAZIONE("CCARDATTIVAZIONE"),
        @Json(name = "CCARDSECURECODE")
        cCARDSECURECODE("CCARDSECURECODE"),
        @Json(name = "QUESTIONARIOMIFIDDISPO")
        qUESTIONARIOMIFIDDISPO("QUESTIONARIOMIFIDDISPO"),
        @Json(name = "LIMITIOPERATIVIDISPO")
        lIMITIOPERATIVIDISPO("LIMITIOPERATIVIDISPO"),
        /**
         * Twenty-five numbered entries run from here, 01 through 25, each with a two-digit suffix.
         * Matching is exact, so a JSON value ending in 1 instead of 01 decodes to none of them.
         */
        @Json(name = "SSOVENDITAPRODOTTI01")
        sSOVENDITAPRODOTTI01("SSOVENDITAPRODOTTI01"),
        @Json(name = "SSOVENDITAPRODOTTI02")
        sSOVENDITAPRODOTTI02("SSOVENDITAPRODOTTI02"),
        @Json(name = "SSOVENDITAPRODOTTI03")
        sSOVENDITAPRODOTTI03("SSOVENDITAPRODOTTI03"),
        @Json(name = "SSOVENDITAPRODOTTI04")
        sSOVENDITAPRODOTTI04("SSOVENDITAPRODOTTI04"),
        @Json(name = "SSOVENDITAPRODOTTI05")
        sSOVENDITAPRODOTTI05("SSOVENDITAPRODOTTI05"),
        @Json(name = "SSOVENDITAPRODOTTI06")
        sSOVENDITAPRODOTTI06("SSOVENDITAPRODOTTI06"),
        @Json(name = "SSOVENDITAPRODOTTI07")
        sSOVENDITAPRODOTTI07("SSOVENDITAPRODOTTI07"),
        @Json(name = "SSOVENDITAPRODOTTI08")
        sSOVENDITAPRODOTTI08("SSOVENDITAPRODOTTI08"),
        @Json(name = "SSOVENDITAPRODOTTI09")
        sSOVENDITAPRODOTTI09("SSOVENDITAPRODOTTI09"),
        @Json(name = "SSOVENDITAPRODOTTI10")
        sSOVENDITAPRODOTTI10("SSOVENDITAPRODOTTI10"),
        @Json(name = "SSOVENDITAPRODOTTI11")
        sSOVENDITAPRODOTTI11("SSOVENDITAPRODOTTI11"),
        @Json(name = "SSOVENDITAPRODOTTI12")
        sSOVENDITAPRODOTTI12("SSOVENDITAPRODOTTI12"),
        @Json(name = "SSOVENDITAPRODOTTI13")
        sSOVENDITAPRODOTTI13("SSOVENDITAPRODOTTI13"),
        @Json(name = "SSOVENDITAPRODOTTI14")
        sSOVENDITAPRODOTTI14("SSOVENDITAPRODOTTI14"),
        @Json(name = "SSOVENDITAPRODOTTI15")
        sSOVENDITAPRODOTTI15("SSOVENDITAPRODOTTI15"),
        @Json(name = "SSOVENDITAPRODOTTI16")
        sSOVENDITAPRODOTTI16("SSOVENDITAPRODOTTI16"),
        @Json(name = "SSOVENDITAPRODOTTI17")
        sSOVENDITAPRODOTTI17("SSOVENDITAPRODOTTI17"),
        @Json(name = "SSOVENDITAPRODOTTI18")
        sSOVENDITAPRODOTTI18("SSOVENDITAPRODOTTI18"),
        @Json(name = "SSOVENDITAPRODOTTI19")
        sSOVENDITAPRODOTTI19("SSOVENDITAPRODOTTI19"),
        @Json(name = "SSOVENDITAPRODOTTI20")
        sSOVENDITAPRODOTTI20("SSOVENDITAPRODOTTI20"),
        @Json(name = "SSOVENDITAPRODOTTI21")
        sSOVENDITAPRODOTTI21("SSOVENDITAPRODOTTI21"),
        @Json(name = "SSOVENDITAPRODOTTI22")
        sSOVENDITAPRODOTTI22("SSOVENDITAPRODOTTI22"),
        @Json(name = "SSOVENDITAPRODOTTI23")
        sSOVENDITAPRODOTTI23("SSOVENDITAPRODOTTI23"),
        @Json(name = "SSOVENDITAPRODOTTI24")
        sSOVENDITAPRODOTTI24("SSOVENDITAPRODOTTI24"),
        @Json(name = "SSOVENDITAPRODOTTI25")
        sSOVENDITAPRODOTTI25("SSOVENDITAPRODOTTI25"),
        /**
         * The eight TIPOCLIENTE entries use single-digit suffixes, 1 through 8, unlike the
         * two-digit suffixes above. The two numbering styles cannot be mixed when a wire string is
         * built.
         */
        @Json(name = "TIPOCLIENTE1")
        tIPOCLIENTE1("TIPOCLIENTE1"),
        @Json(name = "TIPOCLIENTE2")
        tIPOCLIENTE2("TIPOCLIENTE2"),
        @Json(name = "TIPOCLIENTE3")
        tIPOCLIENTE3("TIPOCLIENTE3"),
        @Json(name = "TIPOCLIENTE4")
        tIPOCLIENTE4("TIPOCLIENTE4"),
        @Json(name = "TIPOCLIENTE5")
        tIPOCLIENTE5("TIPOCLIENTE5"),
        @Json(name = "TIPOCLIENTE6")
        tIPOCLIENTE6("TIPOCLIENTE6"),
        @Json(name = "TIPOCLIENTE7")
        tIPOCLIENTE7("TIPOCLIENTE7"),
        @Json(name = "TIPOCLIENTE8")
        tIPOCLIENTE8("TIPOCLIENTE8"),
        @Json(name = "FINANZIAMENTIOCS")
        fINANZIAMENTIOCS("FINANZIAMENTIOCS"),
        /**
         * This wire string spells TIMEDEPOSITACQUISTOCAT, while the cancel entry next and
         * TIMEDEPOSITIACQUISTO earlier use DEPOSITI. Both spellings occur across these entries,
         * and each constant matches only its own spelling, character for character.
         */
        @Json(name = "TIMEDEPOSITACQUISTOCAT")
        tIMEDEPOSITACQUISTOCAT("TIMEDEPOSITACQUISTOCAT"),
        @Json(name = "TIMEDEPOSITIACQUISTOCAT_ANNULLO")
        tIMEDEPOSITIACQUISTOCATANNULLO("TIMEDEPOSITIACQUISTOCAT_ANNULLO"),
        /**
         * FONDI_RIMBORSO and the two FONDI_ entries after it use an underscore, unlike FONDIDISPO
         * and FONDIINFO earlier. The Kotlin names lose the underscore, but the wire strings keep
         * it.
         */
        @Json(name = "FONDI_RIMBORSO")
        fONDIRIMBORSO("FONDI_RIMBORSO"),
        @Json(name = "FONDI_SWITCH")
        fONDISWITCH("FONDI_SWITCH"),
        @Json(name = "FONDI_VERSAMENTO")
        fONDIVERSAMENTO("FONDI_VERSAMENTO"),
        @Json(name = "ELENCOPAGAMENTI")
        eLENCOPAGAMENTI("ELENCOPAGAMENTI"),
        @Json(name = "TOKENSOFTWAREENROLLMENT")
        tOKENSOFTWAREENROLLMENT("TOKENSOFTWAREENROLLMENT"),
        /**
         * The CARTEDB_ family keeps underscores on the wire. For example, CARTEDB_DEBIT_ENROLL has
         * two underscores and maps to cARTEDBDEBITENROLL.
         */
        @Json(name = "CARTEDB")
        cARTEDB("CARTEDB"),
        @Json(name = "CARTEDB_SMSALERT")
        cARTEDBSMSALERT("CARTEDB_SMSALERT"),
        @Json(name = "CARTEDB_RIPRISTINO")
        cARTEDBRIPRISTINO("CARTEDB_RIPRISTINO"),
        @Json(name = "CARTEDB_CAMBIOMODALITA")
        cARTEDBCAMBIOMODALITA("CARTEDB_CAMBIOMODALITA"),
        @Json(name = "CARTEDB_CAMBIOCOORDINATE")
        cARTEDBCAMBIOCOORDINATE("CARTEDB_CAMBIOCOORDINATE"),
        @Json(name = "CARTEDB_AUMENTOFIDO")
        cARTEDBAUMENTOFIDO("CARTEDB_AUMENTOFIDO"),
        @Json(name = "CARTEDB_NORMESMSALERT")
        cARTEDBNORMESMSALERT("CARTEDB_NORMESMSALERT"),
        @Json(name = "CARTEDB_CODICEACQUISTOONLINE")
        cARTEDBCODICEACQUISTOONLINE("CARTEDB_CODICEACQUISTOONLINE"),
        @Json(name = "CARTEDB_DEBIT")
        cARTEDBDEBIT("CARTEDB_DEBIT"),
        @Json(name = "CARTEDB_DEBIT_ENROLL")
        cARTEDBDEBITENROLL("CARTEDB_DEBIT_ENROLL"),
        @Json(name = "CARTEDB_DEBIT_GLOBAL")
        cARTEDBDEBITGLOBAL("CARTEDB_DEBIT_GLOBAL"),
        @Json(name = "CARTEDB_DEBIT_TRANS")
        cARTEDBDEBITTRANS("CARTEDB_DEBIT_TRANS"),
        /**
         * POSIZIONEGLOBALEDB and POSIZIONEGLOBALEINVESTIMENTI earlier share a prefix but are
         * separate codes. Decoding one never produces the other.
         */
        @Json(name = "POSIZIONEGLOBALEDB")
        pOSIZIONEGLOBALEDB("POSIZIONEGLOBALEDB"),
        @Json(name = "INQUIRYASSEGNIVERSATI")
        iNQUIRYASSEGNIVERSATI("INQUIRYASSEGNIVERSATI"),
        /**
         * Mixed-case Kotlin name; JSON carries CYTENIX.
         */
        @Json(name = "CYTENIX")
        cyteNix("CYTENIX"),
        @Json(name = "ADEGUATAVERIFICA")
        aDEGUATAVERIFICA("ADEGUATAVERIFICA"),
        @Json(name = "CARTACONTODISPOCATEGORIE")
        cARTACONTODISPOCATEGORIE("CARTACONTODISPOCATEGORIE"),
        @Json(name = "INSTANTINSURANCE")
        iNSTANTINSURANCE("INSTANTINSURANCE"),
        @Json(name = "WIDGET")
        wIDGET("WIDGET"),
        @Json(name = "SELFRESETUTENTE")
        sELFRESETUTENTE("SELFRESETUTENTE"),
        @Json(name = "ROBOADVISORY")
        rOBOADVISORY("ROBOADVISORY"),
        @Json(name = "DATIANAGRAFICI")
        dATIANAGRAFICI("DATIANAGRAFICI"),
        @Json(name = "DATIAGGIUNTIVI")
        dATIAGGIUNTIVI("DATIAGGIUNTIVI"),
        @Json(name = "PROTECTIONMOUNTAIN")
        pROTECTIONMOUNTAIN("PROTECTIONMOUNTAIN"),
        @Json(name = "PERTE")
        pERTE("PERTE"),
        @Json(name = "ESTRATTOCONTOITALIADEPOSITO")
        eSTRATTOCONTOITALIADEPOSITO("ESTRATTOCONTOITALIADEPOSITO"),
        @Json(name = "PSD2ATTIVA")
        pSD2ATTIVA("PSD2ATTIVA"),
        @Json(name = "PSD2PISP")
        pSD2PISP("PSD2PISP"),
        /**
         * The last constant has no trailing comma or semicolon, which is valid only because the
         * enum body declares nothing after its constants. Adding a property or function to
         * Funzione requires a semicolon after the final entry.
         */
        @Json(name = "FIRMADIGITALEALIASLAB")
        fIRMADIGITALEALIASLAB("FIRMADIGITALEALIASLAB")
    }
}
