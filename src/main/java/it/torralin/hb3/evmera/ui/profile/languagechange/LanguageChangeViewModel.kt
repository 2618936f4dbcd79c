/*
 * Holds the state of the language picker. loadLanguages fills a map from each pre-login language
 * to whether its code matches the current language, selectLanguage moves the check to the chosen
 * entry, and confirmLanguage applies the selected code. Both writers of the map then post to
 * refreshTrigger. languagesLive maps each post to a fresh LiveData that emits the same shared map,
 * so observers see its new contents. Nothing is applied on confirm unless loadLanguages found a
 * match or selectLanguage ran first.
 */
package it.torralin.hb3.evmera.ui.profile.languagechange

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.mobile.core.domain.models.LanguageModel
import kotlinx.coroutines.launch
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.mobile.core.domain.usecases.language.UpdateCurrentLanguageUseCase
import app.mobile.core.domain.usecases.languages.GetPreLoginLanguagesUseCase
import app.ui.BaseViewModel
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLiveData
import app.ui.fragment.util.UiLoadingHandler
import androidx.lifecycle.MutableLiveData

class LanguageChangeViewModel(
    private val getPreLoginLanguagesUseCase: GetPreLoginLanguagesUseCase,
    private val updateCurrentLanguageUseCase: UpdateCurrentLanguageUseCase,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler
) : BaseViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler, getCurrentLanguageUseCase) {

    var selectedLanguage: LanguageModel.LanguageItem? = null
    /**
     * mutableMapOf keeps insertion order, so entries keep the use case's order.
     */
    val languageCheckedMap = mutableMapOf<LanguageModel.LanguageItem, Boolean>()
    /**
     * Starts with Unit, so languagesLive emits once, possibly an empty map, as soon as it is
     * observed.
     */
    val refreshTrigger = MutableLiveData(Unit)
    private val languageLiveData = UiLiveData<String>()
    var language: LiveData<String> = languageLiveData
    private val checkedLiveData = UiLiveData<Boolean>()
    var checked: LiveData<Boolean> = checkedLiveData
    private val enabledLiveData = UiLiveData<Boolean>()
    var enabled: LiveData<Boolean> = enabledLiveData

    // Ad ogni refresh viene prodotta una nuova LiveData con la mappa delle lingue
    val languagesLive: LiveData<Map<LanguageModel.LanguageItem, Boolean>> = refreshTrigger.switchMap {
        liveData<Map<LanguageModel.LanguageItem, Boolean>> {
            // Emits the map object itself, so only a new trigger notifies observers of later
            // changes to it.
            emit(languageCheckedMap)
        }
    }

    /** Lists the bank's languages, the app's current one checked. */
    fun loadLanguages() = viewModelScope.launch {
        try {
            val current = currentLanguage()
            // Clearing drops the entries of a previous load; if the use case returns null, the map
            // stays empty and selectedLanguage becomes null.
            languageCheckedMap.clear()
            // Example: current "it" with items en and it gives {en=false, it=true}.
            getPreLoginLanguagesUseCase()?.languages?.forEach { languageCheckedMap[it] = it.code == current }
            // First checked entry in insertion order, or null when no code matches.
            selectedLanguage = languageCheckedMap.entries.firstOrNull { it.value }?.key
            refreshTrigger.value = Unit
        } catch (e: Exception) {
            handleError(e)
        }
    }

    fun selectLanguage(item: LanguageModel.LanguageItem) {
        selectedLanguage = item
        // Rewrites the values of existing keys only, so no key is added; every entry that does not
        // equal item becomes false.
        languageCheckedMap.keys.forEach { languageCheckedMap[it] = it == item }
        refreshTrigger.value = Unit
    }

    /** Makes the selected language the app's; [onDone] once applied. */
    fun confirmLanguage(onDone: () -> Unit) = viewModelScope.launch {
        try {
            // With no selection the update is skipped, yet onDone still runs.
            selectedLanguage?.let { updateCurrentLanguageUseCase(it.code) }
            // Runs only if the update returns normally; on an exception, handleError runs instead.
            onDone()
        } catch (e: Exception) {
            handleError(e)
        }
    }
}
