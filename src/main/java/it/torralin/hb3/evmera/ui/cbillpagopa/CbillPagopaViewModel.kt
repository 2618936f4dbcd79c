/*
 * Supplies the view model that CbillPagopaStartFragment scopes to the cbillpagopa navigation
 * graph. All of its behaviour (invoice, drafts, loading state, observers) comes from
 * BaseCbillPagopaViewModel, which receives every dependency through the constructor.
 */
package it.torralin.hb3.evmera.ui.cbillpagopa

import app.CardColorHandler
import app.cbill.viewmodel.BaseCbillPagopaViewModel
import app.domain.auth.usecase.GetUserSchemaUseCase
import app.domain.cbill.usecase.CbillAggiungiBillerPreferitoUseCase
import app.domain.cbill.usecase.CbillBillerParametriUseCase
import app.domain.cbill.usecase.CbillCodiceFiscaleUseCase
import app.domain.cbill.usecase.CbillControlloUseCase
import app.domain.cbill.usecase.CbillRimuoviBillerPreferitoUseCase
import app.domain.cbill.usecase.CbillSearchBillerUseCase
import app.domain.cbill.usecase.StampaTipizzataFatturaUseCase
import app.domain.cbill.usecase.ValidateCbillUseCase
import app.domain.common.usecase.ActivationUseCase
import app.domain.dispositiva.usecase.ClearRepositoryCacheUseCase
import app.domain.draft.usecase.DeleteDraftsUseCase
import app.domain.draft.usecase.GetLastDraftUseCase
import app.domain.draft.usecase.SaveDraftUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.domain.postlogin.usecase.InfoPostloginUseCase
import app.domain.profile.usecase.ProfileUseCase
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler

/**
 * Declares no members of its own and forwards all 22 constructor parameters to
 * BaseCbillPagopaViewModel by position. The parameters are not declared as properties, so only the
 * base class holds them. Because the arguments are positional, adding, removing or reordering a
 * parameter must be mirrored in the superclass call in the same order. Several parameters share a
 * type family with neighbours, such as the draft use cases or the UI handlers, and a swap between
 * those might not be caught by the compiler.
 */
class CbillPagopaViewModel(
        cbillBillerParametriUseCase: CbillBillerParametriUseCase,
        cbillCodiceFiscaleUseCase: CbillCodiceFiscaleUseCase,
        cbillSearchBillerUseCase: CbillSearchBillerUseCase,
        cbillAggiungiBillerPreferitoUseCase: CbillAggiungiBillerPreferitoUseCase,
        cbillRimuoviBillerPreferitoUseCase: CbillRimuoviBillerPreferitoUseCase,
        cbillControlloUseCase: CbillControlloUseCase,
        dispositivaUseCase: ActivationUseCase,
        stampaTipizzataFatturaUseCase: StampaTipizzataFatturaUseCase,
        getUserSchemaUseCase: GetUserSchemaUseCase,
        cardColorHandler: CardColorHandler,
        clearRepositoryCacheUseCase: ClearRepositoryCacheUseCase,
        saveDraftUseCase: SaveDraftUseCase,
        deleteDraftsUseCase: DeleteDraftsUseCase,
        getLastDraftUseCase: GetLastDraftUseCase,
        validateCbillUseCase: ValidateCbillUseCase,
        profiliUseCase: ProfileUseCase,
        infoPostloginUseCase: InfoPostloginUseCase,
        getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
        translateUseCase: TranslateUseCase,
        uiLoadingHandler: UiLoadingHandler,
        accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
        uiErrorHandler: UiErrorHandler
) : BaseCbillPagopaViewModel(
        cbillBillerParametriUseCase,
        cbillCodiceFiscaleUseCase,
        cbillSearchBillerUseCase,
        cbillAggiungiBillerPreferitoUseCase,
        cbillRimuoviBillerPreferitoUseCase,
        cbillControlloUseCase,
        dispositivaUseCase,
        stampaTipizzataFatturaUseCase,
        getUserSchemaUseCase,
        cardColorHandler,
        clearRepositoryCacheUseCase,
        saveDraftUseCase,
        deleteDraftsUseCase,
        getLastDraftUseCase,
        validateCbillUseCase,
        profiliUseCase,
        infoPostloginUseCase,
        getCurrentLanguageUseCase,
        translateUseCase,
        uiLoadingHandler,
        accountAmountVisibilityHandler,
        uiErrorHandler
)
