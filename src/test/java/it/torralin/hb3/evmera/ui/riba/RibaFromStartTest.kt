package it.torralin.hb3.evmera.ui.riba

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.menu.SubMenuItemAdapter
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.home.HomeStart
import it.torralin.hb3.evmera.ui.FromStart.balance
import it.torralin.hb3.evmera.ui.FromStart.sharedReceipt
import it.torralin.hb3.evmera.ui.FromStart.typePin
import it.torralin.hb3.evmera.ui.menu.submenu.SubMenuFragment
import it.torralin.hb3.evmera.ui.riba.models.UiAvvisoModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the program's start: after the login the user opens Pagamenti > RiBa from the menu; the open
 * notices of the user's fiscal code are listed for the debit account; the user ticks one, the bank checks
 * it (its fee added), the summary's confirmation asks for the dispositive PIN: a wrong one is refused, the
 * result shows it failed and nothing is debited; ticked again, the right PIN pays it: the result shows it paid
 * and shares its receipt; the account is debited and the notice is no longer open.
 */
@RunWith(RobolectricTestRunner::class)
class RibaFromStartTest {

    private val app = LoggedInApp()

    @After
    fun stop() = app.stop()

    @Test
    fun paysASelectedNotice() {
        app.start()
        val before = balance(app.store, 1001)
        val list = waitFor { app.openFromMenu("PAGAMENTI", "PAGEFFETTI") as? RibaFragment } as RibaFragment
        val recycler = list.requireView().findViewById<RecyclerView>(it.torralin.evmera.desio.brianza.R.id.ribaListRecycler)!!
        val rows = waitFor { list.viewModel.avvisi.value?.takeIf { it.isNotEmpty() } } as List<UiAvvisoModel>
        // The section of the user's fiscal code, then its two notices.
        assertEquals(listOf(UiAvvisoModel.RibaType.CODICE_FISCALE_HEADER, UiAvvisoModel.RibaType.CODICE_FISCALE,
            UiAvvisoModel.RibaType.CODICE_FISCALE), rows.map { it.viewType })
        HomeStart.tap(recycler, rows.indexOfFirst { it.numeroAvviso == 7002 })
        // The selection counted under the list.
        waitFor { list.binding().selectedPaymentText.text.toString().takeIf { it == "1" } }
        (waitFor { list.binding().nextBtn.takeIf { it.isEnabled && list.viewModel.hasSelectedAvvisi() } } as View).performClick()

        val summary = waitFor { app.screen() as? RibaRiepilogoFragment } as RibaRiepilogoFragment
        // 150.50 of the notice and the bank's fee of 1.50.
        assertEquals(152.0, summary.viewModel.state.importoTotale!!, 0.001)
        summary.binding.ribaRiepilogoConferma.performClick()
        // A wrong PIN: the result shows the payment failed, the bank's refusal in words; nothing is debited.
        val wrong = typePin("13579")
        val refused = waitFor { app.screen() as? RibaEsitoFragment } as RibaEsitoFragment
        assertFalse(refused.binding.result.success)
        assertEquals("Credenziale dispositiva errata", refused.binding.result.subTitleTextKo.toString())
        assertEquals(before, balance(app.store, 1001), 0.001)

        // Back from the result to Pagamenti's entries, RiBa again: the right PIN pays the notice.
        app.main.onBackPressedDispatcher.onBackPressed()
        val entries = (waitFor { app.screen() as? SubMenuFragment } as SubMenuFragment).requireView().findViewById<RecyclerView>(it.torralin.evmera.desio.brianza.R.id.recyclerView)!!
        HomeStart.tap(entries, (entries.adapter as SubMenuItemAdapter).differ.currentList.indexOfFirst { it.item.id == "PAGEFFETTI" })
        val again = waitFor { app.screen() as? RibaFragment } as RibaFragment
        val rowsAgain = waitFor { again.viewModel.avvisi.value?.takeIf { it.isNotEmpty() } } as List<UiAvvisoModel>
        HomeStart.tap(again.requireView().findViewById<RecyclerView>(it.torralin.evmera.desio.brianza.R.id.ribaListRecycler)!!, rowsAgain.indexOfFirst { it.numeroAvviso == 7002 })
        (waitFor { again.binding().nextBtn.takeIf { it.isEnabled && again.viewModel.hasSelectedAvvisi() } } as View).performClick()
        (waitFor { app.screen() as? RibaRiepilogoFragment } as RibaRiepilogoFragment).binding.ribaRiepilogoConferma.performClick()
        typePin("12345", wrong)

        val result = waitFor { (app.screen() as? RibaEsitoFragment)?.takeIf { it !== refused } } as RibaEsitoFragment
        assertTrue(result.binding.result.success)
        assertEquals(before - 152.0, balance(app.store, 1001), 0.001)
        val (_, pdf) = sharedReceipt(app.main, result.binding.actions)
        assertTrue(String(pdf, Charsets.ISO_8859_1).contains("Avviso 7002"))
    }

    private fun RibaFragment.binding() = RibaFragment.bindingOf(this)
}
