/*
 * Logs in, opens the help page from the menu and waits for both its FAQ list and its intro text.
 * It then taps the first question and checks the title and answer on the detail screen. Each load
 * is polled with HomeStart.waitFor, because the content arrives after the screen opens.
 */
package it.torralin.hb3.evmera.home

import androidx.recyclerview.widget.RecyclerView
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.home.HomeStart.waitFor
import it.torralin.hb3.evmera.ui.help.HelpPaginaDetailFragment
import it.torralin.hb3.evmera.ui.help.HelpPaginaFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.bank.BankServer
import stubs.bank.BankStore

/** From the program's start: Servizi e assistenza > Aiuto shows the bank's FAQs; one opens its answer. */
@RunWith(RobolectricTestRunner::class)
class HelpTest {

    private lateinit var server: BankServer

    @Before
    fun startServer() {
        server = BankServer(BankStore.load()).start()
        System.setProperty("bank.baseUrl", server.baseUrl)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun helpShowsTheFaqsAndAnAnswer() {
        val main = HomeStart.login()
        val help = HomeStart.openFromMenu(main, "SERVIZI", "HELP") as HelpPaginaFragment
        // The FAQ list sits inside the included faq layout, so it is looked up by id there.
        val faqs = help.binding.faq.findViewById<RecyclerView>(R.id.cds_detail_list)!!
        // takeIf turns a count of 0 into null, so polling continues until at least one FAQ is
        // bound.
        waitFor { faqs.adapter?.itemCount?.takeIf { it > 0 } }
        waitFor { help.binding.helpText.text.takeIf { it.contains("domande più frequenti") } }

        HomeStart.tap(faqs, 0)
        // The tap navigates, and the detail screen is awaited as the nav host's current fragment.
        val answer = waitFor { HomeStart.current(main) as? HelpPaginaDetailFragment } as HelpPaginaDetailFragment
        val view = answer.requireView()
        assertEquals("Come cambio la password?", view.findViewById<android.widget.TextView>(R.id.title_help_detail)!!.text.toString())
        // The answer is trimmed before comparing, so leading or trailing whitespace in the view's
        // text does not matter.
        assertEquals("Da Profilo > Sicurezza scegli Cambia password e segui le istruzioni.",
            view.findViewById<android.widget.TextView>(R.id.content_help_detail)!!.text.toString().trim())
    }
}
