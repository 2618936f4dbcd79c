/*
 * Loads the top-up parameters in one call to the card-account service, using the session values in
 * the cache. It splits the reply into the paying accounts with their parameter map and the card
 * accounts that can be credited.
 */
package app.core.banking.domain.usecase.accounts

import app.core.banking.domain.model.cards.CardsData
import app.core.banking.domain.model.transactions.AccountsData
import app.data.datasources.CacheDataSource
import app.data.network.unwrap
import app.evmera.api.CartaContoService
import app.mapping.toAccountStatements

/** The top-up's parameters (cartaconto/parametri): the accounts that can pay for it and the card accounts it can credit. */
class GetAccountCardParametersUseCase(
    private val cartaContoService: CartaContoService,
    private val cacheDataSource: CacheDataSource,
) {
    suspend fun execute(): Pair<AccountsData, CardsData> {
        val c = cacheDataSource
        // With no abi in the cache, IllegalStateException is thrown before any request. Other
        // absent values are sent as empty strings, and userCode is also passed once as it is,
        // possibly null.
        val params = cartaContoService.getCartaContoParameters(
            c.abi ?: throw IllegalStateException("No session"), c.userCode.orEmpty(), "", "", c.userCode, c.language.orEmpty(),
            c.clientId.orEmpty(), "", "", "Android", "", c.deviceId.orEmpty(), c.sessionKey.orEmpty(), "", "", "", ""
        ).unwrap()
        return AccountsData(params.dordedex.toAccountStatements(), params.parametri) to CardsData(params.dordedexBeneficiario.toAccountStatements())
    }
}
