package it.torralin.hb3.evmera.ui.saldomovimenti

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.saldo.movimenti.MovementsAdapter
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.ui.saldomovimenti.dettaglio.SaldoEMovimentiDetailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/**
 * From the start: balance and movements of the first account as the bank lists them, a movement's
 * detail, and the statement of the list exported as PDF.
 */
@RunWith(RobolectricTestRunner::class)
class SaldoEMovimentiScreenTest {

    private val app = LoggedInApp().start()

    @After
    fun stop() = app.stop()

    private fun movements(screen: SaldoEMovimentiFragment): MovementsAdapter {
        val list = screen.requireView().findViewById<RecyclerView>(R.id.movements_recycler)!!
        return waitFor { (list.adapter as MovementsAdapter).takeIf { it.itemCount > 0 } } as MovementsAdapter
    }

    @Test
    fun movementsOfTheAccountAndTheirDetail() {
        val screen = app.open(R.id.saldo_e_movimenti_navigation) as SaldoEMovimentiFragment
        val adapter = movements(screen)
        val salary = adapter.items.first { it.movName == "Stipendio dicembre" }
        assertTrue(salary.amount.toString(), salary.amount.toString().startsWith("2.450,00"))

        val list = screen.requireView().findViewById<RecyclerView>(R.id.movements_recycler)!!
        val row = adapter.createViewHolder(list, 0)
        adapter.bindViewHolder(row, adapter.items.indexOf(salary))
        row.itemView.performClick()

        val detail = waitFor { app.screen() as? SaldoEMovimentiDetailFragment } as SaldoEMovimentiDetailFragment
        val view = detail.requireView()
        waitFor { view.findViewById<TextView>(R.id.movement_value)!!.text.takeIf { it.isNotEmpty() } }
        assertEquals("Stipendio dicembre", view.findViewById<TextView>(R.id.movement_description)!!.text.toString())
        assertEquals("+2.450,00 €", view.findViewById<TextView>(R.id.movement_value)!!.text.toString())
    }

    @Test
    fun statementExportedAsPdf() {
        val screen = app.open(R.id.saldo_e_movimenti_navigation) as SaldoEMovimentiFragment
        movements(screen)
        screen.onOptionsItemSelected(RoboMenuItem(R.id.downloadPDF))
        val shown = waitFor { shadowOf(app.main).nextStartedActivity } as Intent
        assertEquals(Intent.ACTION_VIEW, shown.action)
        assertEquals("application/pdf", shown.type)
        val bytes = java.io.File(app.main.filesDir, "userPdfs/" + shown.data!!.lastPathSegment).readBytes()
        assertEquals("%PDF", String(bytes, 0, 4))
    }
}
