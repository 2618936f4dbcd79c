/*
 * Logs in through HomeStart, opens the call-centre screen from the menu and checks the number
 * shown, the call its link starts and the opening hours. Each test runs against a fresh BankServer
 * whose URL is set in bank.baseUrl.
 */
package it.torralin.hb3.evmera.home

import android.text.Spanned
import android.text.style.ClickableSpan
import it.torralin.hb3.evmera.ui.assistance.ContactCallCenterFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.bank.BankServer
import stubs.bank.BankStore

/** From the program's start: Servizi e assistenza > Contatta il servizio clienti shows the call centre's numbers and hours. */
@RunWith(RobolectricTestRunner::class)
class AssistanceTest {

    private lateinit var server: BankServer

    @Before
    fun startServer() {
        server = BankServer(BankStore.load()).start()
        System.setProperty("bank.baseUrl", server.baseUrl)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun assistanceShowsTheContacts() {
        val main = HomeStart.login()
        val screen = HomeStart.openFromMenu(main, "SERVIZI", "ASSISTENZA") as ContactCallCenterFragment
        val numbers = screen.binding.usefulNumbersValues.text.toString()
        // The whole text is the failure message, so a mismatch shows what the view held.
        assertTrue(numbers, numbers.contains("800 123 456"))
        // A tap on the number dials the number, not its label.
        (screen.binding.usefulNumbersValues.text as Spanned).getSpans(0, numbers.length, ClickableSpan::class.java)
            .single().onClick(screen.binding.usefulNumbersValues)
        // single() fails unless the text carries exactly one ClickableSpan. The activity its
        // onClick starts is only recorded by the shadow, and its data must be the number, spaces
        // included.
        assertEquals("tel: 800 123 456", shadowOf(main).nextStartedActivity.data.toString())
        assertTrue(screen.binding.openingTimeValues.text.toString().contains("Dal lunedì al venerdì"))
    }
}
