/*
 * Runs the document signature against a stub bank server started for each test: the server's
 * address is published before the login, and the app is closed before the server stops. The test
 * checks that the opened browser URL lies under the server's sso path, that fetching it returns
 * the logged-in user's code, and that the screen confirms the page was opened.
 */
package it.torralin.hb3.evmera.ui.documenti.external

import android.content.Intent
import androidx.core.os.bundleOf
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.FromStart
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

/** From the start: the document signature opens, in the browser, the page the server's one-time token names, for the user logged in. */
@RunWith(RobolectricTestRunner::class)
class DocumentSignatureTest {

    private lateinit var server: BankServer

    @Before
    fun startServer() {
        // A fresh server on the stored bank data, with its base URL set as the bank.baseUrl
        // property before FromStart logs in.
        server = BankServer(BankStore.load()).start()
        System.setProperty("bank.baseUrl", server.baseUrl)
    }

    @After
    fun stopServer() {
        // The app is closed before the server it talks to stops.
        FromStart.finish()
        server.stop()
    }

    @Test
    fun signatureOpensTheTokensPage() {
        val main = FromStart.login("10000001", "Desio2026")
        // Navigates straight to the external documents screen with the FIRMA type.
        FromStart.host(main).navController.navigate(R.id.documenti_external_navigation, bundleOf("type" to DocumentiExternalType.FIRMA.getValue()))
        val opened = FromStart.waitFor { shadowOf(main).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        val page = opened.data.toString()
        assertTrue(page, page.startsWith(server.baseUrl + "public/firmadocumenti/sso/"))
        // Fetches the opened page from the stub server, whose answer must name user 10000001.
        val answer = (URL(page).openConnection() as HttpURLConnection).inputStream.reader().readText()
        assertTrue(answer, answer.contains("\"codiceUtente\":\"10000001\""))
        val screen = FromStart.host(main).childFragmentManager.primaryNavigationFragment as DocumentiExternalFragment
        assertEquals("Hai aperto la pagina della banca", screen.view!!.findViewById<android.widget.TextView>(R.id.label_title)!!.text.toString())
    }
}
