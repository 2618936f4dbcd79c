package it.torralin.hb3.evmera.ui.riba

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.home.HomeStart
import it.torralin.hb3.evmera.ui.FromStart.balance
import it.torralin.hb3.evmera.ui.FromStart.sharedReceipt
import it.torralin.hb3.evmera.ui.FromStart.typePin
import it.torralin.hb3.evmera.ui.riba.models.UiAvvisoModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the program's start: after the login the user opens Pagamenti > RiBa from the menu; the open
 * notices of the user's fiscal code are listed for the debit account; the user ticks one, the bank checks
 * it (its fee added), the summary's confirmation asks for the dispositive PIN, the result shows it paid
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
        typePin("12345")

        val result = waitFor { app.screen() as? RibaEsitoFragment } as RibaEsitoFragment
        assertTrue(result.binding.result.success)
        assertEquals(before - 152.0, balance(app.store, 1001), 0.001)
        val (_, pdf) = sharedReceipt(app.main, result.binding.actions)
        assertTrue(String(pdf, Charsets.ISO_8859_1).contains("Avviso 7002"))
    }

    private fun RibaFragment.binding() = RibaFragment.bindingOf(this)
}
