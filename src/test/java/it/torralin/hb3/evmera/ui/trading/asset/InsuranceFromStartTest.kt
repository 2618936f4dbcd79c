/*
 * Goes from the Investimenti tab to the position screen, then the policies' card, the policy's
 * detail and one investment line's detail, reading texts at each step. Lists that are not laid out
 * in the test are read through row, which binds a fresh holder for each position. The list nested
 * inside the detail's actions view is found through recycler.
 */
package it.torralin.hb3.evmera.ui.trading.asset

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.ui.trading.TradingFragment
import it.torralin.hb3.evmera.ui.trading.asset.insurance.TradingAssetInsuranceDetailFragment
import it.torralin.hb3.evmera.ui.trading.asset.insurance.details.InvestmentLineDetailsFragment
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the start: the position per dossier of user 10000001 shows the policy (its two investment lines, 612,5
 * quotas at 11,20 and 1.200 at 4,70, worth 12.500,00) in the card of the policies and pension funds; its row opens
 * the policy's detail (TradingAssetInsuranceDetailFragment) with the policy's data and, in the bottom sheet, its
 * lines at their value; a line's detail button opens the investment line (InvestmentLineDetailsFragment): its quota's
 * value, the quotas held and the subscription in progress (45 quotas, 504,00).
 */
@RunWith(RobolectricTestRunner::class)
class InsuranceFromStartTest {

    private val app = LoggedInApp().start()

    @After
    fun stop() = app.stop()

    /** The row at [position] of [list] as its adapter binds it. */
    private fun row(list: RecyclerView, position: Int): View {
        // The adapter's view holder type is not known here, so the cast widens it for
        // createViewHolder and bindViewHolder.
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // The holder is new and not attached to the list, so its view shows only what the adapter
        // binds for that position. Clicks on it reach its listeners but not the list's on-screen
        // rows.
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        return holder.itemView
    }

    /**
     * Searches depth first. A nested group with no RecyclerView throws from firstNotNullOf;
     * runCatching turns that into null and the search moves on to the next child. At the top level
     * the throw stands.
     */
    private fun ViewGroup.recycler(): RecyclerView = (0 until childCount).firstNotNullOf { i ->
        when (val child = getChildAt(i)) {
            is RecyclerView -> child
            is ViewGroup -> runCatching { child.recycler() }.getOrNull()
            else -> null
        }
    }

    @Test
    fun thePolicysRowOpensItsDetailAndALineItsInvestmentLine() {
        app.main.binding!!.navView.selectedItemId = R.id.navigation_trading
        val tab = waitFor { app.screen() as? TradingFragment } as TradingFragment
        waitFor { tab.requireView().findViewById<View>(R.id.trading_content)!!.takeIf { it.visibility == View.VISIBLE } }
        tab.requireView().findViewById<View>(R.id.trading_chart_root)!!.performClick()
        val position = (waitFor { app.screen() as? TradingAssetFragment } as TradingAssetFragment).requireView()
        val cards = position.findViewById<ViewGroup>(R.id.investments_cards_layout)!!
        val policies = waitFor {
            (0 until cards.childCount).map { cards.getChildAt(it) as ViewGroup }.firstOrNull { it.texts().first() == "Polizze e fondi pensione" }
        } as ViewGroup
        val rows = policies.findViewById<ViewGroup>(R.id.asset_card_rows)!!
        assertEquals(listOf("Polizza Futuro Unit Linked", "12.500,00 EUR"), rows.texts())

        rows.getChildAt(0).performClick()
        val detail = waitFor { app.screen() as? TradingAssetInsuranceDetailFragment } as TradingAssetInsuranceDetailFragment
        val view = detail.requireView()
        val actions = view.findViewById<CDSMultipleDetailActions>(R.id.detail_actions)!!
        // The 11 rows are awaited only after expanding.
        actions.expanded = true
        val list = actions.recycler()
        waitFor { list.adapter!!.itemCount.takeIf { it == 11 } }
        // Each row's non-empty texts give the title and then the value; a row with fewer than two
        // throws.
        val data = (0 until 11).map { row(list, it) as ViewGroup }.associate { it.texts().filter(String::isNotEmpty).let { t -> t[0] to t[1] } }
        assertEquals("Futuro Unit Linked", data["Prodotto"])
        assertEquals("UL-2021-004512", data["Numero polizza"])
        assertEquals("12.500,00 €", data["Controvalore"])
        assertEquals("12.000,00 €", data["Totale versato"])
        assertEquals("01/03/2041", data["Data scadenza"])

        val lines = view.findViewById<RecyclerView>(R.id.product_list)!!
        waitFor { lines.adapter!!.itemCount.takeIf { it == 2 } }
        // 612.5 quotas × 11.20 = 6,860.00 and 1,200 × 4.70 = 5,640.00, which together make the
        // policy's 12,500.00.
        assertEquals(listOf(listOf("Azionario Globale", "6.860,00 €"), listOf("Obbligazionario Euro", "5.640,00 €")),
            (0 until 2).map { (row(lines, it) as ViewGroup).texts().take(2) })
        // This clicks a detached copy. The button is then read from another fresh binding, so it
        // is visible only if the click changed what the adapter binds.
        row(lines, 0).performClick()
        val button = row(lines, 0).findViewById<TextView>(R.id.line_details)!!
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()

        val line = waitFor { app.screen() as? InvestmentLineDetailsFragment } as InvestmentLineDetailsFragment
        val details = (waitFor { line.viewModel.orderDetailActions?.takeIf { it.isNotEmpty() } } as List<*>)
            .map { it as CDSMultipleDetailActions.DetailAction }.associate { it.title.toString() to it }
        assertEquals("AZG01", details["Codice"]!!.texto.toString())
        assertEquals("6.860,00 €", details["Controvalore"]!!.texto.toString())
        assertEquals("11,20 €", details["Valore quota"]!!.texto.toString())
        assertEquals("612,500", details["Numero quote"]!!.texto.toString())
        // 45 quotas at 11.20 make 504.00.
        assertEquals("504,00 €", details["Investimento in corso"]!!.texto.toString())
        assertEquals("45,000 quote", details["Investimento in corso"]!!.hint.toString())
        // in on a map checks its keys, so this asserts that no row bears that title.
        assertTrue("Riscatto in corso" !in details)
    }
}
