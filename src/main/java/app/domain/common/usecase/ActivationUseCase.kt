/*
 * Gives this package a name for the core library's ActivationUseCase.
 */
package app.domain.common.usecase

typealias ActivationUseCase = app.core.lib.domain.usecases.operations.ActivationUseCase
