/*
 * Declares the app's profile detail ViewModel, which adds no behavior of its own. All eight
 * constructor dependencies are passed straight to ProfileDetailBaseViewModel in the same order.
 * These are the six use cases plus the loading and error handlers. Everything the screen does with
 * them therefore happens in the base class. Whatever creates this ViewModel must supply every one
 * of these dependencies.
 */
package it.torralin.hb3.evmera.ui.profile.detail

import app.mobile.banking.domain.usecases.dispositive.ActivationUseCase
import core.app.client.domain.usecases.profile.AggiornaRecapitiUseCase
import core.app.client.domain.usecases.profile.CaricaImmaginePersonaleUseCase
import core.app.client.domain.usecases.profile.GetParametriDatiPersonaliUseCase
import app.domain.usecase.language.TranslateUseCase
import core.app.client.domain.usecases.user.UpdateUserInfoUseCase
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import core.app.client.ui.screens.profile.detail.ProfileDetailBaseViewModel

class ProfileDetailViewModel(
        aggiornaRecapitiUseCase: AggiornaRecapitiUseCase,
        dispositivaUseCase: ActivationUseCase,
        getParametriDatiPersonaliUseCase: GetParametriDatiPersonaliUseCase,
        updateUserInfoUseCase: UpdateUserInfoUseCase,
        caricaImmaginePersonaleUseCase: CaricaImmaginePersonaleUseCase,
        translateUseCase: TranslateUseCase,
        uiLoadingHandler: UiLoadingHandler,
        uiErrorHandler: UiErrorHandler
) : ProfileDetailBaseViewModel(
        aggiornaRecapitiUseCase,
        dispositivaUseCase,
        getParametriDatiPersonaliUseCase,
        updateUserInfoUseCase,
        caricaImmaginePersonaleUseCase,
        translateUseCase,
        uiLoadingHandler,
        uiErrorHandler
)
