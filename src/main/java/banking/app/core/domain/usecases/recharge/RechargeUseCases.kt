package banking.app.core.domain.usecases.recharge

import app.data.datasources.CacheDataSource
import app.domain.repositories.RicaricaCellulareRepository
import app.phone.recharge.v1.PhoneRecharge
import app.phone.recharge.v1.RechargeCheckRequest
import app.phone.recharge.v1.RechargeDenominations
import app.phone.recharge.v1.RechargeParameters
import app.phone.recharge.v1.TelephoneCarrier

/* The mobile top-up's use cases, each one call of RicaricaCellulareRepository. */

/** The debit accounts of the top-up. */
class GetParametersUseCase(private val repository: RicaricaCellulareRepository) {
    suspend fun execute(): RechargeParameters? = repository.getParameters()
}

/** The operators the bank tops up. */
class ElencoGestoriUseCase(private val repository: RicaricaCellulareRepository) {
    suspend fun execute(): List<TelephoneCarrier>? = repository.getElencoGestori()
}

/** The operators kept on the device from an earlier answer. */
class LocalOperatorsUseCase(private val repository: RicaricaCellulareRepository) {
    suspend fun execute(): List<TelephoneCarrier> = repository.getLocalOperators()
}

/** Keeps the bank's operators on the device. */
class InsertLocalOperatorsUseCase(private val repository: RicaricaCellulareRepository) {
    suspend fun execute(operators: List<TelephoneCarrier>) = repository.saveLocalOperators(operators)
}

/** The amounts (with their fees) of the operator [siaCode] for the debit account [accountId]. */
class TagliUseCase(private val repository: RicaricaCellulareRepository, private val session: CacheDataSource) {
    suspend fun execute(accountId: Long, siaCode: String): RechargeDenominations? =
        repository.getTagli(accountId, siaCode, session.userCode ?: throw IllegalStateException("No session"))
}

/** The bank's check of a top-up: priced and kept for its authorisation. */
class CheckRicaricaCellulareUseCase(private val repository: RicaricaCellulareRepository) {
    suspend fun execute(request: RechargeCheckRequest): PhoneRecharge? = repository.checkRicaricaCellulare(request)
}
