/*
 * Lets this package use the shared IBAN validation use case by this name.
 */
package app.mobile.banking.domain.usecases.iban

typealias IbanValidationUseCase = app.domain.usecase.iban.IbanValidationUseCase
