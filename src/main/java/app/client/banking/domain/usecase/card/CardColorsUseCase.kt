/*
 * Names the rapporti CardColorsUseCase in this package; it is the same type.
 */
package app.client.banking.domain.usecase.card

typealias CardColorsUseCase = app.domain.usecase.rapporti.CardColorsUseCase
