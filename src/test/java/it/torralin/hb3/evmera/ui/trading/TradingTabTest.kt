package it.torralin.hb3.evmera.ui.trading

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.PieChart
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the start: the Investimenti tab shows the position of user 10000001 valued at the last
 * prices: the current accounts' liquidity (3,971.45 + 400) and the dossier's BTP (10,000 at 93.10%)
 * and ETF (60 at 104.50), the asset management mandate (25,000), the policy's two investment lines (12,500), the pie of the four asset classes, the carousel of the two securities'
 * classes and the two highlighted securities.
 */
@RunWith(RobolectricTestRunner::class)
class TradingTabTest {

    private val app = LoggedInApp().start()

    @After
    fun stop() = app.stop()

    @Test
    fun theTabShowsThePositionAtTheLastPrices() {
        app.main.binding!!.navView.selectedItemId = R.id.navigation_trading
        val screen = waitFor { app.screen() as? TradingFragment } as TradingFragment
        val view = screen.requireView()
        waitFor { view.findViewById<View>(R.id.trading_content)!!.takeIf { it.visibility == View.VISIBLE } }

        assertEquals("57.451,45 €", view.findViewById<TextView>(R.id.trading_total)!!.text.toString())
        val slices = view.findViewById<PieChart>(R.id.trading_chart)!!.data.dataSet.values
        assertEquals(listOf(15580f, 25000f, 12500f, 4371.45f), slices.map { it.y })
        assertEquals("Risparmio amministrato e fondi", slices.first().label)

        val carousel = view.findViewById<RecyclerView>(R.id.trading_carousel)!!
        waitFor { carousel.adapter!!.itemCount.takeIf { it > 0 } }
        assertEquals(4, carousel.adapter!!.itemCount)
        val first = waitFor { carousel.layoutManager!!.findViewByPosition(0) } as View
        assertEquals("Obbligazioni e titoli di Stato", first.findViewById<TextView>(R.id.carousel_item_title)!!.text.toString())
        assertEquals("9.310,00 €", first.findViewById<TextView>(R.id.carousel_item_amount)!!.text.toString())
        assertEquals(View.GONE, view.findViewById<View>(R.id.placeholder_layout)!!.visibility)
    }
}
