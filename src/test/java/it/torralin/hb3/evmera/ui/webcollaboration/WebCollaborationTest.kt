package it.torralin.hb3.evmera.ui.webcollaboration

import android.os.Looper
import it.torralin.hb3.evmera.di.AppContainer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.bank.BankServer
import stubs.bank.BankStore
import java.net.HttpURLConnection
import java.net.URL

/** Web collaboration: the page to open is the one the server's one-time token names, and it knows the user. */
@RunWith(RobolectricTestRunner::class)
class WebCollaborationTest {

    private val store = BankStore.load()
    private val server = BankServer(store).start().also { System.setProperty("bank.baseUrl", it.baseUrl) }

    @After
    fun stop() = server.stop()

    @Test
    fun theTokenNamesThePageToOpen() {
        val container = AppContainer(RuntimeEnvironment.getApplication())
        container.cacheDataSource.apply {
            abi = 3440
            userCode = "10000002"
            sessionKey = store.login(3440, "10000002", "Brianza2026").session!!.key
        }
        val viewModel = container.get(WebCollaborationExternalViewModel::class.java)
        viewModel.loadExternalUrlToken()
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.externalUrlToken == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val page = viewModel.externalUrlToken!!
        assertTrue(page, page.startsWith(server.baseUrl + "public/webcollaboration/sso/"))
        fun open() = (URL(page).openConnection() as HttpURLConnection).run { responseCode to (if (responseCode == 200) inputStream else errorStream).reader().readText() }
        val (status, text) = open()
        assertEquals(200, status)
        assertTrue(text, text.contains("\"codiceUtente\":\"10000002\""))
        assertEquals(404, open().first) // once only
    }
}
