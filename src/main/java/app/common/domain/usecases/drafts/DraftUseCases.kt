package app.common.domain.usecases.drafts

/** The forms' draft autosave use cases, named from this package too. */
typealias SaveDraftUseCase = app.domain.draft.usecase.SaveDraftUseCase
typealias GetLastDraftUseCase = app.domain.draft.usecase.GetLastDraftUseCase
typealias DeleteDraftsUseCase = app.domain.draft.usecase.DeleteDraftsUseCase
