package app.data.repositories

import app.mobile.core.domain.repository.CacheRepository

/** The flags of the logged-in session, kept in memory for as long as the app runs. */
class CacheRepositoryImpl : CacheRepository {

    /** Whether the home balance adds the time deposits. */
    @Volatile var balanceTypeTimeDeposit: Boolean = false
        private set

    override fun setBalanceTypeTimeDeposit(value: Boolean) {
        balanceTypeTimeDeposit = value
    }
}
