package app.mobile.banking.domain.usecases.riba

import app.domain.repositories.RibaRepository

/* The RiBa use cases of RibaViewModel: each hands its repository to the screen's coroutines. */

class RibaParametersUseCase(val repository: RibaRepository)

class RibaControlloUseCase(val repository: RibaRepository)

class StampaDettaglioTipizzatoRibaUseCase(val repository: RibaRepository)

/** The open notices of the debtor [codiceFiscale] (fiscal code or VAT number) for the account [codiceRapporto]. */
class GetElencoRibaUseCase(private val repository: RibaRepository) {
    suspend fun fetch(codiceRapporto: Long, codiceFiscale: String) = repository.getRibaList(codiceRapporto, codiceFiscale)
}
