/*
 * Tutorial view model. It holds the translated pages, the index of the page on screen, and a
 * closed event. next advances the index or finishes the tutorial. complete saves the tutorial as
 * done for the user and then fires closed, which the fragment observes.
 */
package app.core.modules.ui.tutorial

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.modules.domain.usecase.tutorial.SetStatusTutorialUseCase
import app.core.modules.domain.usecase.tutorial.TutorialUseCase
import app.domain.resources.ResourceProvider
import app.domain.usecase.language.TranslateUseCase
import app.ui.BaseViewModel
import app.ui.fragment.util.SingleLiveEvent
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import it.torralin.evmera.desio.brianza.R

/**
 * The tutorial's pages (title and text, through the dictionary), the page shown, and its end: once the
 * user has gone through it (or skipped it) it is marked done.
 */
open class BaseTutorialViewModel(
    private val tutorialUseCase: TutorialUseCase,
    private val setStatusTutorialUseCase: SetStatusTutorialUseCase,
    resourceProvider: ResourceProvider,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler,
) : BaseViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler) {

    data class Page(val title: CharSequence, val text: CharSequence)

    /**
     * Titles and texts are fetched and translated once, when the view model is created, in the
     * order of PAGES.
     */
    val pages: List<Page> = PAGES.map { (title, text) ->
        Page(translate(resourceProvider.getString(title)), translate(resourceProvider.getString(text)))
    }

    /**
     * Starts at the first page.
     */
    private val currentPageData = MutableLiveData(0)
    val currentPage: LiveData<Int> = currentPageData

    private val closedEvent = SingleLiveEvent<Unit>()
    val closed: LiveData<Unit> = closedEvent

    fun isTutorialDone(): Boolean = tutorialUseCase.isTutorialDone()

    /**
     * A missing value counts as page 0. With three pages lastIndex is 2, so only index 2 counts as
     * last.
     */
    fun isLastPage(): Boolean = (currentPageData.value ?: 0) == pages.lastIndex

    /** The next page; after the last one the tutorial ends. */
    fun next() {
        // With three pages: 0 goes to 1, 1 goes to 2, and next on 2 calls complete instead of
        // going past the end.
        if (isLastPage()) complete() else currentPageData.value = (currentPageData.value ?: 0) + 1
    }

    fun complete() {
        // The done flag is saved before closed fires, so it is already stored when the screen
        // closes.
        setStatusTutorialUseCase.execute(true)
        closedEvent.value = Unit
    }

    private companion object {
        /**
         * Each pair is a title resource and a text resource, one pair per page. There are three
         * pages.
         */
        val PAGES = listOf(
            R.string.tutorial_pagina_1_titolo to R.string.tutorial_pagina_1_testo,
            R.string.tutorial_pagina_2_titolo to R.string.tutorial_pagina_2_testo,
            R.string.tutorial_pagina_3_titolo to R.string.tutorial_pagina_3_testo,
        )
    }
}
