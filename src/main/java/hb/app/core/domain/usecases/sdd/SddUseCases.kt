package hb.app.core.domain.usecases.sdd

import app.domain.models.sdd.SddParameters
import app.domain.repositories.SddRepository
import it.torralin.hb3.domain.models.sdd.CDMandatoSDD
import java.util.Date

/** The SDD parameters (accounts, the mandates' states, the bank's parameters) for the function [funzione]. */
class ParametriUseCase(private val repository: SddRepository) {
    suspend fun execute(funzione: String): SddParameters = repository.getSDDParameters(funzione)
}

/** The bank's check of a new mandate. */
class ControlloUseCase(private val repository: SddRepository) {
    suspend fun execute(sdd: CDMandatoSDD): CDMandatoSDD = repository.controlloSDD(sdd)
}

/** The mandates of an account in one scheme, signed between the dates (null: no bound). */
class SddListUseCase(private val repository: SddRepository) {
    suspend fun getMandati(accountId: Long, fromDate: Date?, toDate: Date?, schema: CDMandatoSDD.CDSchemaSDD): List<CDMandatoSDD> =
        repository.getElencoAddebiti(accountId, 0, fromDate, toDate, null, schema.value)
}

/** The printout of a mandate (its id and account). */
class StampaUseCase(private val repository: SddRepository) {
    suspend fun print(sdd: CDMandatoSDD): ByteArray? = repository.stampaSDD(sdd.id ?: -1L, sdd.contoValrenex ?: -1L)
}
