package app.core.lib.domain.usecases.timedeposit

import app.domain.repositories.TimeDepositRepository
import it.torralin.hb3.domain.models.timedeposit.CDTimeDeposit
import o.a.a.d.d.timedeposit.TimeDepositParameters
import o.a.a.d.d.timedeposit.TimeDepositPriceList

/** The accounts and the bank's settings of time deposits (timedeposit/parametri). */
class ParametersUseCase(val repository: TimeDepositRepository) {
    suspend fun execute(): TimeDepositParameters = repository.getParametri()

    /** The same, in the form the deposits' list calls it. */
    @Suppress("UNUSED_PARAMETER")
    suspend operator fun invoke(unit: Unit): TimeDepositParameters = execute()
}

/** The price lists a time deposit is opened under (timedeposit/listini). */
class ListiniUseCase(val repository: TimeDepositRepository) {
    suspend fun execute(): List<TimeDepositPriceList> = repository.getListini()
}

/** The bank's pricing of a new time deposit, kept pending for its authorisation (timedeposit/simula/apertura). */
class SimulaAperturaUseCase(val repository: TimeDepositRepository) {
    suspend fun execute(deposit: CDTimeDeposit): CDTimeDeposit = repository.simulaAperturaTimeDeposit(deposit)
}

/** The early closing of a time deposit with its penalty, kept pending for its authorisation (timedeposit/simula/estinzione). */
class SimulaEstinzioneUseCase(val repository: TimeDepositRepository) {
    suspend fun execute(account: Long, operationNumber: Int): String = repository.simulaEstinzioneTimeDeposit(account, operationNumber)
}

