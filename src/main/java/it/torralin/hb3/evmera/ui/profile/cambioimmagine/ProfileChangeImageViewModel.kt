/*
 * Holds the profile snapshot that the change-image screen copies when it saves a new picture.
 */
package it.torralin.hb3.evmera.ui.profile.cambioimmagine

import core.app.client.domain.usecases.profile.CaricaImmaginePersonaleUseCase
import app.domain.usecase.language.TranslateUseCase
import app.ui.BaseViewModel
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import it.torralin.hb3.evmera.ui.profile.models.UiProfileData

class ProfileChangeImageViewModel constructor(
    private val caricaImmaginePersonaleUseCase: CaricaImmaginePersonaleUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler) : BaseViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler) {
    /**
     * Starts as an empty default and is replaced by the fragment whenever the shared profile
     * emits.
     */
    var uiProfile: UiProfileData = UiProfileData()

}
