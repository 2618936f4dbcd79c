/*
 * Provides the concrete view model type that the bolloaci graph uses. The class body is empty, so
 * every call the summary fragment makes, such as translate, the action lists and the dispositive
 * setters, is inherited from BolloAciBaseViewModel. The constructor only collects seventeen
 * collaborators and forwards them. The fragment creates the instance through its
 * defaultViewModelProviderFactory.
 */
package it.torralin.hb3.evmera.ui.bolloaci

import app.bank.mobile.domain.usecases.cbill.CbillCodiceFiscaleUseCase
import app.bank.mobile.domain.usecases.cbill.CbillControlloUseCase
import app.bank.mobile.domain.usecases.cbill.CbillListaBillerUseCase
import app.bank.mobile.domain.usecases.cbill.CbillParametriUseCase
import app.bank.mobile.domain.usecases.cbill.StampaTipizzataFatturaUseCase
import app.core.lib.domain.usecases.operations.ActivationUseCase
import app.domain.dispositiva.usecase.ClearRepositoryCacheUseCase
import app.domain.draft.usecase.DeleteDraftsUseCase
import app.domain.draft.usecase.GetLastDraftUseCase
import app.domain.draft.usecase.SaveDraftUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.domain.auth.usecase.GetUserSchemaUseCase
import app.ui.CardColorHandler
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.bank.mobile.presentation.features.bollo.BolloAciBaseViewModel

/**
 * The parameters are plain constructor arguments, not properties, so this class keeps no reference
 * of its own to any of them. Each one is passed positionally to the base constructor in the same
 * order, so any change to the base signature's order must be mirrored here.
 */
class BolloAciViewModel(
        cbillParametriUseCase: CbillParametriUseCase,
        cbillCodiceFiscaleUseCase: CbillCodiceFiscaleUseCase,
        cbillListaBillerUseCase: CbillListaBillerUseCase,
        cbillControlloUseCase: CbillControlloUseCase,
        dispositivaUseCase: ActivationUseCase,
        stampaTipizzataFatturaUseCase: StampaTipizzataFatturaUseCase,
        getUserSchemaUseCase: GetUserSchemaUseCase,
        cardColorHandler: CardColorHandler,
        clearRepositoryCacheUseCase: ClearRepositoryCacheUseCase,
        saveDraftUseCase: SaveDraftUseCase,
        deleteDraftsUseCase: DeleteDraftsUseCase,
        getLastDraftUseCase: GetLastDraftUseCase,
        getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
        translateUseCase: TranslateUseCase,
        uiLoadingHandler: UiLoadingHandler,
        accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
        uiErrorHandler: UiErrorHandler
) : BolloAciBaseViewModel(
        cbillParametriUseCase,
        cbillCodiceFiscaleUseCase,
        cbillListaBillerUseCase,
        cbillControlloUseCase,
        dispositivaUseCase,
        stampaTipizzataFatturaUseCase,
        getUserSchemaUseCase,
        cardColorHandler,
        clearRepositoryCacheUseCase,
        saveDraftUseCase,
        deleteDraftsUseCase,
        getLastDraftUseCase,
        getCurrentLanguageUseCase,
        translateUseCase,
        uiLoadingHandler,
        accountAmountVisibilityHandler,
        uiErrorHandler
)
