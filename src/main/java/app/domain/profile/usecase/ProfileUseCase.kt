/*
 * Gives the core library's ProfileUseCase this package's name; an alias, not a new type.
 */
package app.domain.profile.usecase

typealias ProfileUseCase = app.core.lib.domain.usecases.profiles.ProfileUseCase
