/*
 * Gives the shared ActivationUseCase the name DispositivaUseCase in this package.
 */
package app.mobile.banking.domain.usecases.common

typealias DispositivaUseCase = app.core.lib.domain.usecases.operations.ActivationUseCase
