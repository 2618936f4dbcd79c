package it.torralin.hb3.evmera.ui.profile.languagechange

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.mobile.core.domain.models.LanguageModel
import app.mobile.core.domain.usecases.language.GetCurrentLanguageUseCase
import app.mobile.core.domain.usecases.language.TranslateUseCase
import app.mobile.core.domain.usecases.language.UpdateCurrentLanguageUseCase
import app.mobile.core.domain.usecases.languages.GetPreLoginLanguagesUseCase
import app.mobile.core.ui.BaseViewModel
import app.ui.fragment.util.UiErrorHandler
import app.mobile.core.ui.common.UiLiveData
import app.ui.fragment.util.UiLoadingHandler
import androidx.lifecycle.MutableLiveData as e0

class LanguageChangeViewModel(
    private val getPreLoginLanguagesUseCase: GetPreLoginLanguagesUseCase,
    private val updateCurrentLanguageUseCase: UpdateCurrentLanguageUseCase,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler
) : BaseViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler, getCurrentLanguageUseCase) {

    var selectedLanguage: LanguageModel.LanguageItem? = null
    val languageCheckedMap = mutableMapOf<LanguageModel.LanguageItem, Boolean>()
    val refreshTrigger = e0(Unit)
    private val languageLiveData = UiLiveData<String>()
    /**
     * These vars expose the private holders as read-only LiveData. Reassigning one makes it stop
     * following its holder.
     */
    var language: LiveData<String> = languageLiveData
    private val checkedLiveData = UiLiveData<Boolean>()
    var checked: LiveData<Boolean> = checkedLiveData
    private val enabledLiveData = UiLiveData<Boolean>()
    var enabled: LiveData<Boolean> = enabledLiveData

    // Ad ogni refresh viene prodotta una nuova LiveData con la mappa delle lingue
    private val languagesLive: LiveData<Map<LanguageModel.LanguageItem, Boolean>> = refreshTrigger.switchMap {
        // Each block emits the map only once. Later edits to languageCheckedMap stay unseen by
        // observers until refreshTrigger takes a new value.
        liveData<Map<LanguageModel.LanguageItem, Boolean>> {
            emit(languageCheckedMap)
        }
    }
}
