package app.domain.bozze.usecase

import app.domain.repositories.BozzeRepository

/** Saves the form being filled as a draft at the bank (bozza remota), whatever the form; returns the saved draft. */
class GeneralInserisciBozzaRemotaUseCase(val repository: BozzeRepository) {
    suspend operator fun invoke(bozza: Any): Any = repository.inserisciBozza(bozza)

    suspend fun execute(bozza: Any): Any = invoke(bozza)
}
