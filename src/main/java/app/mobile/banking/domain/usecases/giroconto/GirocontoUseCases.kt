package app.mobile.banking.domain.usecases.giroconto

import app.domain.models.BonificoSepaData
import app.domain.repositories.BonificoSepaRepository

/** The own-account transfer's parameters: the accounts to debit and those to credit. */
class GirocontoParametriUseCase(private val repository: BonificoSepaRepository) {
    suspend fun execute() = repository.getParametri()
}

/** The bank's check of an own-account transfer (motivation GIRO): kept pending until it is authorised. */
class GirocontoControlloUseCase(private val repository: BonificoSepaRepository) {
    suspend fun execute(data: BonificoSepaData): BonificoSepaData = repository.checkBonifico(data)
}

/** The receipt (PDF) of a sent own-account transfer. */
class StampaBonificoUseCase(private val repository: BonificoSepaRepository) {
    suspend fun execute(id: Long): ByteArray = repository.printBonificoDetail(id)
}
