package it.torralin.hb3.evmera.ui.talbelor

import app.base.lib.domain.usecase.talbelor.TalbeLorCambioDivisaUseCase
import app.base.lib.domain.usecase.talbelor.TalbeLorCambioSpreadUseCase
import app.base.lib.domain.usecase.talbelor.TalbeLorControlloUseCase
import app.base.lib.domain.usecase.talbelor.TalbeLorPaesiBicUseCase
import app.base.lib.domain.usecase.talbelor.TalbeLorParametriUseCase
import app.base.lib.domain.usecase.talbelor.StampaTipizzataTalbeLorDettaglioUseCase
import app.base.lib.domain.usecase.bozza.GeneralInserisciBozzaRemotaUseCase
import app.base.lib.domain.usecase.common.ActivationUseCase
import app.base.lib.domain.usecase.common.ClearRepositoryCacheUseCase
import app.base.lib.domain.usecase.contatti.GetContattoByIdUseCase
import app.base.lib.domain.usecase.contatti.GetContattoUseCase
import app.domain.draft.usecase.DeleteDraftsUseCase
import app.domain.draft.usecase.GetLastDraftUseCase
import app.domain.draft.usecase.SaveDraftUseCase
import app.base.lib.domain.usecase.translation.GetCurrentLanguageUseCase
import app.base.lib.domain.usecase.translation.TranslateUseCase
import app.domain.auth.usecase.GetUserSchemaUseCase
import app.base.lib.ui.CardColorHandler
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
    talbeLorParametriUseCase: TalbeLorParametriUseCase,
    talbeLorControlloUseCase: TalbeLorControlloUseCase,
    talbeLorCambioDivisaUseCase: TalbeLorCambioDivisaUseCase,
    talbeLorCambioSpreadUseCase: TalbeLorCambioSpreadUseCase,
    talbeLorPaesiBicUseCase: TalbeLorPaesiBicUseCase,
    dispositivaUseCase: ActivationUseCase,
    stampaTipizzataTalbeLorDettaglioUseCase: StampaTipizzataTalbeLorDettaglioUseCase,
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
