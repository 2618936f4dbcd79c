package app.dordedex.datasource

import it.torralin.hb3.achilleapi.models.ProfiloRapporto
import app.evmera.api.AccountApi
import app.data.datasources.CacheDataSource
import app.bank.mobile.data.network.bodyOrThrow

class UpdateRapportoDataSource(
    val gestioneDordedexApi: AccountApi,
    val cacheDataSource: CacheDataSource

) {
    /**
     * Sends the account for the logged-in user of the cache (the client adds the session's common
     * headers). The result is what the call returns, not profiloRapporto itself.
     */
    suspend fun updateRapporto(profiloRapporto: ProfiloRapporto): ProfiloRapporto = gestioneDordedexApi.updateAccount(
        codiceIstituto = cacheDataSource.abi ?: throw IllegalStateException("No session"),
        codiceUtente = cacheDataSource.userCode ?: throw IllegalStateException("No session"),
        rapporto = profiloRapporto
    ).bodyOrThrow()
}
