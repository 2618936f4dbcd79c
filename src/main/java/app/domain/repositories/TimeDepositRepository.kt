/*
 * Declares the time-deposit calls. The two simulations return different types: opening gives back
 * a CDTimeDeposit, while early closing gives a String. simulaRevoca is only a default that
 * forwards its account and operation number to simulaEstinzioneTimeDeposit as id and state.
 */
package app.domain.repositories

import app.domain.models.BaseRequest
import app.domain.models.credentials.Credential
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.timedeposit.CDTimeDeposit
import o.a.a.d.d.timedeposit.CouponSchedule
import o.a.a.d.d.timedeposit.TimeDepositParameters
import o.a.a.d.d.timedeposit.TimeDepositPriceList
import java.util.Date

/** The time deposits: parameters, price lists, the list and detail, coupons, opening and early closing. */
interface TimeDepositRepository {
    suspend fun simulaEstinzioneTimeDeposit(id: Long, state: Int): String

    suspend fun getPianoCedole(idRapporto: Long, id: Long): List<CouponSchedule>

    suspend fun getListini(): List<TimeDepositPriceList>

    suspend fun getDettaglio(idReport: Long, id: Long): CDTimeDeposit

    /**
     * The state and each date bound are optional. The start (decorrenza) range and the maturity
     * (scadenza) range each take a from date and a to date.
     */
    suspend fun getListaTimeDeposit(
        idReport: Long,
        stato: String?,
        dataDecorrenzaDal: Date?,
        dataDecorrenzaAl: Date?,
        dataScadenzaDal: Date?,
        dataScadenzaAl: Date?
    ): List<CDTimeDeposit>

    fun createSession(functionType: CDAutenticazioniFunctionType, dispCredentials: Credential): BaseRequest

    suspend fun getParametri(): TimeDepositParameters

    suspend fun simulaAperturaTimeDeposit(deposit: CDTimeDeposit?): CDTimeDeposit

    /** The early closing of a deposit as the revocation's screen asks for it. */
    suspend fun simulaRevoca(account: Long, operationNumber: Int): String = simulaEstinzioneTimeDeposit(account, operationNumber)
}
