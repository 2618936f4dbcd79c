/*
 * Reads the FAQs from the help API using the session's abi and userCode, and maps each entry into
 * the UI model field by field.
 */
package app.domain.usecase.help

import app.data.datasources.CacheDataSource
import app.data.network.unwrap
import app.evmera.api.HelpApi
import it.torralin.hb3.evmera.ui.help.UiFaqWcm

/** The FAQs of a function, in a language. */
class GetFaqsUseCase(private val helpApi: HelpApi, private val cacheDataSource: CacheDataSource) {

    /**
     * Throws IllegalStateException when the cache holds no abi or no userCode. A response without
     * FAQs gives an empty list.
     */
    suspend operator fun invoke(function: String?, language: String): List<UiFaqWcm> =
        helpApi.getFaqs(cacheDataSource.abi ?: throw IllegalStateException("No session"),
            cacheDataSource.userCode ?: throw IllegalStateException("No session"), function, language)
            .unwrap().faq.orEmpty().map {
                UiFaqWcm(it.titolo, it.testo, it.funzione, it.nonTrovato, it.messaggioId, it.lingua, it.immagine,
                    it.nomeImmagine, it.contentType, it.linkUrl, it.idAllegato)
            }
}
