package lib.bank.app.domain.usecases.titoli

import app.belvarix.datasource.BelvarixDataSource
import it.torralin.hb3.achilleapi.models.ParametriBelvarix
import lib.bank.app.domain.models.titoli.TitoloItem
import java.time.ZoneId
import java.util.Date

/** The dossiers of the user (trading parameters) whose expiring securities can be listed. */
class ParametriUseCase(private val dataSource: BelvarixDataSource) {
    suspend fun execute(): ParametriBelvarix = dataSource.getDossierParametri()
}

/** The coupons and redemptions of a dossier falling due up to [date], one row each, by date. */
class ListaTitoliDossierUseCase(private val dataSource: BelvarixDataSource) {
    suspend fun execute(codiceRapporto: Long?, date: Date?): List<TitoloItem> =
        dataSource.getTitoliScadenza(codiceRapporto, date?.toInstant()?.atZone(ZoneId.systemDefault())?.toOffsetDateTime())
            .lista.orEmpty().flatMap { dossier ->
                dossier.listaTitoli.orEmpty().map { TitoloItem(dossier.descrizione, dossier.rapporto, it) }
            }
}
