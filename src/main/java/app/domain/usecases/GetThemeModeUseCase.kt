/*
 * Returns the saved theme mode, or iNHERIT when the preferences hold none; invoke and execute give
 * the same result.
 */
package app.domain.usecases

import app.domain.repositories.PreferenceRepository
import it.torralin.hb3.domain.models.personalizzaapp.CDThemeMode

class GetThemeModeUseCase(private val preferenceRepository: PreferenceRepository) {

    suspend fun execute(): CDThemeMode = preferenceRepository.getThemeMode() ?: CDThemeMode.iNHERIT

    suspend operator fun invoke(): CDThemeMode = execute()
}
