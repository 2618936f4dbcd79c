/*
 * Fetches an index's profile card from the market data source and maps it to IndexProfile,
 * returning null when the source returns none.
 */
package core.shared.base.domain.usecases.indices

import app.belvarix.datasource.BelvarixMobileDataSource
import app.market.model.IndexProfile
import java.util.Date

/** An index's card: its type, start date and value. */
class SchedaIndiceUseCase(private val dataSource: BelvarixMobileDataSource) {
    /**
     * Takes the market code first, but the data source takes the index code first.
     */
    suspend operator fun invoke(codiceMercato: String, codiceIndice: String): IndexProfile? =
        dataSource.getSchedaIndice(codiceIndice, codiceMercato)?.let {
            // A start date is converted through its instant; a null date stays null.
            IndexProfile(it.mercato, it.codice, it.desc, it.tipologia, it.dataIniziale?.let { d -> Date.from(d.toInstant()) }, it.valoreIniziale)
        }
}
