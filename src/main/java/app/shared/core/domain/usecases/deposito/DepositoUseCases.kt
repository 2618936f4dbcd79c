package app.shared.core.domain.usecases.deposito

import app.bank.transfer.params.SepaTransferParams
import app.domain.models.BonificoSepaData
import app.domain.repositories.BonificoSepaRepository

/** The transfer to a deposit account: the debit accounts and each one's deposits (ibanDeposito). */
class ParametriDepositoUseCase(private val repository: BonificoSepaRepository) {
    suspend fun execute(): SepaTransferParams = repository.getParametriDeposito()
}

/** The bank's check of a transfer to a deposit: priced and kept pending until authorised (BONIFICODEPOSITO). */
class DepositoControlloUseCase(private val repository: BonificoSepaRepository) {
    suspend fun execute(data: BonificoSepaData): BonificoSepaData = repository.checkBonificoDeposito(data)
}

/** The PDF of a sent transfer. */
class StampaTipizzataBonificoDettaglioUseCase(private val repository: BonificoSepaRepository) {
    suspend fun execute(id: Long): ByteArray = repository.printBonificoDetail(id)
}
