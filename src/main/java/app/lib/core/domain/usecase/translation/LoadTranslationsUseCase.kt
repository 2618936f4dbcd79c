package app.lib.core.domain.usecase.translation

/**
 * Loads the labels for a screen opened outside the logged-in app (the desktop dispositive screen).
 * The labels are the app's own texts, resolved through the shared TranslateUseCase; the backend
 * serves no dictionary, so there is nothing to load yet.
 */
class LoadTranslationsUseCase {
    suspend fun loadTranslations() {}
}
