/*
 * Names the core profiles ProfileUseCase in this package; it is the same type.
 */
package app.client.android.domain.usecases.profiles

typealias ProfileUseCase = app.core.lib.domain.usecases.profiles.ProfileUseCase
