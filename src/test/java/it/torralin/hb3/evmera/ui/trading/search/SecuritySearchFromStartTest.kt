package it.torralin.hb3.evmera.ui.trading.search

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.trading.search.product.ui.ProductSearchFragment2
import app.trading.search.product.ui.adapter.ProductAdapter
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.ui.trading.TradingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the start: the Investimenti tab's search button opens the securities search; a security is
 * found by its ISIN's start and by a word of its name, its row shows the last price and change.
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
        return waitFor { search.childFragmentManager.fragments.firstOrNull { it is ProductSearchFragment2 && it.view != null } } as ProductSearchFragment2
    }

    private fun search(page: ProductSearchFragment2, text: String, byIsin: Boolean): List<String> {
        page.binding.searchIsinSwitch.isChecked = byIsin
        page.binding.searchInputEdit.setText(text)
        page.binding.searchButton.performClick()
        val list = page.bottomSheetBinding.productList
        waitFor { (list.adapter as ProductAdapter).currentList.takeIf { found -> found.isNotEmpty() && found.all { it.title.contains(text, true) || it.isinCode.startsWith(text) } } }
        return (0 until list.adapter!!.itemCount).map { row(list, it).findViewById<TextView>(R.id.product_title)!!.text.toString() }
    }

    /** The results' row at [position] as the list binds it. */
    private fun row(list: RecyclerView, position: Int): View {
        val adapter = list.adapter as ProductAdapter
        val holder = adapter.createViewHolder(list, 0)
        adapter.bindViewHolder(holder, position)
        return holder.itemView
    }

    @Test
    fun aSecurityIsFoundByIsinAndByNameWithItsLastPrice() {
        val page = openSearch()
        assertEquals(listOf("BTP 3,25% 2046", "BTP Italia 2029"), search(page, "IT0005", byIsin = true))
        assertEquals(listOf("Enel"), search(page, "ene", byIsin = false))

        val list = page.bottomSheetBinding.productList
        row(list, 0).performClick()
        val enel = waitFor { row(list, 0).takeIf { it.findViewById<View>(R.id.product_expanded)!!.visibility == View.VISIBLE } } as View
        assertEquals("IT0003128367 | MTA", enel.findViewById<TextView>(R.id.product_code)!!.text.toString())
        assertEquals("6,85 €", enel.findViewById<TextView>(R.id.product_total)!!.text.toString())
        assertEquals("0,74 %", enel.findViewById<TextView>(R.id.product_perc)!!.text.toString())
    }
}
