/*
 * Lets this package use the shared post-login info use case by this name.
 */
package app.mobile.banking.domain.usecases.postlogin

typealias InfoPostloginUseCase = app.core.lib.domain.usecases.info.InfoPostloginUseCase
