package app.core.common.domain.usecases.finanza

import app.belvarix.datasource.BelvarixDataSource
import it.torralin.hb3.achilleapi.models.OrdineParametri
import it.torralin.hb3.achilleapi.models.OrdineTrading
import it.torralin.hb3.achilleapi.models.ParametriBelvarix
import it.torralin.hb3.achilleapi.models.SaldoRapporto
import it.torralin.hb3.achilleapi.models.SchedaTitoloBelvarix
import it.torralin.hb3.achilleapi.models.StampaResponse
import it.torralin.hb3.domain.models.belvarix.CDTradingFunctions

/**
 * The order check of a buy or sell: the backend checks lots, limits and the balance, prices the
 * order with its fees and keeps it pending under its idOrdine until it is authorised.
 */
class ControlloUseCase(private val dataSource: BelvarixDataSource) {
    suspend fun execute(ordine: OrdineTrading): OrdineTrading = dataSource.controlloOrdineTrading(ordine)
}

/** A security's order parameters for a dossier: quotation, lots, holding and the linked account's balance. */
class FinanzaTitleParametersUseCase(private val dataSource: BelvarixDataSource) {
    suspend fun execute(codiceRapporto: Long, codiceIsin: String, mercato: String): OrdineParametri =
        dataSource.getParametriTitoloBelvarix(codiceRapporto, codiceIsin, mercato)
}

/** The advanced order parameters of a security (price and time parameters, markets). */
class GetAdvancedOrderParametersUseCase(private val dataSource: BelvarixDataSource) {
    suspend fun execute(sezione: Long, isin: String, ordineType: String, mercato: String): OrdineParametri =
        dataSource.getOrdineParametriAvanzatiIsin(sezione, isin, ordineType, mercato, null, null)
}

/** The trading parameters and the user's dossiers with their balances. */
class GetOrdiniTitoliParametriUseCase(private val dataSource: BelvarixDataSource) {
    suspend fun execute(): ParametriBelvarix = dataSource.getDossierParametri()
}

/** The accounts a dossier can settle its orders on. */
class GetRubricheDossierUseCase(private val dataSource: BelvarixDataSource) {
    suspend fun execute(idRapporto: Long): List<SaldoRapporto> =
        dataSource.getRubricheDossier(idRapporto, CDTradingFunctions.TRADING)
}

class FinanzaSchedaTitoloUseCase(private val dataSource: BelvarixDataSource) {
    suspend fun execute(idTitolo: String): SchedaTitoloBelvarix = dataSource.getSchedaTitolo(idTitolo)
}

/** The KIID of a security as a PDF. */
class FinanzaStampaPdfKiidUseCase(private val dataSource: BelvarixDataSource) {
    suspend fun execute(isin: String): ByteArray =
        dataSource.stampaPdfKiidBelvarix(isin).pdf.orEmpty().toByteArray()
}
