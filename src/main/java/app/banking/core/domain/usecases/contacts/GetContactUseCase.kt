package app.banking.core.domain.usecases.contacts

import app.domain.repositories.ContattiRepository
import app.dto.contatti.ContattoReqRes2

/** The contacts whose name, surname and company hold the given texts, and whose tax code or VAT number is the given one. */
class GetContactUseCase(private val repository: ContattiRepository) {
    suspend operator fun invoke(nome: String?, cognome: String?, azienda: String?, cf: String?, piva: String?): List<ContattoReqRes2> =
        repository.search(null, nome, cognome, azienda).filter { contatto ->
            (cf.isNullOrBlank() || contatto.cf.equals(cf, ignoreCase = true)) && (piva.isNullOrBlank() || contatto.piva == piva)
        }
}
