/*
 * Names the core InfoPostloginUseCase in this package; it is the same type.
 */
package app.client.android.domain.usecases.postlogin

typealias InfoPostloginUseCase = app.core.lib.domain.usecases.info.InfoPostloginUseCase
