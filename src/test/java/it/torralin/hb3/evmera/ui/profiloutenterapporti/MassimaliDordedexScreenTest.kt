/*
 * Books a debit of 1200 on account 1001 before the app starts, opens Massimali operativi from the
 * menu and waits for the daily section to show. It then checks the daily limit, the amount used
 * and the amount remaining, and that the services text mentions BONIFICO.
 */
package it.torralin.hb3.evmera.ui.profiloutenterapporti

import android.view.View
import app.ui.binding.FragmentMassimaliDordedexBinding
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.bank.account
import stubs.bank.book

/**
 * From the start: Profilo > Massimali operativi shows the daily limit with what today's transfer has used
 * and what remains, as the bank computes them from the booked debits.
 */
@RunWith(RobolectricTestRunner::class)
class MassimaliDordedexScreenTest {

    private val app = LoggedInApp()

    @After
    fun stop() = app.stop()

    @Test
    fun todaysTransferUsesTheDailyLimit() {
        // Booked before start(), so the screen's first load already includes the debit.
        app.store.book(app.store.user(3440, "10000001")!!.account(1001)!!, -1200.0, "BONIFICO", "Bonifico a Luigi Bianchi", "26")
        val screen = app.start().openFromMenu("PROFILO", "PROFILOLIMITI") as MassimaliDordedexFragment
        val binding = FragmentMassimaliDordedexBinding.bind(screen.requireView())
        // The daily section becomes visible only once the data has loaded, so the values are read
        // after that.
        waitFor { binding.massimaleRapportoGiornaliero.takeIf { it.visibility == View.VISIBLE } }

        assertEquals("5.000,00 €", binding.massimaleGiornalieroValue.text.toString())
        assertEquals("1.200,00 €", binding.massimaleGiornalieroValues1.text.toString())
        // Remaining is 5.000,00 € minus 1.200,00 €, giving 3.800,00 €, in Italian format with a
        // dot for thousands and a comma for decimals.
        assertEquals("3.800,00 €", binding.massimaleGiornalieroValues2.text.toString())
        assertTrue(binding.massimaleRapportoServizisoggetti.text.contains("BONIFICO"))
    }
}
