/*
 * Holds the duplicate-check screen's state and performs the merge. The fragment fills contacts
 * with the raw similar contacts, duplicates with display rows and mainContact with the new
 * contact. The rows' selected flags then drive getSelectedContacts, and merge passes its result to
 * the merge use case. The outcome is published through isMerging, while the loading state is
 * switched on and back off around the call.
 */
package it.torralin.hb3.evmera.ui.contacts.controlloduplicati

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.dto.contatti.ContattoReqRes2
import app.domain.usecases.rubrica.UnisciContattiUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.ui.BaseViewModel
import app.banking.core.ui.actions.ContextActionProvider
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler

class ControlloContattiDuplicatiViewModel(
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    val unisciContattiUseCase: UnisciContattiUseCase,
    val contextActionProvider: ContextActionProvider
) : BaseViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler, getCurrentLanguageUseCase) {

    var mainContact: ContattoReqRes2? = null
    /**
     * Display rows whose selected flags are changed in place by the fragment.
     */
    var duplicates = MutableLiveData<List<UIContattoDuplicato>>()
    /**
     * The raw contacts, matched to rows by id when the merge list is built.
     */
    var contacts = MutableLiveData<List<ContattoReqRes2>>()
    /**
     * Backing holder for hasSelectionData, written by the fragment on each checkbox change.
     */
    val hasSelection = MutableLiveData<Boolean?>()
    val hasSelectionData: LiveData<Boolean?> = hasSelection
    /**
     * Written only by merge, and observed through isMergingData.
     */
    val isMerging = MutableLiveData<Boolean?>()
    val isMergingData: LiveData<Boolean?> = isMerging

    /**
     * Keeps the ids of the checked rows, picks the contacts with those ids and appends mainContact
     * last. Rows A checked and B unchecked with main contact M give [A, M]; with no row checked
     * the result is just [M]. If duplicates or contacts has no value, the result is an empty list.
     */
    fun getSelectedContacts() = duplicates.value
        ?.filter { it.selected == true }
        ?.map { it.contactId }
        ?.let { contactsIds ->
            contacts.value
                ?.filter { contactsIds.contains(it.id) }?.toMutableList()
                ?.also {
                    mainContact?.let { mainContact ->
                        it.add(mainContact)
                    }
                } ?: emptyList()
        } ?: emptyList()

    /** The checked contacts merged by the bank into the main contact; [isMerging] then tells whether it succeeded. */
    fun merge() {
        // Runs in viewModelScope, so the call is cancelled when the view model is cleared.
        viewModelScope.launch {
            showLoading()
            // Both outcomes call showContent, so the loading state is always cleared. Any
            // Exception thrown by the use case becomes false.
            isMerging.value = try {
                unisciContattiUseCase(getSelectedContacts())
                showContent()
                true
            } catch (e: Exception) {
                showContent()
                false
            }
        }
    }
}
