/*
 * Gives the shared ProfileUseCase the name ProfiliUseCase in this package.
 */
package app.mobile.banking.domain.usecases.profili

typealias ProfiliUseCase = app.core.lib.domain.usecases.profiles.ProfileUseCase
