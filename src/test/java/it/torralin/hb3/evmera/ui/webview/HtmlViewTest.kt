/*
 * Robolectric tests that navigate the started app straight to webview_navigation with
 * HtmlViewArgs. They read what the WebView was asked to load from its Robolectric shadow, which
 * records each load without rendering.
 */
package it.torralin.hb3.evmera.ui.webview

import app.client.core.ui.feature.webview.HtmlViewArgs
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** From the start: the HTML screen (webview_navigation) shows an HTML text in its page, or loads the page it is given. */
@RunWith(RobolectricTestRunner::class)
class HtmlViewTest {

    private val app = LoggedInApp().start()

    @After
    fun stop() = app.stop()

    private fun open(args: HtmlViewArgs): HtmlViewFragment {
        app.host.navController.navigate(R.id.webview_navigation, args.toBundle())
        return waitFor { app.screen() as? HtmlViewFragment } as HtmlViewFragment
    }

    @Test
    fun anHtmlTextIsShownInAPageAndAUrlIsLoaded() {
        val text = open(HtmlViewArgs("Informativa", null, "<p>Condizioni del servizio</p>"))
        // An HTML text goes through loadDataWithBaseURL, and a URL through loadUrl, which is read
        // below as lastLoadedUrl.
        val page = shadowOf(text.binding.webView).lastLoadDataWithBaseURL
        assertTrue(page.data, page.data.contains("<body>\n<p>Condizioni del servizio</p></body>"))
        assertEquals("file:///android_res/", page.baseUrl)

        val page2 = app.server.baseUrl + "documenti/informativa.html"
        val url = open(HtmlViewArgs("Sito", page2, null))
        assertEquals(page2, shadowOf(url.binding.webView).lastLoadedUrl)
    }

    @Test
    fun aDownloadNoAppOpensLeavesThePageShown() {
        val page = open(HtmlViewArgs("Sito", app.server.baseUrl + "documenti/informativa.html", null))
        // From here on, Robolectric checks that an activity resolves for each started intent and
        // throws ActivityNotFoundException when none does, as a device would.
        shadowOf(app.main.application).checkActivities(true)
        // The arguments are the URL, user agent, content disposition, MIME type and length.
        shadowOf(page.binding.webView).downloadListener.onDownloadStart(app.server.baseUrl + "documenti/modulo.pdf", "", "", "application/pdf", 0)
        // The same fragment is still on screen after the download found no app to open it.
        assertSame(page, app.screen())
    }
}
