/*
 * Drives the securities search's INDEX and EXCHANGE tabs against the app's test server. Every test
 * opens the search from the Investimenti tab, selects a page by its index and waits for that
 * page's child fragment and its first items. Then it filters by name or by market chip and opens a
 * row's detail, where the detail's view model supplies the quotation, card and fixing rows and the
 * line chart. One test swaps a server route for a wrapper that holds Italia's quotes back. It
 * checks that a late response for a market picked earlier does not replace the list of the market
 * picked last.
 */
package it.torralin.hb3.evmera.ui.trading.search

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.mobile.core.presentation.feature.trading.search.exchange.ExchangeSearchFragment
import app.mobile.core.presentation.feature.trading.search.index.IndexSearchFragment
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.ui.trading.TradingFragment
import it.torralin.hb3.evmera.ui.trading.search.exchange.detail.ExchangeDetailsFragment
import it.torralin.hb3.evmera.ui.trading.search.indices.detail.IndexDetailsFragment
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions
import java.time.LocalDate
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.time.format.DateTimeFormatter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the start: the Investimenti tab's search, its INDEX and EXCHANGE tabs (a market's quotes, a name typed,
 * a row's detail with its price, quotation and chart) and a security's order book, against the bank's market data.
 */
@RunWith(RobolectricTestRunner::class)
class MarketDataFromStartTest {

    private val app = LoggedInApp().start()

    @After
    fun stop() = app.stop()

    /** The securities search opened from the tab, on its page [position]. */
    private fun openSearchTab(position: Int): TradingSearchFragment {
        app.main.binding!!.navView.selectedItemId = R.id.navigation_trading
        val tab = waitFor { app.screen() as? TradingFragment } as TradingFragment
        tab.requireView().findViewById<View>(R.id.fab)!!.performClick()
        val search = waitFor { app.screen() as? TradingSearchFragment } as TradingSearchFragment
        // Index 1 is the INDEX page and index 2 is the EXCHANGE page, as the tests use them.
        search.requireView().findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(position)!!.select()
        return search
    }

    /** The row at [position] of [list] as its adapter binds it. */
    private fun row(list: RecyclerView, position: Int): View {
        // The list's adapter has a generic type here, so the cast is needed to call
        // createViewHolder and bindViewHolder with a plain ViewHolder.
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // View type 0 is passed for every row, so this helper fits only adapters that bind every
        // position with that type. The view it returns is detached from the list.
        val holder = adapter.createViewHolder(list, 0)
        adapter.bindViewHolder(holder, position)
        return holder.itemView
    }

    /**
     * Reads the text of the TextView with the given id under this view. It throws if that view is
     * missing.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /** A detail's rows: title to value. */
    @Suppress("UNCHECKED_CAST")
    private fun texts(rows: Any?) = (rows as List<CDSMultipleDetailActions.DetailAction>).associate { it.title.toString() to it.texto.toString() }

