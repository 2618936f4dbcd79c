package app.domain.usecase.finance

import app.belvarix.datasource.BelvarixDataSource
import app.trading.order.MovementsData
import app.trading.order.toMovementsData
import it.torralin.hb3.evmera.ui.trading.movements.MovementListParameters
import java.time.OffsetDateTime

/** The operations executed on a holding of a dossier, from 2000 until now ([api] is the data source the caller may query itself). */
class MovementsService(val api: BelvarixDataSource) {
    suspend operator fun invoke(parameters: MovementListParameters): MovementsData =
        api.getElencoOperazioni(parameters.accountNumber, OffsetDateTime.now(), OffsetDateTime.parse("2000-01-01T00:00:00+01:00"),
            parameters.assetTitle?.titleIndicator ?: 0, parameters.assetTitle?.titleId ?: 0).toMovementsData()
}
