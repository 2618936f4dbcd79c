package app.mobile.shared.domain.usecases.rav

import app.domain.models.rav.DomainRav
import app.domain.models.rav.ParametriRavData
import app.domain.repositories.RavRepository

/** The RAV form's parameters: debit accounts, settings, last drafts and RAVs (rav/parametri). */
class RavParametriUseCase(val repository: RavRepository) {
    suspend fun execute(): ParametriRavData = repository.getParametriRav()
}

/** Checks a RAV at the bank: the priced RAV kept pending for its authorisation (rav/controllo). */
class RavControlloUseCase(val repository: RavRepository) {
    suspend fun execute(rav: DomainRav): DomainRav = repository.controlloRav(rav)
}

/** The receipt PDF of a RAV (rav/stampatipizzata/dettaglio). */
class RavStampaUseCase(val repository: RavRepository) {
    suspend fun execute(rav: DomainRav): ByteArray =
        repository.stampaRav(type = 0, clientId = checkNotNull(rav.ravId) { "RAV without id" }, accountId = rav.debitAccount)
}

/** The form's check of a RAV code: 17 digits. */
class ValidateRavUseCase {
    fun isValidCode(code: String?): Boolean = code != null && Regex("[0-9]{17}").matches(code)
}
