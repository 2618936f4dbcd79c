package app.base.core.domain.usecase.oneclick

import app.banking.core.domain.models.OneClickOperationView
import app.banking.core.domain.models.quickactions.AzioneRapidaItem
import app.data.datasources.CacheDataSource
import app.data.utils.ResponseUtils
import app.domain.models.DataModel
import base.mobile.app.domain.usecases.payments.GetPaymentItemDetailsUseCase
import hb.app.core.domain.errors.AppException
import app.domain.usecase.oneclick.toOneClickData
import app.evmera.api.OneClickApi
import it.torralin.hb3.achilleapi.models.OperazioneOneClick
import it.torralin.hb3.domain.models.azionirapide.CDTipologiaOneClickAzioniRapide

/**
 * The user's One-Click operations at the bank, newest first. The bank keeps as payload the id of the
 * payment the operation repeats; its disposition (read from the bank's payments) is the item's data model.
 */
class GetListaOneClickUseCase(
    private val api: OneClickApi,
    private val cacheDataSource: CacheDataSource,
    private val getPaymentItemDetailsUseCase: GetPaymentItemDetailsUseCase,
) {
    suspend operator fun invoke(): List<AzioneRapidaItem> {
        val abi = cacheDataSource.abi ?: throw IllegalStateException("No session")
        val user = cacheDataSource.userCode ?: throw IllegalStateException("No session")
        return ResponseUtils.handleResponse(api.getOneClickList(abi, user)).map { it.toAzioneRapidaItem(disposition(it.payload)) }
    }

    /** The disposition of the payment [payload] names; none when the bank no longer lists it. */
    private suspend fun disposition(payload: String?): DataModel? {
        val id = payload?.toLongOrNull() ?: return null
        return try {
            getPaymentItemDetailsUseCase(id).detail?.disposition
        } catch (e: AppException) {
            if (e.httpStatus == 404) null else throw e
        }
    }
}

/** The operation as a quick-action item, its type by function code, [dataModel] the operation it runs. */
fun OperazioneOneClick.toAzioneRapidaItem(dataModel: DataModel? = null): AzioneRapidaItem = AzioneRapidaItem(
    CDTipologiaOneClickAzioniRapide.values().firstOrNull { it.value == codiceFunzione },
    OneClickOperationView(id, codiceFunzione, payload, null, null, alias, toOneClickData().state, null),
    dataModel
)
