/*
 * Gives the CBILL use cases of app.domain.cbill.usecase names in this package. Five of the names
 * drop the Cbill prefix. Each alias is the same type as its target, so the names can be mixed
 * freely.
 */
package app.client.android.domain.usecases.cbill

typealias CbillBillerParametriUseCase = app.domain.cbill.usecase.CbillBillerParametriUseCase
typealias CodiceFiscaleUseCase = app.domain.cbill.usecase.CbillCodiceFiscaleUseCase
typealias SearchBillerUseCase = app.domain.cbill.usecase.CbillSearchBillerUseCase
typealias AggiungiBillerPreferitoUseCase = app.domain.cbill.usecase.CbillAggiungiBillerPreferitoUseCase
typealias RimuoviBillerPreferitoUseCase = app.domain.cbill.usecase.CbillRimuoviBillerPreferitoUseCase
typealias ControlloUseCase = app.domain.cbill.usecase.CbillControlloUseCase
typealias StampaTipizzataFatturaUseCase = app.domain.cbill.usecase.StampaTipizzataFatturaUseCase
typealias ValidateCbillUseCase = app.domain.cbill.usecase.ValidateCbillUseCase
