package it.torralin.hb3.evmera.ui.talbelor

import app.domain.bonificoestero.usecase.BonificoEsteroCambioDivisaUseCase
import app.domain.bonificoestero.usecase.BonificoEsteroCambioSpreadUseCase
import app.domain.bonificoestero.usecase.BonificoEsteroControlloUseCase
import app.domain.bonificoestero.usecase.BonificoEsteroPaesiBicUseCase
import app.domain.bonificoestero.usecase.BonificoEsteroParametriUseCase
import app.domain.bonificoestero.usecase.StampaTipizzataBonificoEsteroDettaglioUseCase
import app.domain.bozze.usecase.GeneralInserisciBozzaRemotaUseCase
import app.mobile.banking.domain.usecases.dispositive.ActivationUseCase
import app.domain.dispositiva.usecase.ClearRepositoryCacheUseCase
import app.domain.contatti.usecase.GetContattoByIdUseCase
import app.domain.contatti.usecase.GetContattoUseCase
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
import app.talbelor.ui.BaseTalbeLorViewModel

/**
 * Passes its dependencies straight to BaseTalbeLorViewModel and adds no members. The base
 * arguments are positional, so their order follows the base constructor, not this one:
 * getContattoByIdUseCase comes before clearRepositoryCacheUseCase, and getContattoUseCase comes
 * after saveDraftUseCase. A reorder that swaps two arguments of the same type would still compile
 * but wire the wrong use case.
 */
class TalbeLorViewModel(
    talbeLorParametriUseCase: BonificoEsteroParametriUseCase,
    talbeLorControlloUseCase: BonificoEsteroControlloUseCase,
    talbeLorCambioDivisaUseCase: BonificoEsteroCambioDivisaUseCase,
    talbeLorCambioSpreadUseCase: BonificoEsteroCambioSpreadUseCase,
    talbeLorPaesiBicUseCase: BonificoEsteroPaesiBicUseCase,
    dispositivaUseCase: ActivationUseCase,
    stampaTipizzataTalbeLorDettaglioUseCase: StampaTipizzataBonificoEsteroDettaglioUseCase,
    getUserSchemaUseCase: GetUserSchemaUseCase,
    cardColorHandler: CardColorHandler,
    getContattoUseCase: GetContattoUseCase,
    getContattoByIdUseCase: GetContattoByIdUseCase,
    clearRepositoryCacheUseCase: ClearRepositoryCacheUseCase,
    generalInserisciBozzaRemotaUseCase: GeneralInserisciBozzaRemotaUseCase,
    saveDraftUseCase: SaveDraftUseCase,
    deleteDraftsUseCase: DeleteDraftsUseCase,
    getLastDraftUseCase: GetLastDraftUseCase,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    uiErrorHandler: UiErrorHandler
) : BaseTalbeLorViewModel(
    talbeLorParametriUseCase,
    talbeLorControlloUseCase,
    talbeLorCambioDivisaUseCase,
    talbeLorCambioSpreadUseCase,
    talbeLorPaesiBicUseCase,
    dispositivaUseCase,
    stampaTipizzataTalbeLorDettaglioUseCase,
    getUserSchemaUseCase,
    cardColorHandler,
    getContattoByIdUseCase,
    clearRepositoryCacheUseCase,
    generalInserisciBozzaRemotaUseCase,
    saveDraftUseCase,
    getContattoUseCase,
    deleteDraftsUseCase,
    getLastDraftUseCase,
    getCurrentLanguageUseCase,
    translateUseCase,
    uiLoadingHandler,
    accountAmountVisibilityHandler,
    uiErrorHandler
)
