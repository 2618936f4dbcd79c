package app.domain.repositories

import app.bank.transfer.params.AccountCardData
import app.domain.models.BaseRequest
import app.domain.models.BonificoSepaData
import app.domain.models.credentials.Credential
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave
import it.torralin.hb3.domain.models.bonifici.CDRipetitivo

/**
 * The recurring transfers at the bank: its parameters, the check of a new order, the orders of an account
 * with their detail, paid instalments and PDF, the request that suspends, reactivates or revokes the order
 * last checked or read, and the form's local draft.
 */
interface RipetitivoRepository {
    suspend fun saveDraft(ripetitivo: CDRipetitivo, draftAutosave: TipologiaDraftAutosave)
    suspend fun controllo(ripetitivoData: CDRipetitivo): CDRipetitivo
    suspend fun parametri(): AccountCardData
    suspend fun getLastDraft(): CDRipetitivo?
    suspend fun deleteDrafts()
    suspend fun updateRipetitivo(ripetitivo: CDRipetitivo): CDRipetitivo
    fun buildFunction(functionType: CDAutenticazioniFunctionType, dispCredentials: Credential): BaseRequest
    fun clear()
    suspend fun dettaglioBonifico(id: String, idRapporto: Long): CDRipetitivo
    suspend fun elencoBonifici(idRapporto: Long): List<CDRipetitivo>
    suspend fun movimentiContabili(id: String, idRapporto: Long): List<BonificoSepaData>
    suspend fun stampaTipizzata(id: String, idRapporto: Long): ByteArray
}
