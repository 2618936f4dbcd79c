/*
 * Lets this package use the shared card colours use case under this name.
 */
package app.mobile.banking.domain.usecases.cards

typealias CardColorsUseCase = app.domain.usecase.rapporti.CardColorsUseCase
