/*
 * Drives the securities search from the Investimenti tab: search by ISIN prefix or by name, one
 * row's expanded price, the detail's price, quotation, card and chart, the buy form, and a
 * watchlist added and removed. The openSearch, search, row and openDetail helpers are called in
 * that order and build on each other. Each step waits for the result it needs before going on. One
 * test holds a price request on a swapped server route, to check that a late response does not
 * replace newer search results.
 */
package it.torralin.hb3.evmera.ui.trading.search

import android.app.Dialog
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.tabs.TabLayout
import app.trading.buysell.CompravenditaTitoliFragment
import app.trading.order.OrderParameters
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.view.menu.MenuItemImpl
import app.client.shared.core.ui.trading.search.product.detail.QuotationFragment
import it.torralin.hb3.evmera.ui.trading.search.product.detail.ProductDetailFragment
import it.torralin.hb3.evmera.ui.trading.watchlist.WatchlistDetailFragment
import it.torralin.hb3.evmera.ui.trading.watchlist.WatchlistFragment
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.trading.search.product.ui.ProductSearchFragment2
import app.trading.search.product.ui.adapter.ProductAdapter
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.ui.trading.TradingFragment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the start: the Investimenti tab's search button opens the securities search; a security is
 * found by its ISIN's start and by a word of its name, its row shows the last price and change; its
 * detail shows the price, the quotation and the card; from the detail it is added to a watchlist,
 * shows there, and is removed.
 */
@RunWith(RobolectricTestRunner::class)
class SecuritySearchFromStartTest {

    private val app = LoggedInApp().start()

    @After
    fun stop() = app.stop()

    private fun openSearch(): ProductSearchFragment2 {
        app.main.binding!!.navView.selectedItemId = R.id.navigation_trading
        val tab = waitFor { app.screen() as? TradingFragment } as TradingFragment
        tab.requireView().findViewById<View>(R.id.fab)!!.performClick()
        val search = waitFor { app.screen() as? TradingSearchFragment } as TradingSearchFragment
        val page = waitFor { search.childFragmentManager.fragments.firstOrNull { it is ProductSearchFragment2 && it.view != null } } as ProductSearchFragment2
        // The bank's trading parameters (the product types' chips) loaded: the search waits for them.
        waitFor { page.viewModel.productTypes.takeIf { it.isNotEmpty() } }
        // The page comes back only once the product types have loaded, so a search can run on it
        // straight away.
        return page
    }

    private fun search(page: ProductSearchFragment2, text: String, byIsin: Boolean): List<String> {
        // The switch decides whether the text is matched as an ISIN prefix or as part of a name.
        page.binding.searchIsinSwitch.isChecked = byIsin
        page.binding.searchInputEdit.setText(text)
        page.binding.searchButton.performClick()
        val list = page.bottomSheetBinding.productList
        // The wait ends only when every result matches the new text, by title ignoring case or by
        // ISIN prefix with case kept. This keeps a previous search's list from being read as the
        // new one.
        waitFor { (list.adapter as ProductAdapter).currentList.takeIf { found -> found.isNotEmpty() && found.all { it.title.contains(text, true) || it.isinCode.startsWith(text) } } }
        // Reads each title from a row bound on its own, so rows the list has not laid out are read
        // too.
        return (0 until list.adapter!!.itemCount).map { row(list, it).findViewById<TextView>(R.id.product_title)!!.text.toString() }
    }

    /** The results' row at [position] as the list binds it. */
    private fun row(list: RecyclerView, position: Int): View {
        val adapter = list.adapter as ProductAdapter
        // View type 0 is passed for every position, and the holder comes back bound but not
        // attached to the list.
        val holder = adapter.createViewHolder(list, 0)
        adapter.bindViewHolder(holder, position)
        return holder.itemView
    }

