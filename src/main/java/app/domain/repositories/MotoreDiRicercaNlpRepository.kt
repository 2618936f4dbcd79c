package app.domain.repositories

import app.domain.models.RisultatoRicercaNlp

/** The natural-language search: the operation and the values of a typed request. */
interface MotoreDiRicercaNlpRepository {
    suspend fun ricerca(query: String): RisultatoRicercaNlp
}
