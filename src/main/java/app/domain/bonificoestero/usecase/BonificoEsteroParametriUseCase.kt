package app.domain.bonificoestero.usecase

import app.domain.repositories.BonificoEsteroRepository
import it.torralin.hb3.achilleapi.models.ParametriBonificiEsteri

/** The foreign transfer's parameters: debit accounts, currencies, destination countries. */
class BonificoEsteroParametriUseCase(private val repository: BonificoEsteroRepository) {
    suspend operator fun invoke(): ParametriBonificiEsteri = repository.getParametri()

    suspend fun execute(): ParametriBonificiEsteri = invoke()
}
