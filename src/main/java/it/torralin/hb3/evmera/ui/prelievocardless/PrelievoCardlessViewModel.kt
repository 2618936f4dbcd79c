/*
 * Supplies the view model for the cardless withdrawal screens, which share one instance across the
 * withdrawal navigation graph. It adds no behaviour of its own: every constructor dependency is
 * forwarded by name to PrelievoBaseViewModel, which provides the members the result screen uses,
 * such as translate, dispositive, the action lists and updateStato.
 */
package it.torralin.hb3.evmera.ui.prelievocardless

import app.domain.resources.ResourceProvider
import app.core.main.domain.usecases.dispositiva.ActivationUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.core.main.domain.usecases.prelievo.AggiornaDispositivaUseCase
import app.core.main.domain.usecases.prelievo.ConfermaGenerazioneUseCase
import app.core.main.domain.usecases.prelievo.PrelievoCardlessInfoPrelievoUseCase
import app.core.main.domain.usecases.prelievo.PrelievoCardlessParametriProfiloUseCase
import app.core.main.domain.usecases.prelievo.PrelievoCardlessValoriSuggeritiUseCase
import app.core.main.domain.usecases.prelievo.ValidateQrCodeUseCase
import app.core.main.domain.usecases.prelievo.VerificaPrelievoNewUseCase
import app.core.main.ui.CardColorHandler
import app.core.main.ui.features.prelievo.PrelievoBaseViewModel
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler

/**
 * Only cardColorHandler and resourceProvider are declared val, so they are the only dependencies
 * readable as properties of this class; the other parameters are handed to the base constructor
 * without being stored here.
 */
class PrelievoCardlessViewModel(
    prelievoCardlessParametriProfiloUseCase: PrelievoCardlessParametriProfiloUseCase,
    prelievoCardlessValoriSuggeritiUseCase: PrelievoCardlessValoriSuggeritiUseCase,
    verificaPrelievoNewUseCase: VerificaPrelievoNewUseCase,
    aggiornaDispositivaUseCase: AggiornaDispositivaUseCase,
    validateQrCodeUseCase: ValidateQrCodeUseCase,
    dispositivaUseCase: ActivationUseCase,
    val cardColorHandler: CardColorHandler,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    prelievoCardlessInfoPrelievoUseCase: PrelievoCardlessInfoPrelievoUseCase,
    confermaGenerazioneUseCase: ConfermaGenerazioneUseCase,
    val resourceProvider: ResourceProvider,
    uiLoadingHandler: UiLoadingHandler,
    translateUseCase: TranslateUseCase,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    uiErrorHandler: UiErrorHandler
) : PrelievoBaseViewModel(
    prelievoCardlessParametriProfiloUseCase = prelievoCardlessParametriProfiloUseCase,
    prelievoCardlessValoriSuggeritiUseCase = prelievoCardlessValoriSuggeritiUseCase,
    verificaPrelievoNewUseCase = verificaPrelievoNewUseCase,
    aggiornaDispositivaUseCase = aggiornaDispositivaUseCase,
    validateQrCodeUseCase = validateQrCodeUseCase,
    dispositivaUseCase = dispositivaUseCase,
    cardColorHandler = cardColorHandler,
    getCurrentLanguageUseCase = getCurrentLanguageUseCase,
    prelievoCardlessInfoPrelievoUseCase = prelievoCardlessInfoPrelievoUseCase,
    confermaGenerazioneUseCase = confermaGenerazioneUseCase,
    resourceProvider = resourceProvider,
    uiLoadingHandler = uiLoadingHandler,
    translateUseCase = translateUseCase,
    accountAmountVisibilityHandler = accountAmountVisibilityHandler,
    uiErrorHandler = uiErrorHandler
)
