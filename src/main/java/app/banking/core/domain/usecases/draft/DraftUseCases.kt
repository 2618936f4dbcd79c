package app.banking.core.domain.usecases.draft

/** The forms' draft autosave use cases, named from this package too. */
typealias SaveDraftUseCase = app.domain.draft.usecase.SaveDraftUseCase
typealias GetLastDraftUseCase = app.domain.draft.usecase.GetLastDraftUseCase
typealias DeleteDraftsUseCase = app.domain.draft.usecase.DeleteDraftsUseCase
