package app.banking.common.domain.usecase.params

import app.domain.repositories.AssegniRepository

/** The cheque books of an account, and the cheques of one of them. */
class AssegniItaliaUseCase(private val repository: AssegniRepository) {
    suspend fun getCarnet(codiceRapporto: Long) = repository.getCarnet(codiceRapporto)

    suspend fun getAssegni(codiceRapporto: Long, primoAssegno: Long) = repository.getAssegni(codiceRapporto, primoAssegno)
}
