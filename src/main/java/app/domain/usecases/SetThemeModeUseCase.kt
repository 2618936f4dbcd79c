package app.domain.usecases

import app.domain.repositories.PreferenceRepository
import it.torralin.hb3.domain.models.personalizzaapp.CDThemeMode

/** Saves the theme chosen by the user (light, dark or as the system). */
class SetThemeModeUseCase(private val preferenceRepository: PreferenceRepository) {
    suspend fun execute(mode: CDThemeMode) = preferenceRepository.setThemeMode(mode)
}
