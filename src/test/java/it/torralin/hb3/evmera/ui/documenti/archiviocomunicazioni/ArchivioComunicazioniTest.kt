/*
 * Opens Archivio comunicazioni from the menu and reads its rows through rows(), which lays the
 * list out so its children exist. The first test follows the newest row into the detail and its
 * download into a PDF file. The second test applies the last-month filter and compares the rows
 * with a set computed from today's date.
 */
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
 * months, newest first; one tapped opens in the detail, whose download opens its PDF. Filtered to the last month,
 * the list shows only the communications of that month.
 */
@RunWith(RobolectricTestRunner::class)
class ArchivioComunicazioniTest {

    private val app = LoggedInApp()

    @After
    fun stop() = app.stop()

    /**
     * The list gets children only once it is measured and laid out. The 6000 px height leaves room
     * for every row. With unless given, the wait lasts until the titles differ from that earlier
     * list.
     */
    private fun rows(list: RecyclerView, unless: List<*>? = null) = waitFor {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 6000)
        (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.document_title).text.toString() }
            .takeIf { it.isNotEmpty() && it != unless }
    } as List<*>

    @Test
    fun communicationsAreListedAndOneOpened() {
        app.start()
        val screen = app.openFromMenu("SERVIZI", "ARCHIVIOCOMUNICAZIONI") as ArchivioComunicazioniFragment
        val list = screen.requireView().requireViewById<RecyclerView>(R.id.archivio_comunicazioni_list)
        val rows = rows(list)
        val lastMonth = java.time.YearMonth.now().minusMonths(1)
        // Newest first, so the top row is last month's statement.
        assertEquals("Estratto conto ${lastMonth.monthValue}/${lastMonth.year}", rows.first())

        list.getChildAt(0).performClick()
        val detail = waitFor { app.screen() as? ArchivioComunicazioniDetailFragment } as ArchivioComunicazioniDetailFragment
        waitFor { detail.binding.textViewDownload.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(rows.first(), detail.binding.textViewTitle.text.toString())
        assertEquals(View.GONE, detail.binding.buttonMore.visibility)

        detail.binding.textViewDownload.performClick()
        // The download must start an ACTION_VIEW intent, which is taken from the activity's
        // started intents.
        val viewer = waitFor { shadowOf(app.main).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } } as Intent
        assertEquals("application/pdf", viewer.type)
        // The file is the one in filesDir/userFiles named like the intent URI's last segment.
        val file = java.io.File(app.main.filesDir, "userFiles").listFiles()!!.single { it.name == viewer.data!!.lastPathSegment }
        // ISO_8859_1 maps each byte to one char, so the raw PDF can be searched as text.
        val pdf = String(file.readBytes(), Charsets.ISO_8859_1)
        assertTrue(pdf, pdf.startsWith("%PDF") && pdf.contains(rows.first().toString()))
    }

    @Test
    fun theLastMonthsCommunicationsAreFiltered() {
        app.start()
        val screen = app.openFromMenu("SERVIZI", "ARCHIVIOCOMUNICAZIONI") as ArchivioComunicazioniFragment
        val all = rows(screen.requireView().requireViewById(R.id.archivio_comunicazioni_list))
        screen.requireView().requireViewById<View>(R.id.filter_button).performClick()
        val filter = waitFor { app.screen() as? ArchivioComunicazioniFilterFragment } as ArchivioComunicazioniFilterFragment
        filter.requireView().requireViewById<View>(R.id.filter_last_month).performClick()
        filter.requireView().requireViewById<View>(R.id.filter_apply).performClick()
        val list = (waitFor { (app.screen() as? ArchivioComunicazioniFragment)?.view } as View).requireViewById<RecyclerView>(R.id.archivio_comunicazioni_list)
        // The server dates each statement at its month's last day: those from a month ago on.
        val since = java.time.LocalDate.now().minusMonths(1)
        // Takes the three past months and keeps those whose last day is not before since. For
        // example, with the current month 7 and since in month 6, month 6 ends after since and is
        // kept, while months 5 and 4 end before it and are dropped. A month divisible by 3 also
        // expects its quarter summary: month 6 gives (6-1)/3+1 = 2, so "2° trimestre".
        val expected = (1L..3L).map { java.time.YearMonth.now().minusMonths(it) }.filter { !it.atEndOfMonth().isBefore(since) }
            .flatMap { m -> listOfNotNull("Estratto conto ${m.monthValue}/${m.year}",
                "Documento di sintesi ${(m.monthValue - 1) / 3 + 1}° trimestre ${m.year}".takeIf { m.monthValue % 3 == 0 }) }
        // The rows are compared as sets, and they are read only after they differ from the
        // unfiltered list.
        assertEquals(expected.toSet(), rows(list, all).toSet())
    }
}
