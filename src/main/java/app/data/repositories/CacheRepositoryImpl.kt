/*
 * Holds two session flags in volatile fields, so a value written on one thread is seen by reads on
 * any other. The auth scheme is not stored here: each call goes to the user-schema use case.
 */
package app.data.repositories

import app.domain.auth.usecase.GetUserSchemaUseCase
import app.mobile.core.domain.repository.CacheRepository

/** The session's flags, in memory (one instance for the app). */
class CacheRepositoryImpl(private val getUserSchemaUseCase: GetUserSchemaUseCase) : CacheRepository {

    @Volatile var balanceTypeTimeDeposit: Boolean = false
        private set

    override fun setBalanceTypeTimeDeposit(value: Boolean) {
        balanceTypeTimeDeposit = value
    }

    /**
     * Nothing is cached, so each call runs the use case again.
     */
    override fun getAuthScheme(): String? = getUserSchemaUseCase.execute()

    @Volatile private var changeRequirement: String? = null

    override fun getChangeRequirement(): String? = changeRequirement

    override fun setChangeRequirement(value: String?) {
        changeRequirement = value
    }
}
