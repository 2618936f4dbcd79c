package app.base.core.domain.usecase.oneclick

import app.banking.core.domain.models.OneClickOperationView
import app.banking.core.domain.models.quickactions.AzioneRapidaItem
import app.data.datasources.CacheDataSource
import app.data.utils.ResponseUtils
import app.domain.usecase.oneclick.toOneClickData
import app.evmera.api.OneClickApi
import it.torralin.hb3.achilleapi.models.OperazioneOneClick
import it.torralin.hb3.domain.models.azionirapide.CDTipologiaOneClickAzioniRapide

/** The user's One-Click operations at the bank, newest first. */
class GetListaOneClickUseCase(private val api: OneClickApi, private val cacheDataSource: CacheDataSource) {
    suspend operator fun invoke(): List<AzioneRapidaItem> {
        val abi = cacheDataSource.abi ?: throw IllegalStateException("No session")
        val user = cacheDataSource.userCode ?: throw IllegalStateException("No session")
        return ResponseUtils.handleResponse(api.getOneClickList(abi, user)).map { it.toAzioneRapidaItem() }
    }
}

/**
 * The operation as a quick-action item, its type by function code. The bank keeps as payload the id of
 * the disposition it repeats, not the operation's data, so the item has no data model to open.
 */
fun OperazioneOneClick.toAzioneRapidaItem(): AzioneRapidaItem = AzioneRapidaItem(
    CDTipologiaOneClickAzioniRapide.values().firstOrNull { it.value == codiceFunzione },
    OneClickOperationView(id, codiceFunzione, payload, null, null, alias, toOneClickData().state, null),
    null
)
