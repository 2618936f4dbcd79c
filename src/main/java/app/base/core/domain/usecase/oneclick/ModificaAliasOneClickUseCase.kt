/*
 * Renames a One-Click operation by sending the bank an updated operation that keeps the item's id,
 * function code and payload and carries only the new alias. The session's bank and user codes come
 * from the cache, and the bank's reply is mapped back with the original item's data model.
 */
package app.base.core.domain.usecase.oneclick

import app.banking.core.domain.models.quickactions.AzioneRapidaItem
import app.data.datasources.CacheDataSource
import app.data.utils.ResponseUtils
import app.evmera.api.OneClickApi
import it.torralin.hb3.achilleapi.models.OperazioneOneClick

/** Renames the One-Click operation [item] to [alias]; the renamed item (the same operation). */
class ModificaAliasOneClickUseCase(private val api: OneClickApi, private val cacheDataSource: CacheDataSource) {
    suspend operator fun invoke(item: AzioneRapidaItem, alias: String): AzioneRapidaItem {
        // Both session values must be present; a missing one throws before any request goes out,
        // as does an item without an id.
        val abi = cacheDataSource.abi ?: throw IllegalStateException("No session")
        val user = cacheDataSource.userCode ?: throw IllegalStateException("No session")
        val id = item.data.id ?: throw IllegalArgumentException("One-Click without id")
        return ResponseUtils.handleResponse(
            api.updateOneClick(abi, user, id, OperazioneOneClick(id = id, codiceFunzione = item.data.codiceFunzione, payload = item.data.payload, alias = alias))
        ).toAzioneRapidaItem(item.dataModel)
    }
}
