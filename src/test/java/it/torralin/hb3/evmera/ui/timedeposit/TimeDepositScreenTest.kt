package it.torralin.hb3.evmera.ui.timedeposit

import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.idle
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.home.HomeStart
import it.torralin.hb3.evmera.ui.FromStart.balance
import it.torralin.hb3.evmera.ui.FromStart.typePin
import it.torralin.hb3.evmera.ui.timedeposit.newtimedepo.TimeDepositEsitoFragment
import it.torralin.hb3.evmera.ui.timedeposit.newtimedepo.TimeDepositNewFragment
import it.torralin.hb3.evmera.ui.timedeposit.newtimedepo.TimeDepositRiepilogoFragment
import it.torralin.hb3.evmera.views.CDSResultView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the program's start: Conti e carte > Time deposit from the menu, the 12 months' price list chosen on its
 * card, 3.000,00 from the current account; the bank prices it (interest net of tax), the summary is confirmed
 * with the dispositive PIN and the result shows it opened: the account is debited and the bank lists it.
 */
@RunWith(RobolectricTestRunner::class)
class TimeDepositScreenTest {

    private val app = LoggedInApp().start()

    @After
    fun stop() = app.stop()

    @Test
    fun openATimeDepositFromTheMenu() {
        val before = balance(app.store, 1001)
        val form = app.openFromMenu("CONTI", "TIMEDEPOSITACQUISTO") as TimeDepositNewFragment
        waitFor { form.viewModel.selectedAccount.value?.id?.takeIf { it == 1001L } }
        val cards = form.carouselAdapter!!.binding.recyclerCarousel
        waitFor { cards.adapter?.itemCount?.takeIf { it == 3 } }
        HomeStart.tap(cards, 2)
        waitFor { form.viewModel.selectedListino.value?.takeIf { it.listCode == "TD12" } }

        form.binding.importoVincolo.editText!!.setText("3000")
        idle()
        assertTrue(form.binding.timedepositAvanti.isEnabled)
        form.binding.timedepositAvanti.performClick()

        val summary = waitFor { app.screen() as? TimeDepositRiepilogoFragment } as TimeDepositRiepilogoFragment
        assertEquals(3000.0, summary.viewModel.state.amount, 0.001)
        assertTrue(summary.viewModel.state.interest!! > 0)
        assertEquals(before, balance(app.store, 1001), 0.001)
        summary.binding.timedepositRiepilogoAvanti.performClick()
        typePin("12345")

        val result = waitFor { app.screen() as? TimeDepositEsitoFragment } as TimeDepositEsitoFragment
        assertEquals(CDStato.oK, summary.viewModel.state.dispositiveState.authState)
        assertTrue(result.requireView().findViewById<CDSResultView>(R.id.timedepositEsitoResult)!!.success)
        assertEquals(before - 3000, balance(app.store, 1001), 0.001)
    }
}
