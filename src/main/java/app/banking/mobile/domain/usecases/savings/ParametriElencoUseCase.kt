package app.banking.mobile.domain.usecases.savings

import app.domain.repositories.LibrettiRepository
import app.payments.savings.SavingsBookRequest

/** The user's savings books with their balances, and the default period of their movements. */
class ParametriElencoUseCase(val repository: LibrettiRepository) {
    suspend operator fun invoke(): SavingsBookRequest = repository.getParametriElencoDepositiRisparmio()
}
