package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

/**
 * Plain data holder in which every field is nullable and defaults to null, so an instance can be
 * built from any subset of the four values. Callers must handle each field being null on its own.
 * Being a data class, equals and hashCode compare all four fields, so two instances built with no
 * arguments are equal, and so are two with the same codes and funzione. copy() changes one field
 * and keeps the others.
 */
@s(generateAdapter = true)
data class DisposizioneVirtualeChiave(
    @q(name = "codiceIstituto")
    val codiceIstituto: Int? = null,
    @q(name = "codiceUtente")
    val codiceUtente: String? = null,
    @q(name = "funzione")
    val funzione: Funzione? = null,
    @q(name = "codiceDisposizione")
    val codiceDisposizione: String? = null
) {
    enum class Funzione(val value: String) {
        /**
         * The constant name is derived from the text: the first character is lowercased, the rest
         * is kept, and underscores are dropped. For example, "ESTRATTOCONTOITALIA" becomes
         * eSTRATTOCONTOITALIA. Since no constant name equals its text, Enum.valueOf or the name
         * property will never produce or accept the text itself. Compare against value when you
         * need it.
         */
        @q(name = "ESTRATTOCONTOITALIA")
        eSTRATTOCONTOITALIA("ESTRATTOCONTOITALIA"),
        @q(name = "ASSEGNIITALIASITUAZIONE")
        aSSEGNIITALIASITUAZIONE("ASSEGNIITALIASITUAZIONE"),
        @q(name = "UTENZESITUAZIONE")
        uTENZESITUAZIONE("UTENZESITUAZIONE"),
        @q(name = "CONDIZIONI")
        cONDIZIONI("CONDIZIONI"),
        @q(name = "BILANCIOFAMILIARESINTETICO")
        bILANCIOFAMILIARESINTETICO("BILANCIOFAMILIARESINTETICO"),
        @q(name = "BILANCIOFAMILIARESEMPLIFICATO")
        bILANCIOFAMILIARESEMPLIFICATO("BILANCIOFAMILIARESEMPLIFICATO"),
        @q(name = "BILANCIOFAMILIAREPERSONALIZZATO")
        bILANCIOFAMILIAREPERSONALIZZATO("BILANCIOFAMILIAREPERSONALIZZATO"),
        @q(name = "MANDATISDDINFO")
        mANDATISDDINFO("MANDATISDDINFO"),
        @q(name = "SALDODEPOSITO")
        sALDODEPOSITO("SALDODEPOSITO"),
        @q(name = "ESTRATTOCONTOESTERO")
        eSTRATTOCONTOESTERO("ESTRATTOCONTOESTERO"),
        @q(name = "ASSEGNIESTEROSITUAZIONE")
        aSSEGNIESTEROSITUAZIONE("ASSEGNIESTEROSITUAZIONE"),
        @q(name = "ESTRATTOCONTOESTEROCARTA")
        eSTRATTOCONTOESTEROCARTA("ESTRATTOCONTOESTEROCARTA"),
        @q(name = "ESTRATTOCONTOCATEGORIE")
        eSTRATTOCONTOCATEGORIE("ESTRATTOCONTOCATEGORIE"),
        @q(name = "MANDATISDDINFOCAT")
        mANDATISDDINFOCAT("MANDATISDDINFOCAT"),
        /**
         * Entries whose text contains underscores lose them in the identifier.
         * "MANDATISDDDISPO_ANNULLO" becomes mANDATISDDDISPOANNULLO, so the constant name also
         * differs from the text in length. A new code that differs from an existing one only by
         * underscores, such as "A_B" beside "AB", would map to the same identifier. It would need
         * a different constant name even though the text is distinct.
         */
        @q(name = "MANDATISDDDISPO_ANNULLO")
        mANDATISDDDISPOANNULLO("MANDATISDDDISPO_ANNULLO"),
        @q(name = "CARTACONTO")
        cARTACONTO("CARTACONTO"),
        @q(name = "DEPOSITIRISPARMIO")
        dEPOSITIRISPARMIO("DEPOSITIRISPARMIO"),
        @q(name = "CARTEAMEX")
        cARTEAMEX("CARTEAMEX"),
        @q(name = "GESTIONECONSENSIPSD2")
        gESTIONECONSENSIPSD2("GESTIONECONSENSIPSD2"),
        @q(name = "DEPOSPAR")
        dEPOSPAR("DEPOSPAR"),
        @q(name = "TIMEDEPOSITINFO")
        tIMEDEPOSITINFO("TIMEDEPOSITINFO"),
        @q(name = "TIMEDEPOSITOPER")
        tIMEDEPOSITOPER("TIMEDEPOSITOPER"),
        @q(name = "TIMEDEPOSITINFOCAT")
        tIMEDEPOSITINFOCAT("TIMEDEPOSITINFOCAT"),
        @q(name = "CARTARICARICABILEDISPO")
        cARTARICARICABILEDISPO("CARTARICARICABILEDISPO"),
        @q(name = "CCARDDISPO")
        cCARDDISPO("CCARDDISPO"),
        @q(name = "CARTACONTODISPO")
        cARTACONTODISPO("CARTACONTODISPO"),
        @q(name = "POSTEPAYDISPO")
        pOSTEPAYDISPO("POSTEPAYDISPO"),
        @q(name = "BODOMICILIATODISPO")
        bODOMICILIATODISPO("BODOMICILIATODISPO"),
        @q(name = "RICARICAAUTODISPO")
        rICARICAAUTODISPO("RICARICAAUTODISPO"),
        @q(name = "CARTARICARICABILEMOVIMENTI")
        cARTARICARICABILEMOVIMENTI("CARTARICARICABILEMOVIMENTI"),
        @q(name = "CCARDMOVIMENTI")
        cCARDMOVIMENTI("CCARDMOVIMENTI"),
        @q(name = "MODIFICAEMAILCCARDSTD")
        mODIFICAEMAILCCARDSTD("MODIFICAEMAILCCARDSTD"),
        @q(name = "MODIFICAEMAILCCARDPRE")
        mODIFICAEMAILCCARDPRE("MODIFICAEMAILCCARDPRE"),
        @q(name = "AUTORIZZAZIONICCARDSTD")
        aUTORIZZAZIONICCARDSTD("AUTORIZZAZIONICCARDSTD"),
        @q(name = "SECURECODECCARDSTD")
        sECURECODECCARDSTD("SECURECODECCARDSTD"),
        @q(name = "ATTIVAZIONECCARDSTD")
        aTTIVAZIONECCARDSTD("ATTIVAZIONECCARDSTD"),
        @q(name = "SALDICCARDSTD")
        sALDICCARDSTD("SALDICCARDSTD"),
        @q(name = "MOVIMENTICCARDSTD")
        mOVIMENTICCARDSTD("MOVIMENTICCARDSTD"),
        @q(name = "STATOSERVIZICCARDSTD")
        sTATOSERVIZICCARDSTD("STATOSERVIZICCARDSTD"),
        @q(name = "LINEECREDITOCCARDSTD")
        lINEECREDITOCCARDSTD("LINEECREDITOCCARDSTD"),
        @q(name = "ESTRATTOCONTOCCARDSTD")
        eSTRATTOCONTOCCARDSTD("ESTRATTOCONTOCCARDSTD"),
        @q(name = "MODIFICACELLCCARDSTD")
        mODIFICACELLCCARDSTD("MODIFICACELLCCARDSTD"),
        @q(name = "MODIFICACELLCCARDPRE")
        mODIFICACELLCCARDPRE("MODIFICACELLCCARDPRE"),
        @q(name = "AUTORIZZAZIONICCARDPRE")
        aUTORIZZAZIONICCARDPRE("AUTORIZZAZIONICCARDPRE"),
        @q(name = "AUTORIZZAZIONICARTACONTO")
        aUTORIZZAZIONICARTACONTO("AUTORIZZAZIONICARTACONTO"),
        @q(name = "MODIFICACELLCARTACONTO")
        mODIFICACELLCARTACONTO("MODIFICACELLCARTACONTO"),
        @q(name = "MODIFICAEMAILCARTACONTO")
        mODIFICAEMAILCARTACONTO("MODIFICAEMAILCARTACONTO"),
        @q(name = "STATOSERVIZICARTACONTO")
        sTATOSERVIZICARTACONTO("STATOSERVIZICARTACONTO"),
        @q(name = "ESTRATTOCONTOCARTACONTO")
        eSTRATTOCONTOCARTACONTO("ESTRATTOCONTOCARTACONTO"),
        @q(name = "STATOSERVIZICCARDPRE")
        sTATOSERVIZICCARDPRE("STATOSERVIZICCARDPRE"),
        @q(name = "ESTRATTOCONTOCCARDPRE")
        eSTRATTOCONTOCCARDPRE("ESTRATTOCONTOCCARDPRE"),
        @q(name = "RIMBORSOCCARDPRE")
        rIMBORSOCCARDPRE("RIMBORSOCCARDPRE"),
        @q(name = "SECURECODECARTACONTO")
        sECURECODECARTACONTO("SECURECODECARTACONTO"),
        @q(name = "SECURECODECCARDPRE")
        sECURECODECCARDPRE("SECURECODECCARDPRE"),
        @q(name = "ATTIVAZIONECCARDPRE")
        aTTIVAZIONECCARDPRE("ATTIVAZIONECCARDPRE"),
        @q(name = "ATTIVAZIONECARTACONTO")
        aTTIVAZIONECARTACONTO("ATTIVAZIONECARTACONTO"),
        @q(name = "FORMULAWEEKENDCCARD")
        fORMULAWEEKENDCCARD("FORMULAWEEKENDCCARD"),
        @q(name = "FORMULAWEEKENDCCARDSTD")
        fORMULAWEEKENDCCARDSTD("FORMULAWEEKENDCCARDSTD"),
        @q(name = "FORMULAWEEKENDCCARDPRE")
        fORMULAWEEKENDCCARDPRE("FORMULAWEEKENDCCARDPRE"),
        @q(name = "FORMULAWEEKENDCARTACONTO")
        fORMULAWEEKENDCARTACONTO("FORMULAWEEKENDCARTACONTO"),
        @q(name = "POSTEPAY")
        pOSTEPAY("POSTEPAY"),
        @q(name = "BODOMICILIATO")
        bODOMICILIATO("BODOMICILIATO"),
        @q(name = "CARTABANCOMATMASSIMALI")
        cARTABANCOMATMASSIMALI("CARTABANCOMATMASSIMALI"),
        @q(name = "CARTEECOMMERCE")
        cARTEECOMMERCE("CARTEECOMMERCE"),
        @q(name = "CARTEECOMMERCE_ENROLLMENT")
        cARTEECOMMERCEENROLLMENT("CARTEECOMMERCE_ENROLLMENT"),
        @q(name = "CARTEECOMMERCE_SBLOCCO")
        cARTEECOMMERCESBLOCCO("CARTEECOMMERCE_SBLOCCO"),
        @q(name = "CARTECOOP")
        cARTECOOP("CARTECOOP"),
        @q(name = "RICARICAAUTOMOVIMENTI")
        rICARICAAUTOMOVIMENTI("RICARICAAUTOMOVIMENTI"),
        @q(name = "CARTABANCOMATPRIMAATT")
        cARTABANCOMATPRIMAATT("CARTABANCOMATPRIMAATT"),
        @q(name = "RACCOMANDAZIONI")
        rACCOMANDAZIONI("RACCOMANDAZIONI"),
        @q(name = "FIRMADIGITALE")
        fIRMADIGITALE("FIRMADIGITALE"),
        @q(name = "FIRMADIGITALECTR")
        fIRMADIGITALECTR("FIRMADIGITALECTR"),
        @q(name = "FINANZIAMENTIINFO")
        fINANZIAMENTIINFO("FINANZIAMENTIINFO"),
        @q(name = "FINANZIAMENTISIMULAZIONE")
        fINANZIAMENTISIMULAZIONE("FINANZIAMENTISIMULAZIONE"),
        @q(name = "MPLEXTRASI")
        mPLEXTRASI("MPLEXTRASI"),
        @q(name = "FID130")
        fID130("FID130"),
        @q(name = "BONIFICOITALIA")
        bONIFICOITALIA("BONIFICOITALIA"),
        @q(name = "BONIFICOCARTACONTO")
        bONIFICOCARTACONTO("BONIFICOCARTACONTO"),
        @q(name = "CONTOGIOCORICARICA")
        cONTOGIOCORICARICA("CONTOGIOCORICARICA"),
        @q(name = "BONIFICOITALIAELENCO")
        bONIFICOITALIAELENCO("BONIFICOITALIAELENCO"),
        @q(name = "IXVEBEX")
        ixveBex("IXVEBEX"),
        @q(name = "IXVEBEX_ANNULLO")
        bONIFICOSEPAANNULLO("IXVEBEX_ANNULLO"),
        @q(name = "BONIFICOFISCALE")
        bONIFICOFISCALE("BONIFICOFISCALE"),
        @q(name = "BONIFICOFISCALE_ANNULLO")
        bONIFICOFISCALEANNULLO("BONIFICOFISCALE_ANNULLO"),
        @q(name = "BONIFICOGIRO")
        bONIFICOGIRO("BONIFICOGIRO"),
        @q(name = "BONIFICOGIRO_ANNULLO")
        bONIFICOGIROANNULLO("BONIFICOGIRO_ANNULLO"),
        @q(name = "BONIFICOBIR")
        bONIFICOBIR("BONIFICOBIR"),
        @q(name = "TALBELOR")
        talbeLor("TALBELOR"),
        @q(name = "BONIFICODEPOSITO")
        bONIFICODEPOSITO("BONIFICODEPOSITO"),
        @q(name = "BONIFICODEPOSITO_ANNULLO")
        bONIFICODEPOSITOANNULLO("BONIFICODEPOSITO_ANNULLO"),
        @q(name = "BONIFICODEPOSITOELENCO")
        bONIFICODEPOSITOELENCO("BONIFICODEPOSITOELENCO"),
        @q(name = "CONTIPREDEFINITI")
        cONTIPREDEFINITI("CONTIPREDEFINITI"),
        @q(name = "BELVERA")
        belveRa("BELVERA"),
        @q(name = "BELVERA_MODIFICA")
        bONIFICORIPETITIVOMODIFICA("BELVERA_MODIFICA"),
        @q(name = "BELVERA_SOSPENDI")
        bONIFICORIPETITIVOSOSPENDI("BELVERA_SOSPENDI"),
        @q(name = "BELVERA_REVOCA")
        bONIFICORIPETITIVOREVOCA("BELVERA_REVOCA"),
        @q(name = "BELVERA_RIATTIVA")
        bONIFICORIPETITIVORIATTIVA("BELVERA_RIATTIVA"),
        @q(name = "BOLLETTINOBANCARIO")
        bOLLETTINOBANCARIO("BOLLETTINOBANCARIO"),
        @q(name = "BOLLETTINOBANCARIOSP")
        bOLLETTINOBANCARIOSP("BOLLETTINOBANCARIOSP"),
        @q(name = "BOLLETTINOBANCARIOSP_ANNULLO")
        bOLLETTINOBANCARIOSPANNULLO("BOLLETTINOBANCARIOSP_ANNULLO"),
        @q(name = "BOLLETTINOPOSTALE")
        bOLLETTINOPOSTALE("BOLLETTINOPOSTALE"),
        @q(name = "BOLLETTINOPOSTALE_ANNULLO")
        bOLLETTINOPOSTALEANNULLO("BOLLETTINOPOSTALE_ANNULLO"),
        @q(name = "BOLLETTINOPOSTALESSB")
        bOLLETTINOPOSTALESSB("BOLLETTINOPOSTALESSB"),
        @q(name = "BOLLETTINOPOSTALESSB_ANNULLO")
        bOLLETTINOPOSTALESSBANNULLO("BOLLETTINOPOSTALESSB_ANNULLO"),
        @q(name = "ELENCOFILIALI")
        eLENCOFILIALI("ELENCOFILIALI"),
        @q(name = "MOBILE_GIROCONTO")
        mOBILEGIROCONTO("MOBILE_GIROCONTO"),
        @q(name = "ANAGRAFICHE")
        aNAGRAFICHE("ANAGRAFICHE"),
        @q(name = "ANAGRAFICHE_MODIFICA")
        aNAGRAFICHEMODIFICA("ANAGRAFICHE_MODIFICA"),
        @q(name = "ANAGRAFICHEWL")
        aNAGRAFICHEWL("ANAGRAFICHEWL"),
        @q(name = "ANAGRAFICHEWL_MODIFICA")
        aNAGRAFICHEWLMODIFICA("ANAGRAFICHEWL_MODIFICA"),
        @q(name = "ANAGRAFICHE_ELIMINA")
        aNAGRAFICHEELIMINA("ANAGRAFICHE_ELIMINA"),
        @q(name = "ANAGRAFICHE_DISPENSA")
        aNAGRAFICHEDISPENSA("ANAGRAFICHE_DISPENSA"),
        @q(name = "ANAGRAFICHE_DISPENSA_ANNULLO")
        aNAGRAFICHEDISPENSAANNULLO("ANAGRAFICHE_DISPENSA_ANNULLO"),
        @q(name = "ESTRATTOCONTODEPOSITOCAT")
        eSTRATTOCONTODEPOSITOCAT("ESTRATTOCONTODEPOSITOCAT"),
        @q(name = "ESTRATTOCONTODEPOSITO")
        eSTRATTOCONTODEPOSITO("ESTRATTOCONTODEPOSITO"),
        @q(name = "BONIFICOINFOCC")
        bONIFICOINFOCC("BONIFICOINFOCC"),
        @q(name = "BONIFICOINFOCC_ANNULLO")
        bONIFICOINFOCCANNULLO("BONIFICOINFOCC_ANNULLO"),
        @q(name = "BONIFICOVERSOAUTOGERMA")
        bONIFICOVERSOAUTOGERMA("BONIFICOVERSOAUTOGERMA"),
        /**
         * Only the first character is lowercased. Digits and the following letters stay as
         * written, so "F24INFO" becomes f24INFO, "P2PACCOUNT" becomes p2PACCOUNT, and "FID130"
         * becomes fID130. Each text begins with a letter, so lowercasing it always yields a legal
         * Kotlin identifier.
         */
        @q(name = "F24")
        f24("F24"),
        @q(name = "F24INFO")
        f24INFO("F24INFO"),
        @q(name = "F24SP")
        f24SP("F24SP"),
        @q(name = "F24SPINFO")
        f24SPINFO("F24SPINFO"),
        @q(name = "F24STANDARD")
        f24STANDARD("F24STANDARD"),
        @q(name = "F24SEMPLIFICATO")
        f24SEMPLIFICATO("F24SEMPLIFICATO"),
        @q(name = "F24NONHB")
        f24NONHB("F24NONHB"),
        @q(name = "F24ACCISE")
        f24ACCISE("F24ACCISE"),
        @q(name = "F24DELEGHE")
        f24DELEGHE("F24DELEGHE"),
        /**
         * Digits can also sit before a removed underscore. "F24_ANNULLO" becomes f24ANNULLO, and
         * "F24SP_ANNULLO" becomes f24SPANNULLO. The two stay distinct because their texts differ
         * before the underscore.
         */
        @q(name = "F24_ANNULLO")
        f24ANNULLO("F24_ANNULLO"),
        @q(name = "F24SP_ANNULLO")
        f24SPANNULLO("F24SP_ANNULLO"),
        @q(name = "F24IDENTIFICATIVI")
        f24IDENTIFICATIVI("F24IDENTIFICATIVI"),
        @q(name = "PAGMAV")
        pAGMAV("PAGMAV"),
        @q(name = "PAGMAVSP")
        pAGMAVSP("PAGMAVSP"),
        @q(name = "PAGMAVSP_ANNULLO")
        pAGMAVSPANNULLO("PAGMAVSP_ANNULLO"),
        @q(name = "PAGRAV")
        pAGRAV("PAGRAV"),
        @q(name = "PAGRAVSP")
        pAGRAVSP("PAGRAVSP"),
        @q(name = "PAGRAVSP_ANNULLO")
        pAGRAVSPANNULLO("PAGRAVSP_ANNULLO"),
        @q(name = "PAGRAI")
        pAGRAI("PAGRAI"),
        @q(name = "PAGACI")
        pAGACI("PAGACI"),
        @q(name = "PAGEFFETTI")
        pAGEFFETTI("PAGEFFETTI"),
        @q(name = "UTENZEAPERTURA")
        uTENZEAPERTURA("UTENZEAPERTURA"),
        @q(name = "MYBANK")
        mYBANK("MYBANK"),
        @q(name = "MANDATISDDDISPO")
        mANDATISDDDISPO("MANDATISDDDISPO"),
        @q(name = "RICARICATRASPORTI")
        rICARICATRASPORTI("RICARICATRASPORTI"),
        @q(name = "RICARICACARTEPRIVATE")
        rICARICACARTEPRIVATE("RICARICACARTEPRIVATE"),
        @q(name = "PAGAMENTOTRIBUTIFB")
        pAGAMENTOTRIBUTIFB("PAGAMENTOTRIBUTIFB"),
        @q(name = "PAGTRIBUTI")
        pAGTRIBUTI("PAGTRIBUTI"),
        @q(name = "TIMEDEPOSITIACQUISTO")
        tIMEDEPOSITIACQUISTO("TIMEDEPOSITIACQUISTO"),
        @q(name = "TIMEDEPOSITIACQUISTO_ANNULLO")
        tIMEDEPOSITIACQUISTOANNULLO("TIMEDEPOSITIACQUISTO_ANNULLO"),
        @q(name = "POSIZIONETITOLI")
        pOSIZIONETITOLI("POSIZIONETITOLI"),
        @q(name = "TITOLISCADENZA")
        tITOLISCADENZA("TITOLISCADENZA"),
        @q(name = "TITOLIMOVIMENTAZIONE")
        tITOLIMOVIMENTAZIONE("TITOLIMOVIMENTAZIONE"),
        @q(name = "FONDIPRIMA")
        fONDIPRIMA("FONDIPRIMA"),
        @q(name = "VENDITAFONDI")
        vENDITAFONDI("VENDITAFONDI"),
        @q(name = "SOLOFONDIIN")
        sOLOFONDIIN("SOLOFONDIIN"),
        @q(name = "SOLOSICAVDIS")
        sOLOSICAVDIS("SOLOSICAVDIS"),
        @q(name = "SOLOSICAVIN")
        sOLOSICAVIN("SOLOSICAVIN"),
        @q(name = "FONDIDISPO")
        fONDIDISPO("FONDIDISPO"),
        @q(name = "FONDIINFO")
        fONDIINFO("FONDIINFO"),
        @q(name = "CONTROLLO")
        cONTROLLO("CONTROLLO"),
        @q(name = "ELENCO")
        eLENCO("ELENCO"),
        @q(name = "CONTROLLO_REVOCA")
        cONTROLLOREVOCA("CONTROLLO_REVOCA"),
        @q(name = "INSERIMENTO")
        iNSERIMENTO("INSERIMENTO"),
        @q(name = "PARAMETRI")
        pARAMETRI("PARAMETRI"),
        @q(name = "REVOCA")
        rEVOCA("REVOCA"),
        @q(name = "ELENCO_ESEGUITI")
        eLENCOESEGUITI("ELENCO_ESEGUITI"),
        @q(name = "LISTA_TITOLI")
        lISTATITOLI("LISTA_TITOLI"),
        @q(name = "CONSULTA_PDF_KIID")
        cONSULTAPDFKIID("CONSULTA_PDF_KIID"),
        @q(name = "TRADING")
        tRADING("TRADING"),
        @q(name = "TRADING_ANNULLO")
        tRADINGANNULLO("TRADING_ANNULLO"),
        @q(name = "TRADING_AL_MEGLIO")
        tRADINGALMEGLIO("TRADING_AL_MEGLIO"),
        @q(name = "QUOTAZIONI")
        qUOTAZIONI("QUOTAZIONI"),
        @q(name = "TRADINGNEW")
        tRADINGNEW("TRADINGNEW"),
        @q(name = "TRADINGSSO")
        tRADINGSSO("TRADINGSSO"),
        @q(name = "TITOLIASSET")
        tITOLIASSET("TITOLIASSET"),
        @q(name = "TITOLIANALISI")
        tITOLIANALISI("TITOLIANALISI"),
        @q(name = "TITOLITIPOLOGIA")
        tITOLITIPOLOGIA("TITOLITIPOLOGIA"),
        @q(name = "POSIZIONEGLOBALEINVESTIMENTI")
        pOSIZIONEGLOBALEINVESTIMENTI("POSIZIONEGLOBALEINVESTIMENTI"),
        @q(name = "SOLOFONDIDIS")
        sOLOFONDIDIS("SOLOFONDIDIS"),
        /**
         * Where a digit follows an underscore, the digit joins the preceding letters.
         * "EXTERNALLINKFRAME_1" becomes eXTERNALLINKFRAME1, which would clash with a future code
         * spelled "EXTERNALLINKFRAME1".
         */
        @q(name = "EXTERNALLINKFRAME_1")
        eXTERNALLINKFRAME1("EXTERNALLINKFRAME_1"),
        @q(name = "EXTERNALLINKNOFRAME_1")
        eXTERNALLINKNOFRAME1("EXTERNALLINKNOFRAME_1"),
        @q(name = "EXTERNALLINK")
        eXTERNALLINK("EXTERNALLINK"),
        @q(name = "QUESTIONARIOMIFID")
        qUESTIONARIOMIFID("QUESTIONARIOMIFID"),
        @q(name = "PCT")
        pCT("PCT"),
        @q(name = "GPMGPF")
        gPMGPF("GPMGPF"),
        @q(name = "GPMGPFEXTRASI")
        gPMGPFEXTRASI("GPMGPFEXTRASI"),
        @q(name = "VISUALIZZAZIONEGPM")
        vISUALIZZAZIONEGPM("VISUALIZZAZIONEGPM"),
        @q(name = "GPMBANCAASS")
        gPMBANCAASS("GPMBANCAASS"),
        @q(name = "POLIZZEBANCAASS")
        pOLIZZEBANCAASS("POLIZZEBANCAASS"),
        @q(name = "GPMDATITERZI")
        gPMDATITERZI("GPMDATITERZI"),
        @q(name = "INFOSCADENZIERE")
        iNFOSCADENZIERE("INFOSCADENZIERE"),
        @q(name = "FONDIPAC")
        fONDIPAC("FONDIPAC"),
        @q(name = "PORTAFOGLIOVIRTUALE")
        pORTAFOGLIOVIRTUALE("PORTAFOGLIOVIRTUALE"),
        @q(name = "P2PACCOUNT")
        p2PACCOUNT("P2PACCOUNT"),
        @q(name = "P2PGESTIONEACCOUNT")
        p2PGESTIONEACCOUNT("P2PGESTIONEACCOUNT"),
        @q(name = "P2PTRANSACTION")
        p2PTRANSACTION("P2PTRANSACTION"),
        @q(name = "P2PELENCO")
        p2PELENCO("P2PELENCO"),
        @q(name = "JIFFYTRANSACTION")
        jIFFYTRANSACTION("JIFFYTRANSACTION"),
        @q(name = "JIFFYELENCO")
        jIFFYELENCO("JIFFYELENCO"),
        @q(name = "JIFFYACCOUNT")
        jIFFYACCOUNT("JIFFYACCOUNT"),
        @q(name = "JIFFYRAPPORTI")
        jIFFYRAPPORTI("JIFFYRAPPORTI"),
        @q(name = "JIFFYP2BACCOUNT")
        jIFFYP2BACCOUNT("JIFFYP2BACCOUNT"),
        @q(name = "EBILLING")
        eBILLING("EBILLING"),
        @q(name = "FILIALEVIRTUALE")
        fILIALEVIRTUALE("FILIALEVIRTUALE"),
        @q(name = "FILIALEVIRTUALENEW")
        fILIALEVIRTUALENEW("FILIALEVIRTUALENEW"),
        @q(name = "FILIALEVIRTUALE_ANNULLO")
        fILIALEVIRTUALEANNULLO("FILIALEVIRTUALE_ANNULLO"),
        @q(name = "FILIALEVIRTUALENEW_ANNULLO")
        fILIALEVIRTUALENEWANNULLO("FILIALEVIRTUALENEW_ANNULLO"),
        @q(name = "SSOCARTASI")
        sSOCARTASI("SSOCARTASI"),
        @q(name = "SSOKEYCLIENT")
        sSOKEYCLIENT("SSOKEYCLIENT"),
        @q(name = "MOVIMENTIPOS")
        mOVIMENTIPOS("MOVIMENTIPOS"),
        @q(name = "FIRMABIO")
        fIRMABIO("FIRMABIO"),
        @q(name = "GESTIONEPATRIMONIALE")
        gESTIONEPATRIMONIALE("GESTIONEPATRIMONIALE"),
        @q(name = "PATRIMONIOPOLIZZE")
        pATRIMONIOPOLIZZE("PATRIMONIOPOLIZZE"),
        @q(name = "CONTOONLINEBANCOMAT")
        cONTOONLINEBANCOMAT("CONTOONLINEBANCOMAT"),
        @q(name = "CONTOONLINEBANCOMATELENCO")
        cONTOONLINEBANCOMATELENCO("CONTOONLINEBANCOMATELENCO"),
        @q(name = "CONTOONLINECARTACONTO")
        cONTOONLINECARTACONTO("CONTOONLINECARTACONTO"),
        @q(name = "CONTOONLINECARTACONTOELENCO")
        cONTOONLINECARTACONTOELENCO("CONTOONLINECARTACONTOELENCO"),
        @q(name = "SSOSERVIZIRIBES")
        sSOSERVIZIRIBES("SSOSERVIZIRIBES"),
        @q(name = "RICARICARIBES")
        rICARICARIBES("RICARICARIBES"),
        @q(name = "CONSULENZA")
        cONSULENZA("CONSULENZA"),
        @q(name = "SSOSERVIZICITTADINO")
        sSOSERVIZICITTADINO("SSOSERVIZICITTADINO"),
        @q(name = "SSOSERVIZIBUCAP")
        sSOSERVIZIBUCAP("SSOSERVIZIBUCAP"),
        @q(name = "CONCESSIONARIFATTURE")
        cONCESSIONARIFATTURE("CONCESSIONARIFATTURE"),
        @q(name = "CONCESSIONARIFINANZIAMENTI")
        cONCESSIONARIFINANZIAMENTI("CONCESSIONARIFINANZIAMENTI"),
        @q(name = "CONCESSIONARIPAGAMENTO")
        cONCESSIONARIPAGAMENTO("CONCESSIONARIPAGAMENTO"),
        @q(name = "CONCESSIONARIEROGFIN")
        cONCESSIONARIEROGFIN("CONCESSIONARIEROGFIN"),
        @q(name = "CONCESSIONARIAGENZIA")
        cONCESSIONARIAGENZIA("CONCESSIONARIAGENZIA"),
        @q(name = "VENDITAPRESTITICREDI")
        vENDITAPRESTITICREDI("VENDITAPRESTITICREDI"),
        @q(name = "VENDITAPRESTITIDISPO")
        vENDITAPRESTITIDISPO("VENDITAPRESTITIDISPO"),
        @q(name = "VENDITAPRESTITICOFIDIS")
        vENDITAPRESTITICOFIDIS("VENDITAPRESTITICOFIDIS"),
        @q(name = "SUDTIROLPASS")
        sUDTIROLPASS("SUDTIROLPASS"),
        @q(name = "PAGOBANCOMAT")
        pAGOBANCOMAT("PAGOBANCOMAT"),
        @q(name = "MARKETPLACE")
        mARKETPLACE("MARKETPLACE"),
        @q(name = "CPAYMENT_BUYER")
        cPAYMENTBUYER("CPAYMENT_BUYER"),
        @q(name = "CPAYMENT_SELLER")
        cPAYMENTSELLER("CPAYMENT_SELLER"),
        @q(name = "CPAYMENT_MOVIMENTI")
        cPAYMENTMOVIMENTI("CPAYMENT_MOVIMENTI"),
        @q(name = "SSOVENDITAORO")
        sSOVENDITAORO("SSOVENDITAORO"),
        @q(name = "VENDITAORO")
        vENDITAORO("VENDITAORO"),
        @q(name = "VENDITAPLACCHETTE")
        vENDITAPLACCHETTE("VENDITAPLACCHETTE"),
        @q(name = "VENDITAOROVERO")
        vENDITAOROVERO("VENDITAOROVERO"),
        @q(name = "SSOZURICH")
        sSOZURICH("SSOZURICH"),
        @q(name = "SSOFILIALEVIRTUALE")
        sSOFILIALEVIRTUALE("SSOFILIALEVIRTUALE"),
        @q(name = "SSOARCAFONDI")
        sSOARCAFONDI("SSOARCAFONDI"),
        @q(name = "PFP")
        pFP("PFP"),
        @q(name = "NUOVOCONTO")
        nUOVOCONTO("NUOVOCONTO"),
        @q(name = "NUOVOCONTODEPOSITO")
        nUOVOCONTODEPOSITO("NUOVOCONTODEPOSITO"),
        @q(name = "NUOVALINEAVINCOLATA")
        nUOVALINEAVINCOLATA("NUOVALINEAVINCOLATA"),
        @q(name = "NUOVACARTA")
        nUOVACARTA("NUOVACARTA"),
        @q(name = "NUOVODEPOSITOTITOLI")
        nUOVODEPOSITOTITOLI("NUOVODEPOSITOTITOLI"),
        @q(name = "NUOVIFONDI")
        nUOVIFONDI("NUOVIFONDI"),
        @q(name = "NUOVOMUTUO")
        nUOVOMUTUO("NUOVOMUTUO"),
        @q(name = "NUOVOFINANZIAMENTO")
        nUOVOFINANZIAMENTO("NUOVOFINANZIAMENTO"),
        @q(name = "NUOVAASSICURAZIONE")
        nUOVAASSICURAZIONE("NUOVAASSICURAZIONE"),
        @q(name = "FRONTENDMOBILE")
        fRONTENDMOBILE("FRONTENDMOBILE"),
        @q(name = "ECLASS5")
        eCLASS5("ECLASS5"),
        @q(name = "INFOCAME")
        iNFOCAME("INFOCAME"),
        @q(name = "ECLASS4")
        eCLASS4("ECLASS4"),
        @q(name = "ECLASS1")
        eCLASS1("ECLASS1"),
        @q(name = "ECLASS3")
        eCLASS3("ECLASS3"),
        @q(name = "ECLASS2")
        eCLASS2("ECLASS2"),
        @q(name = "CALENDARIO")
        cALENDARIO("CALENDARIO"),
        @q(name = "PAYPAL")
        pAYPAL("PAYPAL"),
        @q(name = "RICARICAPAYPAL")
        rICARICAPAYPAL("RICARICAPAYPAL"),
        @q(name = "PAGAMENTIPAYPAL")
        pAGAMENTIPAYPAL("PAGAMENTIPAYPAL"),
        @q(name = "GOAL")
        gOAL("GOAL"),
        @q(name = "CARTEDICREDITO")
        cARTEDICREDITO("CARTEDICREDITO"),
        @q(name = "CARTEDIDEBITO")
        cARTEDIDEBITO("CARTEDIDEBITO"),
        @q(name = "MASTERCARDSECURECODE")
        mASTERCARDSECURECODE("MASTERCARDSECURECODE"),
        @q(name = "STORICOORDINI")
        sTORICOORDINI("STORICOORDINI"),
        @q(name = "ANALISIPERFORMANCE")
        aNALISIPERFORMANCE("ANALISIPERFORMANCE"),
        @q(name = "GENERICO")
        gENERICO("GENERICO"),
        @q(name = "OTP")
        oTP("OTP"),
        @q(name = "INIZIALIZZAPSW")
        iNIZIALIZZAPSW("INIZIALIZZAPSW"),
        @q(name = "MUTUI")
        mUTUI("MUTUI"),
        @q(name = "ANATOCISMO")
        aNATOCISMO("ANATOCISMO"),
        @q(name = "RICARICACELLULARE")
        rICARICACELLULARE("RICARICACELLULARE"),
        @q(name = "SSOVENDITAPRODOTTI")
        sSOVENDITAPRODOTTI("SSOVENDITAPRODOTTI"),
        @q(name = "COMUNICAZIONIINFO")
        cOMUNICAZIONIINFO("COMUNICAZIONIINFO"),
        @q(name = "COMUNICAZIONICANALE")
        cOMUNICAZIONICANALE("COMUNICAZIONICANALE"),
        @q(name = "SMSACQUISTO")
        sMSACQUISTO("SMSACQUISTO"),
        @q(name = "LOGIN")
        lOGIN("LOGIN"),
        @q(name = "SMSALERTNEW")
        sMSALERTNEW("SMSALERTNEW"),
        @q(name = "MODIFICAPASSWORD")
        mODIFICAPASSWORD("MODIFICAPASSWORD"),
        @q(name = "CREDENZIALIBLOCCO")
        cREDENZIALIBLOCCO("CREDENZIALIBLOCCO"),
        @q(name = "AUTOSBLOCCO")
        aUTOSBLOCCO("AUTOSBLOCCO"),
        @q(name = "DATIPERSONALI")
        dATIPERSONALI("DATIPERSONALI"),
        @q(name = "DATIPERSONALICOMPLETI")
        dATIPERSONALICOMPLETI("DATIPERSONALICOMPLETI"),
        @q(name = "ONECLICK")
        oNECLICK("ONECLICK"),
        @q(name = "ONECLICK_AGGIORNA")
        oNECLICKAGGIORNA("ONECLICK_AGGIORNA"),
        @q(name = "DISPORAPIDE")
        dISPORAPIDE("DISPORAPIDE"),
        @q(name = "HOMEPAGE")
        hOMEPAGE("HOMEPAGE"),
        @q(name = "CREDENZIALI")
        cREDENZIALI("CREDENZIALI"),
        @q(name = "RAPPORTIUTENTE")
        rAPPORTIUTENTE("RAPPORTIUTENTE"),
        @q(name = "RAPPORTIDEFAULT")
        rAPPORTIDEFAULT("RAPPORTIDEFAULT"),
        @q(name = "LIMITIOPERATIVI")
        lIMITIOPERATIVI("LIMITIOPERATIVI"),
        @q(name = "NEWS")
        nEWS("NEWS"),
        @q(name = "LISTAMESSAGGIUTENTE")
        lISTAMESSAGGIUTENTE("LISTAMESSAGGIUTENTE"),
        @q(name = "MANUALI")
        mANUALI("MANUALI"),
        @q(name = "HELP")
        hELP("HELP"),
        @q(name = "RICERCAATM")
        rICERCAATM("RICERCAATM"),
        @q(name = "RIEPILOGOSALDI")
        rIEPILOGOSALDI("RIEPILOGOSALDI"),
        /**
         * Related codes are not kept together. This cancel variant sits far from the other
         * BELVERA entries, and so do several other _ANNULLO codes. Searching by text is
         * more reliable than reading the list by family.
         */
        @q(name = "BELVERA_ANNULLO")
        bONIFICORIPETITIVOANNULLO("BELVERA_ANNULLO"),
        @q(name = "FILIALEVIRTUALEADMINNEW")
        fILIALEVIRTUALEADMINNEW("FILIALEVIRTUALEADMINNEW"),
        @q(name = "MIGRAZIONECONTRATTO")
        mIGRAZIONECONTRATTO("MIGRAZIONECONTRATTO"),
        @q(name = "NUOVOCONTRATTO")
        nUOVOCONTRATTO("NUOVOCONTRATTO"),
        @q(name = "REINVIOMAILUTENTE")
        rEINVIOMAILUTENTE("REINVIOMAILUTENTE"),
        @q(name = "STAMPABOLLFRECCIA")
        sTAMPABOLLFRECCIA("STAMPABOLLFRECCIA"),
        @q(name = "IMPEDISCIACCESSO")
        iMPEDISCIACCESSO("IMPEDISCIACCESSO"),
        @q(name = "ALBELIA")
        albeLia("ALBELIA"),
        @q(name = "SSOSITOESTERNO")
        sSOSITOESTERNO("SSOSITOESTERNO"),
        @q(name = "DATIANAGRAFICIDB")
        dATIANAGRAFICIDB("DATIANAGRAFICIDB"),
        @q(name = "DATIANAGRAFICIDB_LETTURA")
        dATIANAGRAFICIDBLETTURA("DATIANAGRAFICIDB_LETTURA"),
        @q(name = "TRADINGESEGUITI")
        tRADINGESEGUITI("TRADINGESEGUITI"),
        @q(name = "PROFILOTRADING")
        pROFILOTRADING("PROFILOTRADING"),
        @q(name = "CARTEELIMINA")
        cARTEELIMINA("CARTEELIMINA"),
        @q(name = "SSOFIRDO")
        sSOFIRDO("SSOFIRDO"),
        @q(name = "SSOFINDOMESTIC")
        sSOFINDOMESTIC("SSOFINDOMESTIC"),
        @q(name = "SSOFCABANK")
        sSOFCABANK("SSOFCABANK"),
        @q(name = "SSOVOTAZIONESOCI")
        sSOVOTAZIONESOCI("SSOVOTAZIONESOCI"),
        @q(name = "SSOEUROP")
        sSOEUROP("SSOEUROP"),
        @q(name = "SSOMODULISTICA")
        sSOMODULISTICA("SSOMODULISTICA"),
        @q(name = "COBROWSE")
        cOBROWSE("COBROWSE"),
        @q(name = "SSOSAMSUNG")
        sSOSAMSUNG("SSOSAMSUNG"),
        @q(name = "SNAP")
        sNAP("SNAP"),
        @q(name = "CARDLESS")
        cARDLESS("CARDLESS"),
        @q(name = "PRELIEVOCARDLESS")
        pRELIEVOCARDLESS("PRELIEVOCARDLESS"),
        @q(name = "CCARDATTIVAZIONE")
        cCARDATTIVAZIONE("CCARDATTIVAZIONE"),
        @q(name = "CCARDSECURECODE")
        cCARDSECURECODE("CCARDSECURECODE"),
        @q(name = "QUESTIONARIOMIFIDDISPO")
        qUESTIONARIOMIFIDDISPO("QUESTIONARIOMIFIDDISPO"),
        @q(name = "LIMITIOPERATIVIDISPO")
        lIMITIOPERATIVIDISPO("LIMITIOPERATIVIDISPO"),
        /**
         * This numbered series uses two-digit suffixes, 01 through 25, with the leading zero kept
         * in both the text and the identifier. "SSOVENDITAPRODOTTI01" is therefore a different
         * code from a hypothetical "SSOVENDITAPRODOTTI1". The unnumbered SSOVENDITAPRODOTTI entry
         * also exists separately.
         */
        @q(name = "SSOVENDITAPRODOTTI01")
        sSOVENDITAPRODOTTI01("SSOVENDITAPRODOTTI01"),
        @q(name = "SSOVENDITAPRODOTTI02")
        sSOVENDITAPRODOTTI02("SSOVENDITAPRODOTTI02"),
        @q(name = "SSOVENDITAPRODOTTI03")
        sSOVENDITAPRODOTTI03("SSOVENDITAPRODOTTI03"),
        @q(name = "SSOVENDITAPRODOTTI04")
        sSOVENDITAPRODOTTI04("SSOVENDITAPRODOTTI04"),
        @q(name = "SSOVENDITAPRODOTTI05")
        sSOVENDITAPRODOTTI05("SSOVENDITAPRODOTTI05"),
        @q(name = "SSOVENDITAPRODOTTI06")
        sSOVENDITAPRODOTTI06("SSOVENDITAPRODOTTI06"),
        @q(name = "SSOVENDITAPRODOTTI07")
        sSOVENDITAPRODOTTI07("SSOVENDITAPRODOTTI07"),
        @q(name = "SSOVENDITAPRODOTTI08")
        sSOVENDITAPRODOTTI08("SSOVENDITAPRODOTTI08"),
        @q(name = "SSOVENDITAPRODOTTI09")
        sSOVENDITAPRODOTTI09("SSOVENDITAPRODOTTI09"),
        @q(name = "SSOVENDITAPRODOTTI10")
        sSOVENDITAPRODOTTI10("SSOVENDITAPRODOTTI10"),
        @q(name = "SSOVENDITAPRODOTTI11")
        sSOVENDITAPRODOTTI11("SSOVENDITAPRODOTTI11"),
        @q(name = "SSOVENDITAPRODOTTI12")
        sSOVENDITAPRODOTTI12("SSOVENDITAPRODOTTI12"),
        @q(name = "SSOVENDITAPRODOTTI13")
        sSOVENDITAPRODOTTI13("SSOVENDITAPRODOTTI13"),
        @q(name = "SSOVENDITAPRODOTTI14")
        sSOVENDITAPRODOTTI14("SSOVENDITAPRODOTTI14"),
        @q(name = "SSOVENDITAPRODOTTI15")
        sSOVENDITAPRODOTTI15("SSOVENDITAPRODOTTI15"),
        @q(name = "SSOVENDITAPRODOTTI16")
        sSOVENDITAPRODOTTI16("SSOVENDITAPRODOTTI16"),
        @q(name = "SSOVENDITAPRODOTTI17")
        sSOVENDITAPRODOTTI17("SSOVENDITAPRODOTTI17"),
        @q(name = "SSOVENDITAPRODOTTI18")
        sSOVENDITAPRODOTTI18("SSOVENDITAPRODOTTI18"),
        @q(name = "SSOVENDITAPRODOTTI19")
        sSOVENDITAPRODOTTI19("SSOVENDITAPRODOTTI19"),
        @q(name = "SSOVENDITAPRODOTTI20")
        sSOVENDITAPRODOTTI20("SSOVENDITAPRODOTTI20"),
        @q(name = "SSOVENDITAPRODOTTI21")
        sSOVENDITAPRODOTTI21("SSOVENDITAPRODOTTI21"),
        @q(name = "SSOVENDITAPRODOTTI22")
        sSOVENDITAPRODOTTI22("SSOVENDITAPRODOTTI22"),
        @q(name = "SSOVENDITAPRODOTTI23")
        sSOVENDITAPRODOTTI23("SSOVENDITAPRODOTTI23"),
        @q(name = "SSOVENDITAPRODOTTI24")
        sSOVENDITAPRODOTTI24("SSOVENDITAPRODOTTI24"),
        @q(name = "SSOVENDITAPRODOTTI25")
        sSOVENDITAPRODOTTI25("SSOVENDITAPRODOTTI25"),
        /**
         * Unlike the series above, this one uses single-digit suffixes, 1 through 8, with no
         * leading zero. Any further entries should follow the spelling the text actually uses, not
         * the pattern of the other series.
         */
        @q(name = "TIPOCLIENTE1")
        tIPOCLIENTE1("TIPOCLIENTE1"),
        @q(name = "TIPOCLIENTE2")
        tIPOCLIENTE2("TIPOCLIENTE2"),
        @q(name = "TIPOCLIENTE3")
        tIPOCLIENTE3("TIPOCLIENTE3"),
        @q(name = "TIPOCLIENTE4")
        tIPOCLIENTE4("TIPOCLIENTE4"),
        @q(name = "TIPOCLIENTE5")
        tIPOCLIENTE5("TIPOCLIENTE5"),
        @q(name = "TIPOCLIENTE6")
        tIPOCLIENTE6("TIPOCLIENTE6"),
        @q(name = "TIPOCLIENTE7")
        tIPOCLIENTE7("TIPOCLIENTE7"),
        @q(name = "TIPOCLIENTE8")
        tIPOCLIENTE8("TIPOCLIENTE8"),
        @q(name = "FINANZIAMENTIOCS")
        fINANZIAMENTIOCS("FINANZIAMENTIOCS"),
        @q(name = "TIMEDEPOSITACQUISTOCAT")
        tIMEDEPOSITACQUISTOCAT("TIMEDEPOSITACQUISTOCAT"),
        @q(name = "TIMEDEPOSITIACQUISTOCAT_ANNULLO")
        tIMEDEPOSITIACQUISTOCATANNULLO("TIMEDEPOSITIACQUISTOCAT_ANNULLO"),
        @q(name = "FONDI_RIMBORSO")
        fONDIRIMBORSO("FONDI_RIMBORSO"),
        @q(name = "FONDI_SWITCH")
        fONDISWITCH("FONDI_SWITCH"),
        @q(name = "FONDI_VERSAMENTO")
        fONDIVERSAMENTO("FONDI_VERSAMENTO"),
        @q(name = "ELENCOPAGAMENTI")
        eLENCOPAGAMENTI("ELENCOPAGAMENTI"),
        @q(name = "TOKENSOFTWAREENROLLMENT")
        tOKENSOFTWAREENROLLMENT("TOKENSOFTWAREENROLLMENT"),
        @q(name = "CARTEDB")
        cARTEDB("CARTEDB"),
        @q(name = "CARTEDB_SMSALERT")
        cARTEDBSMSALERT("CARTEDB_SMSALERT"),
        @q(name = "CARTEDB_RIPRISTINO")
        cARTEDBRIPRISTINO("CARTEDB_RIPRISTINO"),
        @q(name = "CARTEDB_CAMBIOMODALITA")
        cARTEDBCAMBIOMODALITA("CARTEDB_CAMBIOMODALITA"),
        @q(name = "CARTEDB_CAMBIOCOORDINATE")
        cARTEDBCAMBIOCOORDINATE("CARTEDB_CAMBIOCOORDINATE"),
        @q(name = "CARTEDB_AUMENTOFIDO")
        cARTEDBAUMENTOFIDO("CARTEDB_AUMENTOFIDO"),
        @q(name = "CARTEDB_NORMESMSALERT")
        cARTEDBNORMESMSALERT("CARTEDB_NORMESMSALERT"),
        @q(name = "CARTEDB_CODICEACQUISTOONLINE")
        cARTEDBCODICEACQUISTOONLINE("CARTEDB_CODICEACQUISTOONLINE"),
        @q(name = "CARTEDB_DEBIT")
        cARTEDBDEBIT("CARTEDB_DEBIT"),
        @q(name = "CARTEDB_DEBIT_ENROLL")
        cARTEDBDEBITENROLL("CARTEDB_DEBIT_ENROLL"),
        @q(name = "CARTEDB_DEBIT_GLOBAL")
        cARTEDBDEBITGLOBAL("CARTEDB_DEBIT_GLOBAL"),
        @q(name = "CARTEDB_DEBIT_TRANS")
        cARTEDBDEBITTRANS("CARTEDB_DEBIT_TRANS"),
        @q(name = "POSIZIONEGLOBALEDB")
        pOSIZIONEGLOBALEDB("POSIZIONEGLOBALEDB"),
        @q(name = "INQUIRYASSEGNIVERSATI")
        iNQUIRYASSEGNIVERSATI("INQUIRYASSEGNIVERSATI"),
        @q(name = "CYTENIX")
        cyteNix("CYTENIX"),
        @q(name = "ADEGUATAVERIFICA")
        aDEGUATAVERIFICA("ADEGUATAVERIFICA"),
        @q(name = "CARTACONTODISPOCATEGORIE")
        cARTACONTODISPOCATEGORIE("CARTACONTODISPOCATEGORIE"),
        @q(name = "INSTANTINSURANCE")
        iNSTANTINSURANCE("INSTANTINSURANCE"),
        @q(name = "WIDGET")
        wIDGET("WIDGET"),
        @q(name = "SELFRESETUTENTE")
        sELFRESETUTENTE("SELFRESETUTENTE"),
        @q(name = "ROBOADVISORY")
        rOBOADVISORY("ROBOADVISORY"),
        @q(name = "DATIANAGRAFICI")
        dATIANAGRAFICI("DATIANAGRAFICI"),
        @q(name = "DATIAGGIUNTIVI")
        dATIAGGIUNTIVI("DATIAGGIUNTIVI"),
        @q(name = "PROTECTIONMOUNTAIN")
        pROTECTIONMOUNTAIN("PROTECTIONMOUNTAIN"),
        @q(name = "PERTE")
        pERTE("PERTE"),
        @q(name = "ESTRATTOCONTOITALIADEPOSITO")
        eSTRATTOCONTOITALIADEPOSITO("ESTRATTOCONTOITALIADEPOSITO"),
        @q(name = "PSD2ATTIVA")
        pSD2ATTIVA("PSD2ATTIVA"),
        @q(name = "PSD2PISP")
        pSD2PISP("PSD2PISP"),
        /**
         * Declaration order fixes each constant's ordinal and its position in entries. Appending
         * new codes after this line keeps the ordinals of existing constants unchanged. Inserting
         * in the middle shifts every later ordinal by one.
         */
        @q(name = "FIRMADIGITALEALIASLAB")
        fIRMADIGITALEALIASLAB("FIRMADIGITALEALIASLAB")
    }
}
