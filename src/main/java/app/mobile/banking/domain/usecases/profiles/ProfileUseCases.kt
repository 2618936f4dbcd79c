/*
 * Lets this package use both shared profile use cases under these names.
 */
package app.mobile.banking.domain.usecases.profiles

typealias ProfileUseCase = app.core.lib.domain.usecases.profiles.ProfileUseCase
typealias ProfiliParametriUseCase = app.core.lib.domain.usecases.profiles.ProfiliParametriUseCase
