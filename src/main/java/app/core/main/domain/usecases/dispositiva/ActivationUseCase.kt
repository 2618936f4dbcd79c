package app.core.main.domain.usecases.dispositiva

/** The cardless withdrawal's screens name the one activation use case here. */
typealias ActivationUseCase = app.core.lib.domain.usecases.operations.ActivationUseCase
