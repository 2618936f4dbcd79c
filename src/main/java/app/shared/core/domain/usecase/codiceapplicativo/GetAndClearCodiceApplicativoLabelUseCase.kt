package app.shared.core.domain.usecase.codiceapplicativo

/** The explanation of the DP310 token's application code; the DP310 view model holds it and calls nothing on it. */
class GetAndClearCodiceApplicativoLabelUseCase
