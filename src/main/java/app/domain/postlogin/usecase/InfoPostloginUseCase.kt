/*
 * Gives the core library's InfoPostloginUseCase this package's name; one type, not a copy.
 */
package app.domain.postlogin.usecase

typealias InfoPostloginUseCase = app.core.lib.domain.usecases.info.InfoPostloginUseCase
