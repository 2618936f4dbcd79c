package it.torralin.hb3.evmera.ui.documenti.archiviocomunicazioni

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * From the start: Servizi e assistenza > Archivio comunicazioni lists the communications of the last three
 * months, newest first; one tapped opens in the detail, whose download opens its PDF.
 */
@RunWith(RobolectricTestRunner::class)
class ArchivioComunicazioniTest {

    private val app = LoggedInApp()

    @After
    fun stop() = app.stop()

    @Test
    fun communicationsAreListedAndOneOpened() {
        app.start()
        val screen = app.openFromMenu("SERVIZI", "ARCHIVIOCOMUNICAZIONI") as ArchivioComunicazioniFragment
        val list = screen.requireView().requireViewById<RecyclerView>(R.id.archivio_comunicazioni_list)
        val rows = waitFor {
            list.measure(0, 0)
            list.layout(0, 0, 1080, 6000)
            (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.document_title).text.toString() }
                .takeIf { it.isNotEmpty() }
        } as List<*>
        val lastMonth = java.time.YearMonth.now().minusMonths(1)
        assertEquals("Estratto conto ${lastMonth.monthValue}/${lastMonth.year}", rows.first())

        list.getChildAt(0).performClick()
        val detail = waitFor { app.screen() as? ArchivioComunicazioniDetailFragment } as ArchivioComunicazioniDetailFragment
        waitFor { detail.binding.textViewDownload.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(rows.first(), detail.binding.textViewTitle.text.toString())
        assertEquals(View.GONE, detail.binding.buttonMore.visibility)

        detail.binding.textViewDownload.performClick()
        val viewer = waitFor { shadowOf(app.main).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } } as Intent
        assertEquals("application/pdf", viewer.type)
        val file = java.io.File(app.main.filesDir, "userFiles").listFiles()!!.single { it.name == viewer.data!!.lastPathSegment }
        val pdf = String(file.readBytes(), Charsets.ISO_8859_1)
        assertTrue(pdf, pdf.startsWith("%PDF") && pdf.contains(rows.first().toString()))
    }
}
