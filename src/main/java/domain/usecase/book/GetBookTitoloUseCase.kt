package domain.usecase.book

import app.belvarix.datasource.BelvarixMobileDataSource
import app.market.model.BookQuote
import java.util.Date

/** A security's book on its market: its best bids and asks with their orders and quantities. */
class BookRepository(private val dataSource: BelvarixMobileDataSource) {
    suspend fun getBooks(codiceMercato: String, codiceTitolo: String): BookQuote =
        dataSource.getTitoliBook(codiceTitolo, codiceMercato)?.run {
            BookQuote(codiceMercato, codice, codiceIsin, varPerc, ultimoPrezzo, oraUltimoPrezzo?.let { Date.from(it.toInstant()) }, volTrade,
                numDenari, denari, volumeDenari, numLettere, lettere, volumeLettere)
        } ?: BookQuote()
}

class GetBookTitoloUseCase(val repository: BookRepository)
