/*
 * Names the core ActivationUseCase in this package; it is the same type.
 */
package app.client.android.domain.usecases.operations

typealias ActivationUseCase = app.core.lib.domain.usecases.operations.ActivationUseCase