    @Test
    fun anIndexIsFoundInItsMarketAndOpensItsDetailWithQuotationAndChart() {
        val search = openSearchTab(1)
        val page = waitFor { search.childFragmentManager.fragments.firstOrNull { it is IndexSearchFragment && it.view != null } } as IndexSearchFragment
        // Italia: the FTSE MIB basket (3000 Enel at 6,85 on 6,80, 1000 Eni at 14,20 on 14,30) on its close of 34.000
        waitFor { page.viewModel.indexItems.value?.takeIf { it.size == 2 } }
        page.binding.searchInput.setText("mib")
        // Typing "mib" narrows the list to the FTSE MIB alone.
        waitFor { page.binding.list.adapter!!.itemCount.takeIf { it == 1 } }
        val mib = row(page.binding.list, 0)
        // The expected values fit the basket in the comment above: now 3000 × 6,85 + 1000 × 14,20
        // = 34.750, before 3000 × 6,80 + 1000 × 14,30 = 34.700. Then 34.000 × 34.750 / 34.700 ≈
        // 34.048,99, which is +48,99 or +0,14%.
        assertEquals(listOf("FTSE MIB", "34.048,99", "+0,14%"),
            listOf(mib.text(R.id.market_item_title), mib.text(R.id.market_item_total), mib.text(R.id.market_item_change)))
        // the other market, no name
        page.binding.searchInput.setText("")
        (waitFor { page.binding.markets.getChildAt(1) } as Chip).performClick()
        // With the name cleared, the second chip's market lists only the Nasdaq 100. Picking the
        // first chip again brings back Italia's two rows.
        waitFor { page.viewModel.indexItems.value?.takeIf { it.map { i -> i.title } == listOf("Nasdaq 100") } }
        (page.binding.markets.getChildAt(0) as Chip).performClick()
        waitFor { page.binding.list.adapter!!.itemCount.takeIf { it == 2 } }

        // Clicking a detached bound row still runs the adapter's click handler, which opens the
        // index detail.
        row(page.binding.list, 0).performClick()
        val detail = waitFor { app.screen() as? IndexDetailsFragment } as IndexDetailsFragment
        val view = detail.requireView()
        waitFor { view.findViewById<TextView>(R.id.last_price)!!.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(listOf("FTSE MIB", "34.048,99", "+0,14%"), listOf(view.text(R.id.description), view.text(R.id.last_price), view.text(R.id.last_price_change)))
        // takeIf on isNotEmpty keeps the wait going until the quotation rows have loaded, not just
        // until the list exists.
        val rows = texts(waitFor { detail.provideViewModel().quotationDataActions?.takeIf { it.isNotEmpty() } })
        assertEquals("+48,99", rows["Variazione assoluta"])
        assertEquals("34.000,0000", rows["Apertura"])
        assertEquals("Azionario", rows["Tipologia indice"])
        val card = texts(waitFor { detail.provideViewModel().cardActions?.takeIf { it.isNotEmpty() } })
        assertEquals("31/12/1997", card["Data di inizio"])
        // the chart of the day: from the close to the last value
        val chart = view.findViewById<LineChart>(R.id.graphLineChart)!!
        // The day chart has two points: the close of 34.000 and the last value of 34.048,99.
        waitFor { chart.data?.takeIf { it.entryCount == 2 } }
        assertEquals(listOf(34000f, 34048.99f), chart.data.getDataSetByIndex(0).values.map { it.y })
        assertEquals(View.VISIBLE, chart.visibility)
    }

    @Test
    fun theMarketPickedLastKeepsItsQuotesWhenAnEarlierOnesArriveLate() {
        val search = openSearchTab(1)
        val page = waitFor { search.childFragmentManager.fragments.firstOrNull { it is IndexSearchFragment && it.view != null } } as IndexSearchFragment
        waitFor { page.viewModel.indexItems.value?.takeIf { it.size == 2 } }
        // Italia's quotes are held back until those of Stati Uniti, picked next, have shown
        val held = CountDownLatch(1)
        // Takes the handler that answers Italia's quotes, so the new route can call it after the
        // hold.
        val quotes = app.server.router.match("GET", "03440/mobile/mobile/quotazioniindici/IT")!!.route.handler
        // Registers a wrapper on the route pattern. Only requests for market IT wait on the latch,
        // for up to 10 seconds, before the original handler answers.
        app.server.router.get("03440/{canale}/mobile/quotazioniindici/{codiceMercato}") {
            if (it.path("codiceMercato") == "IT") held.await(10, TimeUnit.SECONDS)
            quotes(it)
        }
        val us = waitFor { page.binding.markets.getChildAt(1) } as Chip
        (page.binding.markets.getChildAt(0) as Chip).performClick()
        // Italia is picked first and Stati Uniti right after, so Italia's request is still held
        // while the Nasdaq 100 list arrives.
        us.performClick()
        waitFor { page.viewModel.indexItems.value?.takeIf { it.map { i -> i.title } == listOf("Nasdaq 100") } }
        // Releasing the latch lets Italia's late response through. settle lets it be handled, and
        // the list must still be Stati Uniti's.
        held.countDown()
        app.settle()
        assertEquals(listOf("Nasdaq 100"), page.viewModel.indexItems.value!!.map { it.title })
    }

    @Test
    fun anExchangeRateIsFoundAndOpensItsDetailWithFixingAndChart() {
        val search = openSearchTab(2)
        val page = waitFor { search.childFragmentManager.fragments.firstOrNull { it is ExchangeSearchFragment && it.view != null } } as ExchangeSearchFragment
        // The exchange page starts with three rates, and "dollaro" leaves only EUR/USD.
        waitFor { page.viewModel.exchangeItems.value?.takeIf { it.size == 3 } }
        page.binding.searchInput.setText("dollaro")
        waitFor { page.binding.list.adapter!!.itemCount.takeIf { it == 1 } }
        val usd = row(page.binding.list, 0)
        // EURUSD: 1,0875 now, the fixing of the day its previous close 1,0842
        assertEquals(listOf("Euro / Dollaro USA", "1,0875", "1,0842"),
            listOf(usd.text(R.id.market_item_title), usd.text(R.id.market_item_total), usd.text(R.id.market_item_change)))

        usd.performClick()
        val detail = waitFor { app.screen() as? ExchangeDetailsFragment } as ExchangeDetailsFragment
        val view = detail.requireView()
        waitFor { view.findViewById<TextView>(R.id.last_price)!!.takeIf { it.visibility == View.VISIBLE } }
        assertEquals("1,0875", view.text(R.id.last_price))
        // The typed lambda parameter gives takeIf a List to work on, and the result stays null
        // until the fixing rows are there.
        val fixing = texts(waitFor { detail.viewModel.fixingActions.let { actions: List<*>? -> actions?.takeIf { it.isNotEmpty() } } })
        // the fixing against the one before (1,0815)
        assertEquals(listOf("1,0842", "+0,0027", "+0,2500", "1,0815"),
            listOf(fixing["Fixing"], fixing["Variazione assoluta"], fixing["Variazione percentuale"], fixing["Fixing precedente"]))
        // the fixing's date: yesterday's, not the previous fixing's
        assertEquals(LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), fixing["Data"])
        // The quotation rows are read without waiting, because the fixing rows above have already
        // loaded.
        val quotation = texts(detail.viewModel.quotationDataActions)
        assertEquals("1,0875", quotation["Chiusura"])
        // the chart of the day: from the previous close to the last value
        val chart = view.findViewById<LineChart>(R.id.graphLineChart)!!
        waitFor { chart.data?.takeIf { it.entryCount == 2 } }
        // The two points run from the previous close of 1,0842 to the last value of 1,0875.
        assertEquals(listOf(1.0842f, 1.0875f), chart.data.getDataSetByIndex(0).values.map { it.y })
    }
}
