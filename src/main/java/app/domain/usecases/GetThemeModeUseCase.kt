package app.domain.usecases

import it.torralin.hb3.domain.models.personalizzaapp.CDThemeMode

/** The theme chosen by the user (light, dark or as the system), as saved in the preferences. */
class GetThemeModeUseCase(private val savedThemeMode: suspend () -> CDThemeMode?) {

    suspend fun execute(): CDThemeMode = savedThemeMode() ?: CDThemeMode.iNHERIT

    suspend operator fun invoke(): CDThemeMode = execute()
}
