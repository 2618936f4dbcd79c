package app.usecase.statement

import app.credit.model.ReservedList
import app.repository.MovementsRepository

/** The operations of an account not yet booked (partite prenotate), with their total. */
class ElencoPrenotateUseCase(private val repository: MovementsRepository) {
    suspend operator fun invoke(codiceRapporto: Long): ReservedList? = repository.getElencoPrenotate(codiceRapporto)
}
