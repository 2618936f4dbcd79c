package app.mobile.core.domain.usecases.language

import app.data.datasources.CacheDataSource
import app.domain.repositories.PreferenceRepository

/** Makes [code] the app's language: the bank's calls ask for it (their labels follow), and the device keeps it. */
class UpdateCurrentLanguageUseCase(
    private val cacheDataSource: CacheDataSource,
    private val preferenceRepository: PreferenceRepository
) {
    suspend operator fun invoke(code: String) {
        cacheDataSource.language = code
        cacheDataSource.menuList = null
        cacheDataSource.menuProfilo = null
        preferenceRepository.setUserLanguage(code)
    }
}
