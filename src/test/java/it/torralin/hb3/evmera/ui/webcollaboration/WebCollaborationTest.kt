/*
 * Robolectric test that serves the stored bank data from a BankServer, logs in with FromStart,
 * taps the web collaboration row in Centro notifiche and catches the browser intent. It then
 * fetches that intent's page twice over HTTP. The server is started before each test and stopped
 * after FromStart.finish().
 */
package it.torralin.hb3.evmera.ui.webcollaboration

import android.content.Intent
import android.view.View
import it.torralin.hb3.evmera.FromStart
import it.torralin.hb3.evmera.home.HomeStart
import it.torralin.hb3.evmera.ui.listanotifiche.ListaNotificheFragment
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
import java.net.HttpURLConnection
import java.net.URL

/** From the start (Centro notifiche's row): web collaboration opens, in the browser, the page the server's one-time token names; it knows the user, once. */
@RunWith(RobolectricTestRunner::class)
class WebCollaborationTest {

    private lateinit var server: BankServer

    @Before
    fun startServer() {
        server = BankServer(BankStore.load()).start()
        // Gives the app the server's address; it is set before the test logs in.
        System.setProperty("bank.baseUrl", server.baseUrl)
    }

    @After
    fun stopServer() {
        FromStart.finish()
        server.stop()
    }

    @Test
    fun theTokenNamesThePageToOpen() {
        val main = FromStart.login("10000002", "Brianza2026")
        // Servizi > Centro notifiche: the bank enables the web collaboration's row, which opens it.
        val centre = HomeStart.openFromMenu(main, "SERVIZI", "NOTIFICHE") as ListaNotificheFragment
        FromStart.waitFor { centre.binding.webcollaborationLay.takeIf { it.visibility == View.VISIBLE } }
        centre.binding.webcollaboration.root.performClick()
        // Robolectric's nextStartedActivity removes each intent it returns, so any other started
        // activity is passed over until an ACTION_VIEW one turns up.
        val opened = FromStart.waitFor { shadowOf(main).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        val page = opened.data.toString()
        assertTrue(page, page.startsWith(server.baseUrl + "public/webcollaboration/sso/"))
        // Returns the status and the body; on an error status the body is read from errorStream,
        // because HttpURLConnection's inputStream throws there.
        fun open() = (URL(page).openConnection() as HttpURLConnection).run { responseCode to (if (responseCode == 200) inputStream else errorStream).reader().readText() }
        val (status, text) = open()
        assertEquals(200, status)
        assertTrue(text, text.contains("\"codiceUtente\":\"10000002\""))
        assertEquals(404, open().first)
    }
}
