package core.mobile.shared.domain.usecases.timedeposit

import app.domain.repositories.TimeDepositRepository
import it.torralin.hb3.domain.models.timedeposit.CDTimeDeposit
import o.a.a.d.d.timedeposit.CouponSchedule

/* The use cases of the time deposits' list, under the names its view model gives them. */

/** The accounts and the bank's settings of time deposits, as the list loads them. */
typealias ParametriUseCase = app.core.lib.domain.usecases.timedeposit.ParametersUseCase

/** The deposits of the given accounts, newest first as the bank lists them (timedeposit/lista). */
class ListaTimeDepositUseCase(val repository: TimeDepositRepository) {

    data class Request(val accounts: Set<Long?>, val stato: String? = null)

    suspend operator fun invoke(request: Request): List<CDTimeDeposit> = request.accounts.filterNotNull().flatMap {
        repository.getListaTimeDeposit(it, request.stato, null, null, null, null)
    }
}

/** One deposit of an account (timedeposit/dettaglio). */
class DettaglioUseCase(val repository: TimeDepositRepository) {
    suspend operator fun invoke(account: Long, operationNumber: Long): CDTimeDeposit = repository.getDettaglio(account, operationNumber)
}

/** The coupons of a deposit, and the accounts' parameters the list reads through it (timedeposit/pianocedole, parametri). */
class PianoCedoleUseCase(val repository: TimeDepositRepository) {
    suspend operator fun invoke(account: Long, operationNumber: Long): List<CouponSchedule> = repository.getPianoCedole(account, operationNumber)
}
