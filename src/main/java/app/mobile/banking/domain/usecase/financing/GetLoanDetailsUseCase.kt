/*
 * Reads financing data from the mortgage data source and maps it to the app's models. Each method
 * turns a null answer into an empty value instead of failing.
 */
package app.mobile.banking.domain.usecase.financing

import app.client.core.domain.service.mortgage.MortgageDataSource
import app.data.mappers.mapDordedex
import financing.models.Financing
import financing.models.FinancingBundle
import it.torralin.hb3.achilleapi.models.RateFinanziamento
import java.util.Date

/** The user's mortgages and loans, the progressives of a contract and the amortisation of one. */
class GetLoanDetailsUseCase(private val dataSource: MortgageDataSource) {

    /** Mortgages only ([mutui] true), loans only (false) or both (null): the contracts and their financings. */
    suspend fun getFinancings(mutui: Boolean?): FinancingBundle {
        // mutui goes to the data source unchanged; null asks for both kinds.
        val parametri = dataSource.getParametri(mutui)
        // With a null answer the bundle gets empty parameters, empty financings and whatever
        // mapDordedex makes of null. Dates are converted through toInstant, and a null date stays
        // null.
        return FinancingBundle(parametri?.parametri.orEmpty(), mapDordedex(parametri?.dordedex), parametri?.finanziamenti.orEmpty().map {
            Financing(
                it.codiceRapporto, it.progressivoRapporto, it.capitaleResiduo, it.importoStipula, it.divisaStipula,
                it.dataStipula?.let { d -> Date.from(d.toInstant()) }, it.formaTecnica, it.tassoCorrente, it.periodicita, it.taeg,
                it.dataProssimaScadenza?.let { d -> Date.from(d.toInstant()) }, it.importoProssimaScadenza, it.numeroRateResidue,
                it.importoRateResidue, it.numeroRateInMora, it.importoRateInMora
            )
        })
    }

    /**
     * A null answer becomes an empty list.
     */
    suspend fun getProgressives(codiceRapporto: Long): List<Int> = dataSource.getProgressivi(codiceRapporto).orEmpty()

    /**
     * A null answer becomes an empty RateFinanziamento.
     */
    suspend fun getAmortization(codiceRapporto: Long, progressivo: Int): RateFinanziamento =
        dataSource.getAmmortamento(codiceRapporto, progressivo) ?: RateFinanziamento()
}
