package app.lib.core.domain.usecase.translation

import app.data.datasources.CacheDataSource
import app.data.repositories.AuthenticationRepositoryImpl
import app.data.utils.ResponseUtils
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.evmera.api.AuthInfoApi

/**
 * Loads the bank's dictionary in the app's language (`GET public/{codiceIstituto}/traduzioni`, a public
 * call: it runs before the login too) into the shared TranslateUseCase, whose labels then follow it.
 */
class LoadTranslationsUseCase(
    private val authInfoApi: AuthInfoApi,
    private val cacheDataSource: CacheDataSource,
    private val getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    private val translateUseCase: TranslateUseCase
) {
    suspend fun loadTranslations() {
        val codiceIstituto = cacheDataSource.abi ?: AuthenticationRepositoryImpl.BANK_CODE
        translateUseCase.update(ResponseUtils.handleResponse(authInfoApi.getTraduzioni(codiceIstituto, getCurrentLanguageUseCase())))
    }
}
