package app.domain.usecase.bonifico

import app.domain.models.BonificoSepaData
import app.domain.repositories.BonificoSepaRepository

/** The transfer form's parameters: the debit accounts, the own accounts to credit, reasons and settings. */
class BonificoSepaParametriUseCase(private val repository: BonificoSepaRepository) {
    suspend fun execute() = repository.getParametri()
}

/** The bank's check of a transfer: priced and kept pending under its id until it is authorised. */
class BonificoSepaControlloUseCase(private val repository: BonificoSepaRepository) {
    suspend fun execute(data: BonificoSepaData): BonificoSepaData = repository.checkBonifico(data)
}

/** The receipt (PDF) of a sent transfer. */
class StampaTipizzataBonificoDettaglioUseCase(private val repository: BonificoSepaRepository) {
    suspend fun execute(id: Long): ByteArray = repository.printBonificoDetail(id)
}
