/*
 * Lists the markets that have indices, as Market pairs of description and code.
 */
package core.shared.modules.domain.usecases.indices

import app.belvarix.datasource.BelvarixMobileDataSource
import app.market.model.Market

/** The markets whose indices can be searched. */
class GetMercatiIndiciUseCase(private val dataSource: BelvarixMobileDataSource) {
    /**
     * A null reply gives an empty list.
     */
    suspend operator fun invoke(): List<Market> =
        dataSource.getMercatiIndici().orEmpty().map { Market(it.desc, it.codice) }
}
