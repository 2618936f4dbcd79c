package app.domain.repositories

import app.domain.models.credentials.Credential
import app.domain.models.mav.AuthenticationParams
import app.domain.models.mav.DomainMav
import app.domain.models.mav.ParametriMavResult
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave
import java.util.Date

/** The MAV payments: the form's parameters, the check of a MAV, its print, and the local draft of the form. */
interface MavRepository {
    suspend fun saveDraft(mav: DomainMav, tipo: TipologiaDraftAutosave)

    suspend fun getParametriMav(): ParametriMavResult

    suspend fun getLastDraft(): DomainMav?

    suspend fun stampaMav(
        type: Int,
        mavId: Long,
        linkedDraftId: Long? = null,
        count: Int? = null,
        pageSize: Int? = null,
        dateFrom: Date? = null,
        dateTo: Date? = null,
        text: String? = null
    ): ByteArray

    suspend fun deleteDrafts()

    fun createAuthenticationData(functionType: CDAutenticazioniFunctionType, dispCredentials: Credential): AuthenticationParams

    suspend fun refreshMav(mav: DomainMav): DomainMav

    /** Checks [parametri] at the bank and returns it priced and pending, as the bank keeps it. */
    suspend fun controlloMav(parametri: DomainMav): DomainMav
}
