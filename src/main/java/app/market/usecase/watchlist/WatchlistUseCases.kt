package app.market.usecase.watchlist

import app.belvarix.datasource.BelvarixDataSource
import app.market.model.WatchlistQuote
import app.market.model.WatchlistQuotes
import it.torralin.hb3.achilleapi.models.Watchlist
import it.torralin.hb3.achilleapi.models.WatchlistQuotazioni
import it.torralin.hb3.domain.models.finanzamobile.CDWatchlist

private fun Watchlist.toCDWatchlist() = CDWatchlist(codice.orEmpty(), nome.orEmpty(),
    if (tipo == Watchlist.Tipo.dinamica) CDWatchlist.Tipo.DINAMICA else CDWatchlist.Tipo.STATICA)

private fun List<Watchlist>.toCDWatchlists() = map { it.toCDWatchlist() }

/** The quotations of a watchlist as the screens read them. */
private fun WatchlistQuotazioni.toWatchlistQuotes() = WatchlistQuotes(codiceWatchlist, nomeWatchlist, tipoWatchlist,
    quotazioni.orEmpty().map { q ->
        WatchlistQuote(q.codice, q.codiceMercato, q.desc, q.trend, q.varPerc, q.valoreMax, q.valoreMin, q.apertura, q.chiusura,
            q.ultimoPrezzo, q.oraUltimoPrezzo, q.codiceIsin, q.miglioreDenaro, q.miglioreLettera, q.prezzoRiferim, q.fixing, q.fixingDate)
    }, totaleQuotazioni)

/** The user's watchlists. */
class GetWatchListUseCase(private val dataSource: BelvarixDataSource) {
    suspend fun execute(): List<CDWatchlist> = dataSource.getWatchlists().toCDWatchlists()
}

/** Creates a watchlist (the security's favourite dialog, not in the build); the watchlist screens take it and call nothing of it. */
class PostWatchlistUseCase

/** Renames a watchlist. */
class PutWatchlistUseCase(private val dataSource: BelvarixDataSource) {
    suspend fun execute(watchlist: CDWatchlist): WatchlistQuotes =
        dataSource.putWatchlist(Watchlist(watchlist.codice, watchlist.nome,
            if (watchlist.tipo == CDWatchlist.Tipo.DINAMICA) Watchlist.Tipo.dinamica else Watchlist.Tipo.statica)).toWatchlistQuotes()
}

/** Deletes a watchlist; the ones left. */
class DeleteWatchListUseCase(private val dataSource: BelvarixDataSource) {
    suspend fun execute(codice: String): List<CDWatchlist> = dataSource.deleteWatchlist(codice).toCDWatchlists()
}

/** Adds a security on a market to a watchlist (the security's favourite dialog); the watchlist with its quotations. */
class PostWatchlistItemUseCase(private val dataSource: BelvarixDataSource) {
    suspend fun execute(codiceWatchlist: String, codiceTitolo: String, codiceMercato: String): WatchlistQuotes =
        dataSource.postStaticWatchlistItem(codiceWatchlist, codiceTitolo, codiceMercato).toWatchlistQuotes()
}

/** Removes a security from a watchlist. */
class DeleteWatchlistItemUseCase(private val dataSource: BelvarixDataSource) {
    suspend fun execute(codiceWatchlist: String, codiceTitolo: String, codiceMercato: String): WatchlistQuotes =
        dataSource.deleteStaticWatchlistItem(codiceWatchlist, codiceTitolo, codiceMercato).toWatchlistQuotes()
}

/** The quotations of the securities a watchlist follows. */
class GetWatchListQuotazioniUseCase(private val dataSource: BelvarixDataSource) {
    suspend fun execute(codice: String): WatchlistQuotes = dataSource.getWatchlistQuotazioni(codice).toWatchlistQuotes()
}

/** A security's data on a market; the watchlist screens take it and call nothing of it. */
class GetDatiTitoloConMercatoUseCase
