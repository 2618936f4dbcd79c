/*
 * Provides the bollettino screens with a concrete view model by forwarding every injected
 * dependency to BaseBollettinoViewModel. That base holds all the state and behaviour, so the
 * fragment's calls such as setDates, resetDraft, saveBozzaLocale and stampa resolve to it.
 */
package it.torralin.hb3.evmera.ui.bollettino

import app.domain.resources.ResourceProvider
import app.main.core.domain.usecases.bollettino.BollettinoControlloUseCase
import app.main.core.domain.usecases.bollettino.BollettinoParametriUseCase
import app.main.core.domain.usecases.bollettino.BollettinoStampaUseCase
import app.main.core.domain.usecases.bollettino.ValidateBollettinoUseCase
import app.domain.bozze.usecase.GeneralInserisciBozzaRemotaUseCase
import app.main.core.domain.usecases.cap.ValidateCapUseCase
import app.core.lib.domain.usecases.operations.ActivationUseCase
import app.domain.dispositiva.usecase.ClearRepositoryCacheUseCase
import app.domain.draft.usecase.DeleteDraftsUseCase
import app.domain.draft.usecase.GetLastDraftUseCase
import app.domain.draft.usecase.SaveDraftUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.core.lib.domain.usecases.info.InfoPostloginUseCase
import app.core.lib.domain.usecases.profiles.ProfileUseCase
import app.domain.auth.usecase.GetUserSchemaUseCase
import app.ui.CardColorHandler
import app.bollettino.base.BaseBollettinoViewModel
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler

/**
 * Declares no members of its own. Its 21 constructor parameters are passed by position, in the
 * same order, to the superclass, so adding, removing or reordering a dependency means editing both
 * lists together to match the base constructor. The fragment builds instances with its default
 * view model provider factory, stored in the bollettino graph entry, so that factory must be able
 * to supply all 21 arguments.
 */
class BollettinoViewModel(
    uiLoadingHandler: UiLoadingHandler,
    bollettinoParametriUseCase: BollettinoParametriUseCase,
    bollettinoControlloUseCase: BollettinoControlloUseCase,
    dispositivaUseCase: ActivationUseCase,
    getUserSchemaUseCase: GetUserSchemaUseCase,
    cardColorHandler: CardColorHandler,
    bollettinoStampaUseCase: BollettinoStampaUseCase,
    validateBollettinoUseCase: ValidateBollettinoUseCase,
    profiliUseCase: ProfileUseCase,
    infoPostloginUseCase: InfoPostloginUseCase,
    resourceProvider: ResourceProvider,
    validateCapUseCase: ValidateCapUseCase,
    clearRepositoryCacheUseCase: ClearRepositoryCacheUseCase,
    generalInserisciBozzaRemotaUseCase: GeneralInserisciBozzaRemotaUseCase,
    saveDraftUseCase: SaveDraftUseCase,
    deleteDraftsUseCase: DeleteDraftsUseCase,
    getLastDraftUseCase: GetLastDraftUseCase,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    translateUseCase: TranslateUseCase,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    uiErrorHandler: UiErrorHandler
) : BaseBollettinoViewModel(
    uiLoadingHandler,
    bollettinoParametriUseCase,
    bollettinoControlloUseCase,
    dispositivaUseCase,
    getUserSchemaUseCase,
    cardColorHandler,
    bollettinoStampaUseCase,
    validateBollettinoUseCase,
    profiliUseCase,
    infoPostloginUseCase,
    resourceProvider,
    validateCapUseCase,
    clearRepositoryCacheUseCase,
    generalInserisciBozzaRemotaUseCase,
    saveDraftUseCase,
    deleteDraftsUseCase,
    getLastDraftUseCase,
    getCurrentLanguageUseCase,
    translateUseCase,
    accountAmountVisibilityHandler,
    uiErrorHandler)
