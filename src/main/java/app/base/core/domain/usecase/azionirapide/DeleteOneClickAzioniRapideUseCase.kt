/*
 * Deletes a One-Click operation by id for the cached bank code and user, then checks the response
 * through ResponseUtils.
 */
package app.base.core.domain.usecase.azionirapide

import app.data.datasources.CacheDataSource
import app.data.utils.ResponseUtils
import app.evmera.api.OneClickApi

/** Deletes the One-Click operation [id] at the bank. */
class DeleteOneClickAzioniRapideUseCase(private val api: OneClickApi, private val cacheDataSource: CacheDataSource) {
    suspend operator fun invoke(id: Long) {
        // Without cached session values nothing is sent to the bank.
        val abi = cacheDataSource.abi ?: throw IllegalStateException("No session")
        val user = cacheDataSource.userCode ?: throw IllegalStateException("No session")
        ResponseUtils.checkResponse(api.deleteOneClick(abi, user, id))
    }
}