    @Test
    fun aSecurityIsFoundByIsinAndByNameWithItsLastPrice() {
        val page = openSearch()
        // Both BTPs have an ISIN that starts with IT0005, and Enel's (IT0003128367) does not.
        assertEquals(listOf("BTP 3,25% 2046", "BTP Italia 2029"), search(page, "IT0005", byIsin = true))
        assertEquals(listOf("Enel"), search(page, "ene", byIsin = false))

        val list = page.bottomSheetBinding.productList
        row(list, 0).performClick()
        // The click makes row 0 expand. A newly bound row shows product_expanded as visible once
        // the adapter's data records that.
        val enel = waitFor { row(list, 0).takeIf { it.findViewById<View>(R.id.product_expanded)!!.visibility == View.VISIBLE } } as View
        assertEquals("IT0003128367 | MTA", enel.findViewById<TextView>(R.id.product_code)!!.text.toString())
        assertEquals("6,85 €", enel.findViewById<TextView>(R.id.product_total)!!.text.toString())
        // The 6,85 last price against a 6,80 previous close gives a change of 0,05 / 6,80 ≈ 0,74%.
        assertEquals("0,74 %", enel.findViewById<TextView>(R.id.product_perc)!!.text.toString())
    }

    @Test
    fun aRowsPriceArrivingAfterANewSearchLeavesTheNewResults() {
        val page = openSearch()
        search(page, "ene", byIsin = false)
        // Enel's price is held back until the next search has shown its results
        val held = CountDownLatch(1)
        // Takes the handler for Enel's ordineparametriavanzati request, which the row's expansion
        // triggers, so the wrapper can call it after the hold.
        val prices = app.server.router.match("GET", "3440/10000001/mobile/ordineparametriavanzati/0/IT0003128367")!!.route.handler
        // Every request on this route waits on the latch, for up to 10 seconds, before the
        // original handler answers.
        app.server.router.get("3440/{codiceUtente}/mobile/ordineparametriavanzati/{idSottosezione}/{codiceIsin}") {
            held.await(10, TimeUnit.SECONDS)
            prices(it)
        }
        row(page.bottomSheetBinding.productList, 0).performClick()
        // The new search returns only when all of its results match IT0005, while Enel's request
        // is still held.
        assertEquals(listOf("BTP 3,25% 2046", "BTP Italia 2029"), search(page, "IT0005", byIsin = true))
        held.countDown()
        app.settle()
        // After the release and settle, the view model's items must still be the two BTPs and not
        // Enel's row.
        assertEquals(listOf("BTP 3,25% 2046", "BTP Italia 2029"), page.viewModel.productBottomSheetItems.map { it.title })
    }

    /** Finds [text] by name and opens the first security's detail from its row. */
    private fun openDetail(text: String): ProductDetailFragment {
        val page = openSearch()
        search(page, text, byIsin = false)
        val list = page.bottomSheetBinding.productList
        row(list, 0).performClick()
        // The detail button sits inside the expanded part, so the row has to be expanded before it
        // can be clicked.
        val expanded = waitFor { row(list, 0).takeIf { it.findViewById<View>(R.id.product_expanded)!!.visibility == View.VISIBLE } } as View
        expanded.findViewById<View>(R.id.product_detail_button)!!.performClick()
        return waitFor { app.screen() as? ProductDetailFragment } as ProductDetailFragment
    }

    /**
     * Casts each child to TextView, so any other kind of child makes this throw.
     */
    private fun LinearLayout.rows() = (0 until childCount).map { (getChildAt(it) as TextView).text.toString() }

