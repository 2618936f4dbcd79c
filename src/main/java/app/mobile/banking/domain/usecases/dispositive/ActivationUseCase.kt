package app.mobile.banking.domain.usecases.dispositive

/** The screens of this package name the one activation use case here. */
typealias ActivationUseCase = app.core.lib.domain.usecases.operations.ActivationUseCase
