/*
 * Backs the account-block screen. It only forwards the translation, loading and error handlers to
 * BaseViewModel, and exposes the block-authorization use case as a public property.
 */
package it.torralin.hb3.evmera.ui.profile.block

import app.domain.usecase.language.TranslateUseCase
import app.core.modules.domain.usecase.userblock.GetUserBlockAuthUseCase
import app.ui.BaseViewModel
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler

class AccountBlockViewModel(
    val getUserBlockAuthInformationsUseCase: GetUserBlockAuthUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler,
) : BaseViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler)
