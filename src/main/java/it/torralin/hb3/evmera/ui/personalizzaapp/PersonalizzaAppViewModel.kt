/*
 * Backs the app personalisation screen: it saves the theme mode the user picks and exposes the
 * landing homepage as read-only LiveData over a private AppLiveData. Theme work runs in
 * viewModelScope, so it is tied to the ViewModel's lifetime, and errors go to the base class's
 * handleError.
 */
package it.torralin.hb3.evmera.ui.personalizzaapp

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.ui.BaseViewModel
import app.domain.usecases.GetCurrentLandingHomepageUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecases.GetThemeModeUseCase
import app.domain.usecases.SetLandingHomepageUseCase
import app.domain.usecases.SetThemeModeUseCase
import app.domain.usecase.language.TranslateUseCase
import app.ui.fragment.util.AppLiveData
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import it.torralin.hb3.domain.models.personalizzaapp.CDThemeMode
import it.torralin.hb3.domain.models.preferences.CDLandingHomepage
import kotlinx.coroutines.launch

class PersonalizzaAppViewModel(
    val setThemeModeUseCase: SetThemeModeUseCase,
    val currentLanguageUseCase: GetCurrentLanguageUseCase,
    val setLandingHomepageUseCase: SetLandingHomepageUseCase,
    val getLandingHomepageUseCase: GetCurrentLandingHomepageUseCase,
    getThemeModeUseCase: GetThemeModeUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler
) : BaseViewModel(
    translateUseCase = translateUseCase,
    uiLoadingHandler = uiLoadingHandler,
    uiErrorHandler = uiErrorHandler,
    getThemeModeUseCase = getThemeModeUseCase
) {

    private val landingHomepageData = AppLiveData<CDLandingHomepage>()
    val landingHomepage: LiveData<CDLandingHomepage> = landingHomepageData

    /**
     * Saving comes before refreshThemeMode so that the refresh reads the new mode. If saving
     * throws, the refresh is skipped and the exception goes to handleError instead of escaping the
     * coroutine.
     */
    fun setThemeMode(mode: CDThemeMode) {
        viewModelScope.launch {
            try {
                setThemeModeUseCase.execute(mode)
                refreshThemeMode()
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }
}
