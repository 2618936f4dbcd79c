/*
 * Gives each state a one-character code stored in value. getValue exposes that code, and
 * CarnetItemView compares it against the entries of a carnet's states.
 */
package it.torralin.hb3.evmera.ui.assegni.list

enum class StatoAssegni(private val value: String) {
    /**
     * This code is a single space, so any caller that trims the compared text can never match it.
     */
    nONPRESENTE(" "),
    aMANOCLIENTE("0"),
    sMARRITOORUBATO("1"),
    aMMORTATO("2"),
    bLOCCOPERMOTIVIGENERICI("3"),
    bLOCCOPERESTINZIONERAPPORTI("4"),
    bENEFONDI("5"),
    bLOCCODOPOBENEFONDI("6"),
    pAGATOINSECONDAPRESENTAZIONE("7"),
    rESPINTOPERMANCANZAFONDI("8"),
    rESPINTOPERIRREGOLARITAFORMALI("9"),
    aNNULLATO("A"),
    pAGATODOPOBENEFONDI("B"),
    pAGATOINCIRCOLARITA("C"),
    pAGATODALLAFILIALEDIEMISSIONE("D"),
    pAGATOINSTANZAOCORRISPONDENTI("E"),
    sOSPESOPRESSOCASSIERE("F"),
    sOSPESOPRESSONOTAIO("G"),
    sEGNALATOAVVISARECLIENTE("H"),
    rESO("I"),
    pROTESTATO("L"),
    rICHIAMATODACORRISPONDENTE("M"),
    iNSOLUTO("N"),
    pAGATO("P"),
    pAGATOMANINOTAIO("R");

    fun getValue(): String { return this.value }
}
