package app.mobile.base.domain.usecases.bank

import app.data.datasources.CacheDataSource

/** The ABI (institution code) of the logged-in user's bank. */
class GetBankAbiUseCase(private val session: CacheDataSource) {
    fun getBankAbi(): Int? = session.abi
    fun execute(): Int? = getBankAbi()
}
