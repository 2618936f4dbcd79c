package app.domain.repositories

import app.domain.models.BaseRequest
import app.domain.models.credentials.Credential
import app.phone.recharge.v1.PhoneRecharge
import app.phone.recharge.v1.RechargeCheckRequest
import app.phone.recharge.v1.RechargeDenominations
import app.phone.recharge.v1.RechargeParameters
import app.phone.recharge.v1.TelephoneCarrier
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave
import java.time.OffsetDateTime

/**
 * The mobile top-ups: the debit accounts, the operators (from the bank, and kept on the device), an
 * operator's amounts, the check of a top-up, its receipt, and the local draft of the form.
 */
interface RicaricaCellulareRepository {
    suspend fun saveLocalOperators(list: List<TelephoneCarrier>)

    suspend fun getLocalOperators(): List<TelephoneCarrier>

    suspend fun getElencoGestori(): List<TelephoneCarrier>?

    suspend fun stampaRicaricaCellulare(userCode: String, rechargeId: Long, dateFrom: OffsetDateTime, dateTo: OffsetDateTime): ByteArray

    fun authorizeFunction(functionType: CDAutenticazioniFunctionType, dispCredentials: Credential): BaseRequest

    suspend fun updateDraft(recharge: PhoneRecharge): PhoneRecharge

    suspend fun checkRicaricaCellulare(request: RechargeCheckRequest): PhoneRecharge?

    suspend fun getTagli(id: Long, siaCode: String, userCode: String): RechargeDenominations?

    suspend fun saveDraft(draft: PhoneRecharge, autosaveType: TipologiaDraftAutosave)

    suspend fun getLastDraft(): PhoneRecharge?

    suspend fun deleteDrafts()

    suspend fun getParameters(): RechargeParameters?
}
