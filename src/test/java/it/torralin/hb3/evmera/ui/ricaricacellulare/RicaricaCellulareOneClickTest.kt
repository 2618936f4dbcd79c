/*
 * Makes a mobile top-up, saves it as a One-Click and then runs it from the One-Click list, all
 * through the screens of a logged-in app. The PIN is asked twice, once for the top-up and once for
 * the save, and the saved entry is checked directly in the bank's store before the list is opened.
 * Running the entry must open a new top-up form, told apart from the first by identity, carrying
 * the saved number and amount.
 */
package it.torralin.hb3.evmera.ui.ricaricacellulare

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.idle
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.ui.FromStart.clickAction
import it.torralin.hb3.evmera.ui.FromStart.typePin
import it.torralin.hb3.evmera.ui.elenco1click.Elenco1ClickFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.bank.oneClicks

/**
 * From the program's start: a mobile top-up made, its result's "Salva come One-Click" names it and the PIN
 * pad authorises it; the bank keeps it; the One-Click list (Pagamenti > One-Click) runs it: the top-up's form opens filled in
 * with its number and amount, as a new one.
 */
@RunWith(RobolectricTestRunner::class)
class RicaricaCellulareOneClickTest {

    private val app = LoggedInApp()

    @After
    fun stop() = app.stop()

    @Test
    fun saveATopUpAsOneClickAndRunIt() {
        app.start()
        val form = waitFor { app.openFromMenu("PAGAMENTI", "RICARICACELLULARE") as? RicaricaCellulareFragment } as RicaricaCellulareFragment
        // Waits until account 1001 is selected, so the top-up and the saved One-Click use that
        // account.
        waitFor { form.viewModel.selectedAccountId?.takeIf { it == 1001L } }
        // The number is typed with a space; the form opened by the One-Click holds it without one,
        // as "3331234567".
        form.binding.phoneNumberInput.editText!!.setText("333 1234567")
        button(form.binding.operatorList, "TIM").performClick()
        button(form.binding.amountList, "25,00 €").performClick()
        waitFor { form.binding.buttonNext.takeIf { it.isEnabled } }.let { (it as View).performClick() }
        val summary = waitFor { app.screen() as? RicaricaCellulareSummaryFragment } as RicaricaCellulareSummaryFragment
        summary.binding.confirmButton.performClick()
        // The first PIN authorises the top-up itself; the pad is not kept, and the second PIN is
        // typed into the latest dialog instead.
        typePin("12345")
        val result = waitFor { app.screen() as? RicaricaCellulareResultFragment } as RicaricaCellulareResultFragment

        clickAction(result.binding.ricaricaEsitoActions, "Salva come One-Click")
        val oneClick = waitFor { app.screen() as? RicaricaCellulareOneClickFragment } as RicaricaCellulareOneClickFragment
        oneClick.binding.oneclickNomeoneclick.editText!!.setText("Ricarica TIM")
        // Idling lets the typed name reach the screen's state before "Crea" is clicked.
        idle()
        oneClick.binding.oneclickCrea.performClick()
        typePin("12345", ShadowDialog.getLatestDialog())
        // A result different from the first by identity marks the end of the save.
        waitFor { (app.screen() as? RicaricaCellulareResultFragment)?.takeIf { it !== result } }
        // The store's One-Click entries are looked up by that user, and the first one is read as a
        // map of its fields.
        val saved = waitFor { app.store.oneClicks[app.store.user(3440, "10000001")]?.firstOrNull() } as Map<*, *>
        assertEquals("Ricarica TIM", saved["alias"])
        assertEquals("RICARICACELLULARE", saved["codiceFunzione"])

        // The One-Click list, as the menu's entry opens it (Pagamenti > One-Click).
        val list = waitFor { app.open(R.id.elenco_one_click) as? Elenco1ClickFragment } as Elenco1ClickFragment
        val rows = list.binding.elenco1clickList
        (waitFor { rows.layoutManager!!.findViewByPosition(0) } as View).findViewById<View>(R.id.one_click_esegui)!!.performClick()
        val again = waitFor { (app.screen() as? RicaricaCellulareFragment)?.takeIf { it !== form } } as RicaricaCellulareFragment
        assertEquals("3331234567", again.viewModel.uiRicarica.numeroCellulare)
        // 25.0 is the amount picked as "25,00 €" in the first form.
        assertEquals(25.0, again.viewModel.amount!!, 0.001)
    }

    /** The enabled button showing [label] among [list]'s, once there. */
    private fun button(list: ViewGroup, label: String): Button = waitFor {
        (0 until list.childCount).map { list.getChildAt(it) as Button }.firstOrNull { it.text.toString() == label && it.isEnabled }
    } as Button
}
