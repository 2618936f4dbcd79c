package app.mobile.core.domain.usecases.correspondence

import app.domain.repositories.RapportiRepository

/** The channel (paper, online, e-mail) of each of the user's communications, by extraction type (NDG or HB). */
class GetCorrispondenzaUseCase(val repository: RapportiRepository) {
    suspend operator fun invoke(tipoEstrazione: String) = repository.getCorrispondenza(tipoEstrazione)
}

/** The bank's parameters of the communications' channels (columns shown or blocked, online fixed). */
class GetParametriCorrispondenzaDordedexUseCase(val repository: RapportiRepository) {
    suspend operator fun invoke() = repository.getParametriCorrispondenzaDordedex()
}

/** The transparency conditions of the service. */
class GetCondizioniEconomicheUseCase(val repository: RapportiRepository) {
    suspend operator fun invoke() = repository.getCondizioniEconomiche()
}