    @Test
    fun aSecurityFoundOpensItsDetailWithPriceQuotationAndCard() {
        val detail = openDetail("eni")
        val view = detail.requireView()
        waitFor { view.findViewById<TextView>(R.id.last_price)!!.takeIf { it.visibility == View.VISIBLE } }
        assertEquals("Eni", view.findViewById<TextView>(R.id.description)!!.text.toString())
        assertEquals("14,20 EUR", view.findViewById<TextView>(R.id.last_price)!!.text.toString())
        // 14.20 on the previous close 14.30
        assertEquals("-0,70 %", view.findViewById<TextView>(R.id.last_price_change)!!.text.toString())

        val quotation = waitFor { detail.childFragmentManager.fragments.firstOrNull { it is QuotationFragment && it.view != null } } as QuotationFragment
        val rows = quotation.requireView().findViewById<LinearLayout>(R.id.quotation_rows)!!
        val card = quotation.requireView().findViewById<LinearLayout>(R.id.card_rows)!!
        waitFor { card.childCount.takeIf { it > 0 && rows.childCount > 0 } }
        // The absolute change -0,10 is 14,20 − 14,30.
        assertTrue(rows.rows().toString(), rows.rows().containsAll(listOf("Massimo: 14,30", "Minimo: 14,20", "Variazione assoluta: -0,10")))
        assertTrue(card.rows().toString(), card.rows().containsAll(listOf("ISIN: IT0003132476", "Descrizione: Eni", "Tipologia: Azione")))
        // the chart of the day (from the previous close to the last price), then a month's closes (yesterday's, today's)
        val chart = quotation.requireView().findViewById<LineChart>(R.id.graphLineChart)!!
        waitFor { chart.data?.takeIf { it.entryCount == 2 } }
        val ranges = quotation.requireView().findViewById<TabLayout>(R.id.graphDataRangeChooser)!!
        ranges.getTabAt(1)!!.select()
        // Twenty hours before now, in seconds. The month range's first point, yesterday's close,
        // falls before this, and the day chart's points do not, so this tells the two charts
        // apart.
        val dayAgo = System.currentTimeMillis() / 1000f - 20 * 3600
        waitFor { chart.data?.getDataSetByIndex(0)?.takeIf { it.entryCount == 2 && it.values[0].x < dayAgo } }
        // The month's closes are yesterday's 14,30 and today's 14,20.
        assertEquals(listOf(14.30f, 14.20f), chart.data.getDataSetByIndex(0).values.map { it.y })

        // its purchase opens the order form on the security
        view.findViewById<View>(R.id.buy_button_big)!!.performClick()
        val form = waitFor { app.screen() as? CompravenditaTitoliFragment } as CompravenditaTitoliFragment
        // The form is on the security only once its account value holds the Eni ISIN.
        assertEquals("IT0003132476", (waitFor { form.viewModel.account.value } as OrderParameters).isinCode)
    }

    @Test
    fun aSecurityAddedToAWatchlistFromItsDetailShowsThereAndIsRemoved() {
        val detail = openDetail("btp italia")
        // The favourite action is used only after favoriteEnabled turns true.
        waitFor { detail.viewModel.favoriteEnabled.value?.takeIf { it } }
        (detail.favMenu as MenuItemImpl).invoke()
        val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } } as Dialog
        val lists = dialog.findViewById<RadioGroup>(R.id.favorite_watchlists)!!
        // The dialog's two watchlists arrive one by one, so the wait ensures that "Obbligazioni"
        // is there to be found.
        waitFor { lists.childCount.takeIf { it == 2 } }
        (0 until lists.childCount).map { lists.getChildAt(it) as RadioButton }.first { it.text == "Obbligazioni" }.performClick()
        dialog.findViewById<View>(R.id.favorite_add_button)!!.performClick()
        // The block yields true only once the dialog has closed after the add.
        waitFor { (!dialog.isShowing).takeIf { it } }

        app.openFromMenu("INVESTIMENTI", "WATCHLIST")
        val watchlists = (waitFor { app.screen() as? WatchlistFragment } as WatchlistFragment).requireView().findViewById<RecyclerView>(R.id.watchlist_recycler)!!
        // Waits until both watchlists are laid out, then opens the second one's detail.
        waitFor { watchlists.childCount.takeIf { it == 2 } }
        watchlists.getChildAt(1).findViewById<View>(R.id.watchlist_detail)!!.performClick()
        val securities = (waitFor { app.screen() as? WatchlistDetailFragment } as WatchlistDetailFragment).requireView().findViewById<RecyclerView>(R.id.watchlist_recycler)!!
        waitFor { securities.childCount.takeIf { it == 2 } }
        // The list that was picked already holds the 2046 BTP, and BTP Italia 2029 now follows it.
        assertEquals(listOf("BTP 3,25% 2046", "BTP Italia 2029"), securities.texts(R.id.name))

        securities.getChildAt(1).performClick()
        waitFor { securities.getChildAt(1)?.findViewById<View>(R.id.sub_item)?.takeIf { it.visibility == View.VISIBLE } }
        // The delete action appears only inside the expanded sub_item, which is why the wait above
        // is needed.
        securities.getChildAt(1).findViewById<View>(R.id.action_delete)!!.performClick()
        waitFor { securities.childCount.takeIf { it == 1 } }
        assertEquals(listOf("BTP 3,25% 2046"), securities.texts(R.id.name))
    }

    /**
     * Reads only the list's attached children, so the counts checked above depend on every row
     * being laid out.
     */
    private fun RecyclerView.texts(id: Int) = (0 until childCount).map { getChildAt(it).findViewById<TextView>(id)!!.text.toString() }
}
