package it.torralin.hb3.evmera.ui.tutorial

import app.domain.resources.ResourceProvider
import app.domain.usecase.language.TranslateUseCase
import app.core.modules.domain.usecase.tutorial.SetStatusTutorialUseCase
import app.core.modules.domain.usecase.tutorial.TutorialUseCase
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.core.modules.ui.tutorial.BaseTutorialViewModel

/**
 * Passes every dependency unchanged to BaseTutorialViewModel. resourceProvider is also kept as a public
 * property so callers can read it.
 */
class TutorialViewModel(
    tutorialUseCase: TutorialUseCase,
    setStatusTutorialUseCase: SetStatusTutorialUseCase,
    val resourceProvider: ResourceProvider,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler
) : BaseTutorialViewModel(
    tutorialUseCase,
    setStatusTutorialUseCase,
    resourceProvider,
    translateUseCase,
    uiLoadingHandler,
    uiErrorHandler
)
