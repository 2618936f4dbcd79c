package app.shared.core.domain.usecase.codiceapplicativo

/** The DP310 token's application code of the disposition being authorised; the DP310 view model holds it and calls nothing on it. */
class GetAndClearCodiceApplicativoUseCase
