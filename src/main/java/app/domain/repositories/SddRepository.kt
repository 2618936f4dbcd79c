/*
 * Declares the SDD mandate calls: parameters for an account id given as a String, the list of
 * debits with optional dates and creditor, the check and update of a mandate, its print, the local
 * drafts, and clear, which takes no argument and returns nothing.
 */
package app.domain.repositories

import app.domain.models.BaseRequest
import app.domain.models.credentials.Credential
import app.domain.models.sdd.SddParameters
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave
import it.torralin.hb3.domain.models.sdd.CDMandatoSDD
import java.util.Date

/** The SDD mandates: parameters, the mandates of an account, the check of a new one, its printout, the local drafts. */
interface SddRepository {
    suspend fun getSDDParameters(accountId: String): SddParameters

    suspend fun controlloSDD(sdd: CDMandatoSDD): CDMandatoSDD

    suspend fun stampaSDD(sddId: Long, draftId: Long): ByteArray

    suspend fun getLastDraft(): CDMandatoSDD?

    suspend fun deleteDrafts()

    /**
     * accountId is a Long here, while getSDDParameters takes a String. schemaCode is required; the
     * dates and creditorCode may be null.
     */
    suspend fun getElencoAddebiti(
        accountId: Long,
        mode: Int,
        fromDate: Date?,
        toDate: Date?,
        creditorCode: String?,
        schemaCode: String,
    ): List<CDMandatoSDD>

    suspend fun saveDraft(sdd: CDMandatoSDD, draftType: TipologiaDraftAutosave)

    suspend fun updateSdd(sdd: CDMandatoSDD): CDMandatoSDD

    fun buildAuthenticationData(functionType: CDAutenticazioniFunctionType, dispCredentials: Credential): BaseRequest

    fun clear()
}
