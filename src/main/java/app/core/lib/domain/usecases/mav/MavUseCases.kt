package app.core.lib.domain.usecases.mav

import app.domain.models.mav.DomainMav
import app.domain.models.mav.ParametriMavResult
import app.domain.repositories.MavRepository

/** The MAV form's parameters: debit accounts and settings (mav/parametri). */
class MavParametriUseCase(val repository: MavRepository) {
    suspend fun execute(): ParametriMavResult = repository.getParametriMav()
}

/** Checks a MAV at the bank: the priced MAV kept pending for its authorisation (mav/controllo). */
class MavControlloUseCase(val repository: MavRepository) {
    suspend fun execute(mav: DomainMav): DomainMav = repository.controlloMav(mav)

    suspend operator fun invoke(mav: DomainMav): DomainMav = execute(mav)
}

/** The receipt PDF of a MAV (mav/stampatipizzata/dettaglio). */
class MavStampaUseCase(val repository: MavRepository) {
    suspend fun execute(mav: DomainMav): ByteArray =
        repository.stampaMav(type = 0, mavId = checkNotNull(mav.mavId) { "MAV without id" }, linkedDraftId = mav.linkedDraftId)
}

/** The form's check of a MAV code: digits only. */
class ValidateMavUseCase {
    fun isValidNumericCode(value: String?): Boolean = !value.isNullOrEmpty() && value.all { it.isDigit() }
}
