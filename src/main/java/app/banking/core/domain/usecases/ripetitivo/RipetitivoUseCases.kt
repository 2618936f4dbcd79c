package app.banking.core.domain.usecases.ripetitivo

import app.domain.repositories.RipetitivoRepository
import it.torralin.hb3.domain.models.bonifici.CDRipetitivo

/** The bank's parameters of the recurring transfers: the choices of each field and the debit accounts. */
class ParametriUseCase(val repository: RipetitivoRepository) {
    suspend fun execute() = repository.parametri()
}

/** The bank's check of a new recurring transfer: the order priced and kept for its authorisation. */
class IxveBexControlloUseCase(val repository: RipetitivoRepository) {
    suspend fun execute(ripetitivo: CDRipetitivo) = repository.controllo(ripetitivo)
}

/** A recurring transfer of an account, read again from the bank. */
class DettaglioUseCase(val repository: RipetitivoRepository) {
    suspend fun execute(id: String, idRapporto: Long) = repository.dettaglioBonifico(id, idRapporto)
}

/** The PDF of a recurring transfer. */
class StampaTipizzataBelveRaUseCase(val repository: RipetitivoRepository) {
    suspend fun execute(id: String, idRapporto: Long) = repository.stampaTipizzata(id, idRapporto)
}
