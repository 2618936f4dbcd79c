/*
 * Opens Archivio documenti from the menu and checks, in one run on the same list, the initial
 * listing, the type picker, the opening of a PDF and the one-month filter. rows() lays the list
 * out and returns the titles as they are, so every read is wrapped in waitFor with a condition on
 * the result.
 */
package it.torralin.hb3.evmera.ui.documenti.archiviodocumenti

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
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog

/**
 * From the start: Servizi e assistenza > Archivio documenti lists the documents of the last three
 * months, newest first; the type picker keeps the statements only; a statement tapped opens its PDF; the
 * filter screen narrows the period to the last month.
 */
@RunWith(RobolectricTestRunner::class)
class ArchivioDocumentiTest {

    private val app = LoggedInApp()

    @After
    fun stop() = app.stop()

    /**
     * Measures and lays out first, so the list gets its children; 6000 px leaves room for every
     * row.
     */
    private fun rows(list: RecyclerView): List<String> {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 6000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.document_title)!!.text.toString() }
    }

    @Test
    fun documentsAreListedFilteredByTypeAndOpened() {
        app.start()
        val screen = app.openFromMenu("SERVIZI", "ARCHIVIODOCUMENTI") as ArchivioDocumentiFragment
        val list = screen.binding.documentsGroupList
        // Waits until the first rows appear.
        val all = waitFor { rows(list).takeIf { it.isNotEmpty() } } as List<*>
        // The statements of the closed months of the two current accounts (and the quarters' summaries), newest first; then the footer.
        val lastMonth = java.time.YearMonth.now().minusMonths(1)
        assertEquals(listOf("Estratto conto ${lastMonth.monthValue}/${lastMonth.year}", "Estratto conto ${lastMonth.monthValue}/${lastMonth.year}"), all.take(2))
        // The last row is always the footer text, not a document.
        assertEquals("Sono mostrati i documenti degli ultimi tre mesi", all.last())
        assertEquals("Tutti i documenti", screen.binding.textinputTipologiaDocumento.text.toString())

        screen.binding.textinputTipologiaDocumento.performClick()
        val dialog = waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } } as AlertDialog
        // Item 1 of the type picker is "Estratto conto", as the field checks below.
        shadowOf(dialog.listView).performItemClick(1)
        val statements = waitFor { rows(list).takeIf { it != all } } as List<*>
        // dropLast(1) removes the footer before comparing with the statements of the full list.
        assertEquals(all.filter { it.toString().startsWith("Estratto conto") }, statements.dropLast(1))
        assertEquals("Estratto conto", screen.binding.textinputTipologiaDocumento.text.toString())

        // The first row after filtering is a statement.
        list.getChildAt(0).performClick()
        val viewer = waitFor { shadowOf(app.main).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } } as Intent
        assertEquals("application/pdf", viewer.type)
        // PDFs from this screen are stored under filesDir/userPdfs, named like the intent URI's
        // last segment.
        val file = java.io.File(app.main.filesDir, "userPdfs").listFiles()!!.single { it.name == viewer.data!!.lastPathSegment }
        val pdf = String(file.readBytes(), Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF"))
        assertTrue(pdf, pdf.contains("Estratto conto ${lastMonth.monthValue}/${lastMonth.year}"))

        // The filter screen: the last month only, applied on the list.
        screen.binding.filterButton.performClick()
        val filter = waitFor { app.screen() as? ArchivioDocumentiFilterFragment } as ArchivioDocumentiFilterFragment
        filter.binding.oneMonthButtonArchivioDocumentiFilter.performClick()
        // Pending work runs between picking the period and applying it.
        LoggedInApp.idle()
        filter.binding.applyFilterArchivioDocumentiFilter.performClick()
        val back = waitFor { app.screen() as? ArchivioDocumentiFragment } as ArchivioDocumentiFragment
        // One month keeps the two last-month statements, plus the footer. The wait lasts until the
        // list differs from the statements-only list.
        assertEquals(
            listOf("Estratto conto ${lastMonth.monthValue}/${lastMonth.year}", "Estratto conto ${lastMonth.monthValue}/${lastMonth.year}", all.last()),
            waitFor { rows(back.binding.documentsGroupList).takeIf { it.isNotEmpty() && it != statements } }
        )
    }
}
