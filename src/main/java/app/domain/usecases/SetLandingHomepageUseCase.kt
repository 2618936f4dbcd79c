package app.domain.usecases

import app.domain.repositories.PreferenceRepository
import it.torralin.hb3.domain.models.preferences.CDLandingHomepage

/** Saves the screen the app opens on after the login. */
class SetLandingHomepageUseCase(private val preferenceRepository: PreferenceRepository) {

    suspend fun execute(landingHomepage: CDLandingHomepage) = preferenceRepository.setLandingHomepage(landingHomepage)
}
