package core.app.client.domain.usecases.profile

import app.domain.repositories.ProfiliRepository
import app.profilo.model.PersonalDataParameters

/** The bank's parameters of the personal data: the data the user may change, street types, provinces. */
class GetParametriDatiPersonaliUseCase(private val repository: ProfiliRepository) {
    suspend operator fun invoke(): PersonalDataParameters? = repository.parametriDatiPersonali()
}
