package app.domain.usecases

import app.domain.repositories.PreferenceRepository
import it.torralin.hb3.domain.models.personalizzaapp.CDThemeMode

/** Saves the app's theme chosen by the user (as the system, light, dark). */
class SetThemeModeUseCase(private val preferenceRepository: PreferenceRepository) {

    suspend fun execute(mode: CDThemeMode) = preferenceRepository.setThemeMode(mode)
}
