package app.domain.usecase.rapporti

import app.correspondence.dto.ServiceAccountList
import app.dordedex.datasource.DordedexDataSource
import app.mapping.toAccountProfile

/** The user's accounts as the bank keeps them now (dordedex), grouped by service in the order they come. */
class RapportiProfiloUseCase(private val dataSource: DordedexDataSource) {

    suspend operator fun invoke(): List<ServiceAccountList> =
        dataSource.getDordedexProfilo().map { it.toAccountProfile() }
            .groupBy { it.servizio }
            .map { (servizio, dordedex) -> ServiceAccountList(codiceServizio = servizio, dordedex = dordedex) }

    /** The same, under the name the budget calls it by. */
    suspend fun load(): List<ServiceAccountList> = invoke()
}
