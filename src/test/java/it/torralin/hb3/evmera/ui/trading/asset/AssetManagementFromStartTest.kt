/*
 * Walks the screens as a user taps them: the Investimenti tab, then its pie into the position
 * screen, then the mandates' card and its first row into the detail. The detail's rows are then
 * read by their titles. Each waitFor waits on the screen or data that the previous tap asked for.
 */
package it.torralin.hb3.evmera.ui.trading.asset

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.ui.trading.TradingFragment
import it.torralin.hb3.evmera.ui.trading.asset.assets.TradingAssetAssetsDetailFragment
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the start: the position of user 10000001 (the Investimenti tab's pie) holds the asset management mandate
 * "Gestione Bilanciata" at its value (its two lines, 14,650 and 10,000, and its technical account's 350); its row
 * opens the mandate's detail (TradingAssetAssetsDetailFragment), whose rows show the bank's summary
 * (mobile/gpm/{contoId}): valuations, cash paid in and taken out, the days since its start, benchmark, category.
 */
@RunWith(RobolectricTestRunner::class)
class AssetManagementFromStartTest {

    private val app = LoggedInApp().start()

    @After
    fun stop() = app.stop()

    @Test
    fun theMandatesRowOpensItsDetailWithTheBanksSummary() {
        app.main.binding!!.navView.selectedItemId = R.id.navigation_trading
        val tab = waitFor { app.screen() as? TradingFragment } as TradingFragment
        waitFor { tab.requireView().findViewById<View>(R.id.trading_content)!!.takeIf { it.visibility == View.VISIBLE } }
        // Tapping the pie's root is the way into the position screen.
        tab.requireView().findViewById<View>(R.id.trading_chart_root)!!.performClick()
        val position = (waitFor { app.screen() as? TradingAssetFragment } as TradingAssetFragment).requireView()
        val cards = position.findViewById<ViewGroup>(R.id.investments_cards_layout)!!
        waitFor { cards.takeIf { it.childCount > 0 } }
        assertEquals("57.451,45 €", position.findViewById<TextView>(R.id.balance)!!.text.toString())
        // Picks the card by its heading; first throws if no card has that heading.
        val mandates = (0 until cards.childCount).map { cards.getChildAt(it) as ViewGroup }
            .first { it.texts().first() == "Gestioni patrimoniali" }
        assertEquals(listOf("Gestione Bilanciata", "25.000,00 EUR"), mandates.findViewById<ViewGroup>(R.id.asset_card_rows)!!.texts())

        // The card's first row holds the mandate's name and value.
        mandates.findViewById<ViewGroup>(R.id.asset_card_rows)!!.getChildAt(0).performClick()
        val detail = waitFor { app.screen() as? TradingAssetAssetsDetailFragment } as TradingAssetAssetsDetailFragment
        // Rows are keyed by title; if a title repeats, associate keeps the last one.
        val rows = (waitFor { detail.viewModel.orderDetailActions?.takeIf { it.isNotEmpty() } } as List<*>)
            .map { it as it.torralin.hb3.evmera.views.CDSMultipleDetailActions.DetailAction }
            .associate { it.title.toString() to it.texto.toString() }
        // Counted in the device's zone from the opening date that "Data apertura" shows. For
        // example, opened on 2 Jan 2025, it reads 30 on 1 Feb 2025.
        val days = ChronoUnit.DAYS.between(LocalDate.of(2025, 1, 2), LocalDate.now(ZoneId.systemDefault()))
        assertEquals("20.000,00 €", rows["Valutazione iniziale"])
        assertEquals("25.000,00 €", rows["Valutazione finale"])
        assertEquals("350,00 €", rows["Saldo conto corrente tecnico"])
        assertEquals("5.000,00 €", rows["Conferimenti liquidi"])
        assertEquals("1.000,00 €", rows["Prelievi liquidi"])
        assertEquals(days.toString(), rows["Giorni di impiego"])
        assertEquals("02/01/2025", rows["Data apertura"])
        assertEquals("60% MSCI World, 40% JPM EMU Government Bond", rows["Benchmark"])
        assertEquals("Bilanciata", rows["Categoria"])
        // Only the form is checked: digits, a comma, two decimals and " %".
        assertTrue(rows["Rendimento netto su base annua"]!!.matches(Regex("\\d+,\\d{2} %")))
    }
}
