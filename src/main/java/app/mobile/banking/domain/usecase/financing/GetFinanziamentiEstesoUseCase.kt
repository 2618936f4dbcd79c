/*
 * Loads one progressive of a financing from the mortgage data source and copies it field by field
 * into the ExtendedFinancing model, installments included. Constructor arguments are positional,
 * so their order must follow the model's constructor.
 */
package app.mobile.banking.domain.usecase.financing

import app.client.core.domain.service.mortgage.MortgageDataSource
import financing.models.ExtendedFinancing
import financing.models.FinancingInstallment
import it.torralin.hb3.domain.models.financing.CDRataFinanziamentoStato
import java.util.Date

/** One progressive of a mortgage or loan with its aggregates (finanziamenti/esteso). */
class GetFinanziamentiEstesoUseCase(private val dataSource: MortgageDataSource) {

    suspend fun getExtendedFinancing(codiceRapporto: Long, progressivo: Int): ExtendedFinancing {
        // A null answer gives an empty ExtendedFinancing instead of an error.
        val it = dataSource.getEsteso(codiceRapporto, progressivo) ?: return ExtendedFinancing()
        // Each date goes through toInstant into a java.util.Date, and a null date stays null. An
        // installment's state is matched by its value against CDRataFinanziamentoStato, and an
        // unknown value becomes null. A missing installment list becomes an empty one.
        return ExtendedFinancing(
            it.codiceRapporto, it.progressivoRapporto, it.capitaleResiduo, it.importoStipula, it.divisaStipula,
            it.dataStipula?.let { d -> Date.from(d.toInstant()) }, it.formaTecnica, it.tassoCorrente, it.periodicita, it.durata,
            it.taeg, it.dataProssimaScadenza?.let { d -> Date.from(d.toInstant()) }, it.importoProssimaScadenza,
            it.numeroRateResidue, it.importoRateResidue, it.numeroRatePagate, it.numeroRateInMora, it.importoRateInMora,
            it.rate.orEmpty().map { r ->
                FinancingInstallment(
                    r.numeroRata, r.stato?.let { s -> CDRataFinanziamentoStato.values().firstOrNull { v -> v.value == s.value } },
                    r.progressivo, r.data?.let { d -> Date.from(d.toInstant()) }, r.divisa, r.interessi, r.capitale, r.oneriRata,
                    r.importo, r.debitoResiduo, r.mora
                )
            },
            it.totaleEuro, it.totaleInteressi, it.interessiResidui, it.interessiVersati, it.totaleOneri
        )
    }
}
