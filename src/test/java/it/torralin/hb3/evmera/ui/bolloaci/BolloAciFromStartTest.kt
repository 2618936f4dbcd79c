package it.torralin.hb3.evmera.ui.bolloaci

import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.ui.FromStart.balance
import it.torralin.hb3.evmera.ui.FromStart.typePin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the program's start: after the login the user opens Pagamenti > Bollo auto from the menu, picks the
 * vehicle type and types the plate; the bank computes the tax of that vehicle, the summary's confirmation
 * asks for the dispositive PIN and the result shows it paid; the bank has debited the account by the total.
 * A plate the registry doesn't hold is refused with the bank's message.
 */
@RunWith(RobolectricTestRunner::class)
class BolloAciFromStartTest {

    private val app = LoggedInApp()

    @After
    fun stop() = app.stop()

    @Test
    fun paysTheCarTaxOfAVehicle() {
        app.start()
        val before = balance(app.store, 1001)
        val form = waitFor { app.openFromMenu("PAGAMENTI", "PAGACI") as? BolloAciFragment } as BolloAciFragment
        waitFor { form.bolloAciViewModel.tipiVeicolo.value?.takeIf { it.isNotEmpty() } }
        waitFor { form.mainViewModel.lastOffersTime?.takeIf { it == 1001L } }
        form.binding.textinputBolloaciTipoveicoloFilter.setText("Autoveicolo")
        form.binding.bolloaciTarga.editText!!.setText("AB123CD")
        (waitFor { form.binding.bolloaciAvanti.takeIf { it.isEnabled } } as android.view.View).performClick()

        val summary = waitFor { app.screen() as? BolloAciRiepilogoFragment } as BolloAciRiepilogoFragment
        val bollo = summary.bolloAciViewModel.bollo!!
        // 70 kW at 2.58 euro each, with the bank's fee (and the penalties of a late payment, if any).
        assertEquals(180.6, bollo.amount!!, 0.001)
        summary.binding.bolloaciRiepilogoAvanti.performClick()
        typePin("12345")

        val result = waitFor { app.screen() as? BolloAciEsitoFragment } as BolloAciEsitoFragment
        assertTrue(result.binding.result.success)
        assertEquals(before - bollo.totalDebit!!, balance(app.store, 1001), 0.001)
    }

    @Test
    fun aPlateNotInTheRegistryIsRefusedWithTheBanksMessage() {
        app.start()
        val form = waitFor { app.openFromMenu("PAGAMENTI", "PAGACI") as? BolloAciFragment } as BolloAciFragment
        waitFor { form.bolloAciViewModel.tipiVeicolo.value?.takeIf { it.isNotEmpty() } }
        form.binding.textinputBolloaciTipoveicoloFilter.setText("Autoveicolo")
        form.binding.bolloaciTarga.editText!!.setText("ZZ999ZZ")
        (waitFor { form.binding.bolloaciAvanti.takeIf { it.isEnabled } } as android.view.View).performClick()

        assertEquals("Targa non presente in archivio", waitFor { form.binding.bolloaciTarga.error?.toString() })
        assertTrue(app.screen() is BolloAciFragment)
    }
}
