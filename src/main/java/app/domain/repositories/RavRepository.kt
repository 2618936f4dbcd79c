package app.domain.repositories

import app.domain.models.BaseRequest
import app.domain.models.credentials.Credential
import app.domain.models.rav.DomainRav
import app.domain.models.rav.ParametriRavData
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave
import java.util.Date

/** The RAV payments: the form's parameters, the check of a RAV, its print, and the local draft of the form. */
interface RavRepository {
    suspend fun stampaRav(
        type: Int,
        clientId: Long,
        accountId: Long? = null,
        year: Int? = null,
        progressive: Int? = null,
        fromDate: Date? = null,
        toDate: Date? = null,
        note: String? = null,
    ): ByteArray

    suspend fun getLastDraft(): DomainRav?

    suspend fun deleteDrafts()

    fun createAuthenticatedRav(functionType: CDAutenticazioniFunctionType, dispCredentials: Credential): BaseRequest

    /** Checks [domainRav] at the bank and returns it priced and pending, as the bank keeps it. */
    suspend fun controlloRav(domainRav: DomainRav): DomainRav

    suspend fun saveDraft(domainRav: DomainRav, tipologia: TipologiaDraftAutosave)

    suspend fun getParametriRav(): ParametriRavData

    suspend fun refreshRav(domainRav: DomainRav): DomainRav
}
