package app.domain.usecase.timedeposit

import app.data.datasources.CacheDataSource

/** Whether the accounts show the balance of their time deposits, as the bank's parameters say. */
class GetSaldoTimeDepositVisibilityUseCase(val repository: CacheDataSource) {
    operator fun invoke(): Boolean = repository.isTimeDepositBalanceVisible()
}
