package app.mobile.core.domain.usecases.language

import app.data.datasources.CacheDataSource
import app.domain.repositories.PreferenceRepository
import app.lib.core.domain.usecase.translation.LoadTranslationsUseCase

/** Makes [code] the app's language: the bank's calls ask for it (their labels follow), and the device keeps it. */
class UpdateCurrentLanguageUseCase(
    private val cacheDataSource: CacheDataSource,
    private val preferenceRepository: PreferenceRepository,
    private val loadTranslationsUseCase: LoadTranslationsUseCase
) {
    suspend operator fun invoke(code: String) {
        cacheDataSource.language = code
        cacheDataSource.menuList = null
        cacheDataSource.menuProfilo = null
        preferenceRepository.setUserLanguage(code)
        // The app's own labels follow too: the bank's dictionary in the new language.
        loadTranslationsUseCase.loadTranslations()
    }
}
