package app.core.main.domain.usecase.finance

import app.belvarix.datasource.BelvarixDataSource
import app.market.model.FinanceNews
import app.market.model.NewsItem
import app.market.model.SecurityCard
import app.trading.order.SecurityQuoteDetail
import java.time.OffsetDateTime

/** A security's card on its market. */
class SchedaTitoloUseCase(private val dataSource: BelvarixDataSource) {
    suspend fun execute(codiceMercato: String, codiceTitolo: String): SecurityCard {
        val s = dataSource.getSchedaTitolo(codiceTitolo, codiceMercato)
        return SecurityCard(s.mercato, s.codice, s.desc, s.tipologia, s.codiceIsin.orEmpty(), s.codiceAudiotel, s.settoreMerce,
            s.societaEmittente, s.valoreNominale, s.quantitaMin, s.numTitoliQuotati, s.composizione)
    }
}

/** A security's quotation on its market: bests, opening and closing, absolute change, 52 weeks' range. */
class QuotazioneTitoloUseCase(private val dataSource: BelvarixDataSource) {
    suspend fun execute(codiceMercato: String, codiceTitolo: String): SecurityQuoteDetail {
        val q = dataSource.getQuotazioneTitolo(codiceTitolo, codiceMercato)
        return SecurityQuoteDetail(q.valoreMax52Sett, q.valoreMin52Sett, null, q.volumeMiglioreDenaro, q.volumeMiglioreLettera,
            q.numDenari, q.denari, q.volumeDenari, q.numLettere, q.lettere, q.volumeLettere, q.apertura, q.chiusura, q.varAssoluta)
    }
}

/** The financial news holding [query] published between two dates, newest first, by page. */
class NewsApi(private val dataSource: BelvarixDataSource) {
    suspend fun execute(query: String, from: OffsetDateTime, to: OffsetDateTime, page: Int?, pageSize: Int?): FinanceNews {
        val found = dataSource.ricercaNews(query, from, to, page, pageSize)
        return FinanceNews(found.totaleNews, found.news.orEmpty().map { n ->
            NewsItem(n.idNews, n.agenzia, n.agDesc, n.oggetto, n.data, n.testo)
        })
    }
}

/** The securities held in a dossier; the security's detail takes it and calls nothing of it yet. */
class PortafoglioTitoliUseCase
