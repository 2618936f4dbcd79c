package core.android.main.domain.usecases.ordinititoli

import app.belvarix.datasource.BelvarixDataSource
import it.torralin.hb3.achilleapi.models.OrdineTrading
import it.torralin.hb3.achilleapi.models.RevocaOrdineTrading

/**
 * The check of an order's revocation: the backend accepts it for a pending order and keeps the
 * revocation under the order's id until it is authorised (TRADING_ANNULLO).
 */
class ControlloRevocaUseCase(private val dataSource: BelvarixDataSource) {
    suspend fun execute(revoca: RevocaOrdineTrading): OrdineTrading = dataSource.controlloRevoca(revoca)
}
