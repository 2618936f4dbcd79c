package app.domain.usecase.help

import app.data.datasources.CacheDataSource
import app.data.network.unwrap
import app.evmera.api.HelpApi

/** The help text and video of a function, in a language; null when the bank has none. */
class GetHelpUseCase(private val helpApi: HelpApi, private val cacheDataSource: CacheDataSource) {

    suspend operator fun invoke(function: String?, language: String): Pair<String?, String?>? =
        helpApi.getHelp(cacheDataSource.abi ?: throw IllegalStateException("No session"),
            cacheDataSource.userCode ?: throw IllegalStateException("No session"), function, language)
            .unwrap().help?.firstOrNull()?.let { it.testo to it.videoLink }
}
