package app.domain.usecases

import app.domain.repositories.PreferenceRepository
import it.torralin.hb3.domain.models.preferences.CDLandingHomepage

/** The screen the app opens on after login, as saved in the preferences. */
class GetCurrentLandingHomepageUseCase(private val preferenceRepository: PreferenceRepository) {

    suspend fun execute(): CDLandingHomepage = preferenceRepository.getCurrentLandingHomepage()

    suspend operator fun invoke(): CDLandingHomepage = execute()
}
