package it.torralin.hb3.evmera.ui.sdd

import java.time.Duration
import android.os.Looper
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.home.HomeStart
import it.torralin.hb3.evmera.ui.FromStart.typePin
import valrenex.sdd.fragments.AddebitiAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import valrenex.sdd.fragments.ValrenexSddListFragment

/**
 * From the program's start: after the login the user opens Pagamenti > Addebiti diretti SDD from the menu;
 * the mandates in force of the account in view are listed (latest first, the cancelled one left out), and a
 * mandate opens its detail with the creditor's, debtor's and mandate's data the bank holds; a mandate in force is
 * revoked from its detail, and a new one registered from the form, each authorised with the dispositive PIN; a
 * mandate's row prints it.
 */
@RunWith(RobolectricTestRunner::class)
class SddFromStartTest {

    private val app = LoggedInApp()

    @After
    fun stop() = app.stop()

    @Test
    fun listsTheAccountsMandatesAndOpensOne() {
        app.start()
        waitFor { app.openFromMenu("PAGAMENTI", "MANDATISDDINFO") as? ValrenexSddListFragment }
        val recycler = mandates(2)
        val adapter = recycler.adapter as valrenex.sdd.fragments.AddebitiAdapter
        assertEquals(listOf("Telefonia Lombarda S.r.l.", "Energia Brianza S.p.A."), adapter.items.map { it.title.toString() })

        HomeStart.tap(recycler, 1)
        val detail = waitFor { app.screen() as? ValrenexSSDDetailFragment } as ValrenexSSDDetailFragment
        val texts = texts(detail.requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("Energia Brianza S.p.A.", "IT12ZZZ0000012345678901", "LUCEGAS-2024-001", "Ripetitivo")))
    }

    /** The detail's button revokes a mandate in force with the PIN: the bank cancels it and the list no longer has it in force. */
    @Test
    fun revokesAMandateFromItsDetailWithThePin() {
        app.start()
        waitFor { app.openFromMenu("PAGAMENTI", "MANDATISDDINFO") as? ValrenexSddListFragment }
        HomeStart.tap(mandates(2), 1)
        val detail = waitFor { app.screen() as? ValrenexSSDDetailFragment } as ValrenexSSDDetailFragment
        val button = detail.requireView().findViewById<View>(R.id.valrenex_sdd_revoke_button)!!
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        typePin("12345")
        waitFor { button.takeIf { it.visibility == View.GONE } }
        assertTrue(texts(detail.requireView()).contains("Cancellato"))
        app.host.navController.popBackStack()
        assertEquals(listOf("Telefonia Lombarda S.r.l."), (mandates(1).adapter as AddebitiAdapter).items.map { it.title.toString() })
    }

    /** "+" opens the new mandate's form; the bank checks it, its summary authorises it with the PIN, and the list has it in force. */
    @Test
    fun registersANewMandateWithThePin() {
        app.start()
        val list = waitFor { app.openFromMenu("PAGAMENTI", "MANDATISDDINFO") as? ValrenexSddListFragment } as ValrenexSddListFragment
        mandates(2)
        list.requireView().findViewById<View>(R.id.fab_add_button)!!.performClick()
        val form = waitFor { (app.screen() as? ValrenexSDDFormFragment)?.takeIf { it.infoPopup != null } } as ValrenexSDDFormFragment
        with(form.binding) {
            valrenexSddNominativoCreditoreLabel.editText!!.setText("Acqua Brianza S.p.A.")
            textinputValrenexSddCodiceCreditore.setText("IT33ZZZ0000055566677788")
            textinputValrenexSddNumeroMandato.setText("ACQUA-2026-7")
            waitFor { valrenexSddAvantiBtn.takeIf { it.isEnabled } }
            valrenexSddAvantiBtn.performClick()
        }
        val summary = waitFor { app.screen() as? ValrenexSSDDetailFragment } as ValrenexSSDDetailFragment
        assertTrue(texts(summary.requireView()).containsAll(listOf("Acqua Brianza S.p.A.", "IT33ZZZ0000055566677788", "ACQUA-2026-7", "MARIO ROSSI")))
        val button = summary.requireView().findViewById<View>(R.id.valrenex_sdd_revoke_button)!!
        button.performClick()
        typePin("12345")
        waitFor { button.takeIf { it.visibility == View.GONE } }
        assertTrue(texts(summary.requireView()).contains("In essere"))
        app.host.navController.popBackStack(R.id.navigation_valrenex_ssd_list, false)
        assertEquals(listOf("Acqua Brianza S.p.A.", "Telefonia Lombarda S.r.l.", "Energia Brianza S.p.A."),
            (mandates(3).adapter as AddebitiAdapter).items.map { it.title.toString() })
    }

    /** A row's "Stampa" asks the bank for the mandate's printout, which is shared as a PDF. */
    @Test
    fun printsAMandateFromItsRow() {
        app.start()
        waitFor { app.openFromMenu("PAGAMENTI", "MANDATISDDINFO") as? ValrenexSddListFragment }
        val list = mandates(2)
        list.scrollToPosition(0)
        (waitFor { list.layoutManager!!.findViewByPosition(0) } as View).findViewById<View>(R.id.valrenex_item_print)!!.performClick()
        val share = waitFor { shadowOf(app.main).nextStartedActivity } as Intent
        val name = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment
        val pdf = String(java.io.File(app.main.filesDir, "userPdfs/$name").readBytes(), Charsets.ISO_8859_1)
        assertTrue(pdf, pdf.contains("TEL-88231") && pdf.contains("Telefonia Lombarda S.r.l.") && !pdf.contains("Energia Brianza"))
    }

    private fun mandates(count: Int) = (waitFor {
        app.main.findViewById<RecyclerView>(R.id.valrenex_recycler)?.takeIf { it.isAttachedToWindow && it.adapter?.itemCount == count }
    } as RecyclerView).also {
        // the list's delayed set-up of its sheet (100 ms after the accounts) has run before the user leaves the list
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
