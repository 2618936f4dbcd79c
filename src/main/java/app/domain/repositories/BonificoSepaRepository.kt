/*
 * Declares the calls a domestic transfer form makes at the bank: load the parameters, keep, read
 * or drop drafts per autosave kind, check the transfer, and print a sent one's receipt. Deposit
 * transfers have their own parameters and check.
 */
package app.domain.repositories

import app.bank.transfer.params.DispositionCredentials
import app.bank.transfer.params.SepaTransferParams
import app.domain.models.BonificoSepaData
import app.domain.models.credentials.Credential
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave

/** Domestic transfers at the bank: parameters, check, drafts and receipt (IxveBexRepositoryImpl). */
interface BonificoSepaRepository {
    suspend fun getParametri(): SepaTransferParams
    /**
     * Not a suspend call, unlike the bank calls around it.
     */
    fun buildAuthContext(functionType: CDAutenticazioniFunctionType, dispCredentials: Credential): DispositionCredentials
    suspend fun deleteDrafts(autosave: TipologiaDraftAutosave)
    suspend fun saveDraft(data: BonificoSepaData, autosave: TipologiaDraftAutosave)
    /**
     * Nullable, so callers must handle the case of no draft.
     */
    suspend fun getLastDraft(autosave: TipologiaDraftAutosave): BonificoSepaData?
    suspend fun printBonificoDetail(id: Long): ByteArray
    /**
     * The returned transfer, not [data], carries what the bank's check set.
     */
    suspend fun checkBonifico(data: BonificoSepaData): BonificoSepaData
    suspend fun checkBonificoDeposito(data: BonificoSepaData): BonificoSepaData
    suspend fun getParametriDeposito(): SepaTransferParams
    suspend fun insertRemoteDraft(data: BonificoSepaData): BonificoSepaData
}
