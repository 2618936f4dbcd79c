package app.domain.usecase.gpm

import app.belvarix.datasource.BelvarixMobileDataSource
import java.util.Date

/**
 * The summary of an asset management mandate as its detail reads it: the net annual return (in percent),
 * the valuations at the start and now, the technical current account's balance, the cash and securities
 * paid in and taken out, the days invested, the dates, the benchmark and the management's category.
 */
data class DatiRiepilogativiGpm(
    val rendimentoAnnuoNetto: Double?,
    val valutazioneIniziale: Double?,
    val valutazioneFinale: Double?,
    val saldoContoCorrenteTecnico: Double?,
    val conferimentoLiquidi: Double?,
    val conferimentoTitoli: Double?,
    val prelievoLiquidi: Double?,
    val prelievoTitoli: Double?,
    val giorniImpiego: Int?,
    val dataApertura: Date?,
    val dataRilevazione: Date?,
    val benchmark: String?,
    val categoria: String?,
)

/** The mandates' summaries, from the market data's `mobile/gpm/{contoId}`. */
class GpmRepository(private val dataSource: BelvarixMobileDataSource) {
    suspend fun getDatiRiepilogativi(codiceRapporto: Long): DatiRiepilogativiGpm? =
        dataSource.getDatiRiepilogativiGPM(codiceRapporto)?.run {
            DatiRiepilogativiGpm(
                returnRate, initialValuation, mandateValuation, bookBalance, liquidityConf, securitiesConf,
                liquidityWithdrawals, securitiesWithdrawals, investedDays,
                managementStartDate?.let { Date.from(it.toInstant()) }, surveyDate?.let { Date.from(it.toInstant()) },
                benchmarkDesc ?: benchmark, managementCategoryDesc ?: managementCategory
            )
        }
}

class DatiRiepilogativiGpmUseCase(val repository: GpmRepository)
