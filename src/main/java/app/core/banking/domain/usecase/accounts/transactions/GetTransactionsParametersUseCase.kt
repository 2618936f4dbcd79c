/*
 * Fetches the card-account movement parameters using the cached session values. It returns the
 * accounts, mapped to statements, together with the raw parameter map.
 */
package app.core.banking.domain.usecase.accounts.transactions

import app.core.banking.domain.model.transactions.AccountsData
import app.data.datasources.CacheDataSource
import app.data.network.unwrap
import app.evmera.api.CartaContoService
import app.mapping.toAccountStatements

/** The card accounts and the default period of their movements (cartaconto/movimenti/parametri). */
class GetTransactionsParametersUseCase(
    private val cartaContoService: CartaContoService,
    private val cacheDataSource: CacheDataSource,
) {
    suspend fun execute(): AccountsData {
        val c = cacheDataSource
        // A missing abi throws IllegalStateException before any request. Other absent values go as
        // empty strings, and userCode also goes once as it stands.
        val params = cartaContoService.getCartaContoMovementParameters(
            c.abi ?: throw IllegalStateException("No session"), c.userCode.orEmpty(), "", "", c.userCode, c.language.orEmpty(),
            c.clientId.orEmpty(), "", "", "Android", "", c.deviceId.orEmpty(), c.sessionKey.orEmpty(), "", "", "", ""
        ).unwrap()
        return AccountsData(params.dordedex.toAccountStatements(), params.parametri)
    }
}
