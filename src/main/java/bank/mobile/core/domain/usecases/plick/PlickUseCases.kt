package bank.mobile.core.domain.usecases.plick

import app.domain.models.PlickDetail
import app.domain.repositories.PlickRepository

/** The pay-by-link form's accounts and the bank's parameters. */
class ParametriUseCase(val repository: PlickRepository) {
    suspend fun execute(mobileEngine: Boolean? = null) = repository.parametri(mobileEngine)
}

/** The bank's check of a payment by link: kept pending for its authorisation, with its id. */
class ControlloUseCase(val repository: PlickRepository) {
    suspend fun execute(cytenix: PlickDetail) = repository.controllo(cytenix)
}

/** A PIN for the payee, made by the bank. */
class GeneraPinUseCase(val repository: PlickRepository) {
    suspend fun execute() = repository.generaPin()
}

/** Sends the link of an authorised payment again. */
class InviaLinkUseCase(val repository: PlickRepository) {
    suspend fun execute(id: Long) = repository.inviaLink(id)
}

/** The receipt of a payment by link, as a PDF. */
class StampaDettaglioUseCase(val repository: PlickRepository) {
    suspend fun execute(id: String) = repository.stampaTipizzataCytenixDettaglio(id)
}

/** Whether a payee's contact is a mobile number or an e-mail address the link can go to. */
class ValidateContattoUseCase(val repository: PlickRepository)
