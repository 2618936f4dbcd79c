package app.banking.mobile.domain.usecases.savings

import app.domain.repositories.LibrettiRepository
import app.payments.savings.SavingsBook
import java.time.OffsetDateTime

/** The movements of a savings book in a period, filtered by description. */
class ElencoDepositiUseCase(val repository: LibrettiRepository) {
    suspend operator fun invoke(id: Long, from: OffsetDateTime, to: OffsetDateTime?, text: String?, tp: String? = "D"): SavingsBook =
        repository.getElencoDepositiRisparmio(id, from, to, text, tp)
}
