package core.app.modules.domain.usecases.recurring

import app.domain.repositories.RipetitivoRepository
import it.torralin.hb3.domain.models.bonifici.CDRipetitivo

/**
 * The recurring transfers of an account: those whose state is among [stati] or [storici] (the bank's
 * active and historical states); an order whose state has no code (suspended) is kept.
 */
class ElencoBonificiUseCase(val repository: RipetitivoRepository) {
    suspend fun execute(idRapporto: Long, stati: List<String>, storici: List<String>): List<CDRipetitivo> =
        repository.elencoBonifici(idRapporto).filter { r ->
            val code = r.disposizione?.statoDisposizione?.value
            code == null || (stati.isEmpty() && storici.isEmpty()) || code in stati || code in storici
        }
}

/** The instalments a recurring transfer has paid. */
class ElencoPagamentiEffettuatiUseCase(val repository: RipetitivoRepository)
