package core.android.main.domain.usecases.ordini

import app.belvarix.datasource.BelvarixDataSource
import core.android.main.domain.models.ordinititoli.OrdiniTitoliResponse
import it.torralin.hb3.evmera.ui.ordinititoli.filter.OrdiniTitoliFilter

/** The orders of a dossier in the filter's period, newest first, only those in the filter's states when it names any. */
class GetOrdiniUseCase(private val dataSource: BelvarixDataSource) {
    suspend fun getOrdini(filter: OrdiniTitoliFilter, dossierId: Long?): OrdiniTitoliResponse {
        val id = dossierId ?: return OrdiniTitoliResponse()
        val orders = dataSource.getOrdini(id, filter.fromDate, filter.toDate)?.lista.orEmpty()
            .flatMap { it.listaOrdini.orEmpty() }
            .filter { filter.states.isNullOrEmpty() || it.stato in filter.states }
        return OrdiniTitoliResponse(id, orders)
    }
}
