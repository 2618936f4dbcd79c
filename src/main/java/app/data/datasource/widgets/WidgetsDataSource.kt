package app.data.datasource.widgets

import app.data.datasources.CacheDataSource
import app.data.network.unwrap
import app.evmera.api.WidgetService
import it.torralin.hb3.achilleapi.models.Andamento
import it.torralin.hb3.achilleapi.models.ConfrontoTransazioni
import it.torralin.hb3.achilleapi.models.ConfrontoTransazioniQuery
import it.torralin.hb3.achilleapi.models.WidgetBilancio
import it.torralin.hb3.achilleapi.models.WidgetCategory
import it.torralin.hb3.achilleapi.models.WidgetPuzzleQuery
import java.util.UUID

/**
 * The PFM widgets of the logged-in user of [cacheDataSource] (WidgetService). The service names every
 * common argument; they are given from the session here (the client's interceptor adds nothing that
 * is already set). An HTTP error is thrown as AppException by unwrap().
 */
class WidgetsDataSource(
    private val widgetService: WidgetService,
    private val cacheDataSource: CacheDataSource,
) {
    private val abi: Int get() = cacheDataSource.abi ?: throw IllegalStateException("No session")
    private val userCode: String get() = cacheDataSource.userCode ?: throw IllegalStateException("No session")
    private val session: String get() = cacheDataSource.sessionKey.orEmpty()
    private val device: String get() = cacheDataSource.deviceId.orEmpty()
    private val client: String get() = cacheDataSource.clientId.orEmpty()
    private fun id() = UUID.randomUUID().toString()

    /** The movements of the account [dealID] with its balance by day. */
    suspend fun getMovementsForDeal(dealID: Long): Andamento? = widgetService.fetchAndamentoSaldo(
        abi, userCode, dealID, id(), cacheDataSource.channel, userCode, cacheDataSource.language, client, "",
        "", "Android", "", device, session, id(), "", "", "",
    ).unwrap()

    suspend fun getCategories(): WidgetCategory? = widgetService.fetchAllCategories(
        abi, userCode, id(), cacheDataSource.channel, userCode, cacheDataSource.language, client, "",
        "", "Android", "", device, session, id(), "", "", "",
    ).unwrap()

    /** The comparison of incomes and outgoings, with labels in [lingua]. */
    suspend fun getConfrontoTransazioni(query: ConfrontoTransazioniQuery, lingua: String): ConfrontoTransazioni? =
        widgetService.fetchChartData(
            abi, userCode, id(), cacheDataSource.channel, userCode, lingua, client, "",
            "", "Android", "", device, session, id(), "", "", "", query,
        ).unwrap()

    suspend fun getBilancio(query: WidgetPuzzleQuery): WidgetBilancio? = widgetService.fetchBilancioCc(
        abi, userCode, id(), cacheDataSource.channel, userCode, cacheDataSource.language, client, "",
        "", "Android", "", device, session, id(), "", "", "", query,
    ).unwrap()
}
