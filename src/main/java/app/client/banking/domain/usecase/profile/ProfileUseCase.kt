/*
 * Names the domain ProfileUseCase in this package; it is the same type.
 */
package app.client.banking.domain.usecase.profile

typealias ProfileUseCase = app.domain.usecase.profile.ProfileUseCase
