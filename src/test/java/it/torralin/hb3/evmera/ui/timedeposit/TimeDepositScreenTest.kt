package it.torralin.hb3.evmera.ui.timedeposit

import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.idle
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.home.HomeStart
import it.torralin.hb3.evmera.ui.FromStart.balance
import it.torralin.hb3.evmera.ui.FromStart.clickAction
import it.torralin.hb3.evmera.ui.FromStart.typePin
import it.torralin.hb3.evmera.ui.timedeposit.newtimedepo.TimeDepositEsitoFragment
import it.torralin.hb3.evmera.ui.timedeposit.newtimedepo.TimeDepositNewFragment
import it.torralin.hb3.evmera.ui.timedeposit.newtimedepo.TimeDepositRevocaFragment
import it.torralin.hb3.evmera.ui.timedeposit.newtimedepo.TimeDepositRiepilogoFragment
import o.a.a.d.d.timedeposit.TimeDepositPriceList
import it.torralin.hb3.evmera.views.CDSResultView
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.lib.domain.usecases.timedeposit.SimulaAperturaUseCase
import app.core.lib.domain.usecases.timedeposit.SimulaEstinzioneUseCase
import app.domain.repositories.TimeDepositRepository
import app.shared.core.domain.usecase.dispositive.DispositivaAutorizzaUseCase
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.timedeposit.CDTimeDeposit
import it.torralin.hb3.evmera.di.AppContainer
import java.util.Date
import kotlinx.coroutines.runBlocking
import ui.timedeposit.item.TimeDepositItemView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the program's start: Conti e carte > Time deposit from the menu, the 12 months' price list chosen on its
 * card, 3.000,00 from the current account; the bank prices it (interest net of tax), the summary is confirmed
 * with the dispositive PIN and the result shows it opened: the account is debited. Its early closing from the result,
 * authorised the same way, pays back the capital less the penalty. The deposits' list shows one and opens its detail.
 */
@RunWith(RobolectricTestRunner::class)
class TimeDepositScreenTest {

    private val app = LoggedInApp().start()

    @After
    fun stop() = app.stop()

    /** The 12 months' deposit of 3.000,00 opened from the menu as the user does it; the summary, the PIN pad and the result. */
    private fun openFromTheMenu(): Triple<TimeDepositRiepilogoFragment, android.app.Dialog, TimeDepositEsitoFragment> {
        val form = app.openFromMenu("CONTI", "TIMEDEPOSITACQUISTO") as TimeDepositNewFragment
        waitFor { form.viewModel.selectedAccount.value?.id?.takeIf { it == 1001L } }
        val cards = form.carouselAdapter!!.binding.recyclerCarousel
        waitFor { cards.adapter?.itemCount?.takeIf { it == 3 } }
        // A price list's card shows its term from the first to the last day.
        val term = (waitFor { cards.layoutManager!!.findViewByPosition(0) } as View).findViewById<android.widget.TextView>(R.id.timedepositCardDuration)!!.text
        assertTrue(term.toString(), Regex("Durata: Dal \\d\\d/\\d\\d/\\d{4} al \\d\\d/\\d\\d/\\d{4}").matches(term))
        HomeStart.tap(cards, 2)
        waitFor { form.viewModel.selectedListino.value?.takeIf { it.listCode == "TD12" } }
        form.binding.importoVincolo.editText!!.setText("3000")
        idle()
        assertTrue(form.binding.timedepositAvanti.isEnabled)
        form.binding.timedepositAvanti.performClick()

        val summary = waitFor { app.screen() as? TimeDepositRiepilogoFragment } as TimeDepositRiepilogoFragment
        assertEquals(3000.0, summary.viewModel.state.amount, 0.001)
        assertTrue(summary.viewModel.state.interest!! > 0)
        summary.binding.timedepositRiepilogoAvanti.performClick()
        val pad = typePin("12345")
        return Triple(summary, pad, waitFor { app.screen() as? TimeDepositEsitoFragment } as TimeDepositEsitoFragment)
    }

    @Test
    fun openATimeDepositFromTheMenu() {
        val before = balance(app.store, 1001)
        val (summary, _, result) = openFromTheMenu()
        assertEquals(CDStato.oK, summary.viewModel.state.dispositiveState.authState)
        assertTrue(result.requireView().findViewById<CDSResultView>(R.id.timedepositEsitoResult)!!.success)
        assertEquals(before - 3000, balance(app.store, 1001), 0.001)
    }

    /** The deposit just opened is closed early from its result: the bank pays back the capital less the penalty. */
    @Test
    fun revokeTheDepositJustOpened() {
        val before = balance(app.store, 1001)
        val (_, pad, opened) = openFromTheMenu()

        clickAction(opened.requireView().findViewById(R.id.timedepositEsitoActions)!!, "Revoca")
        val revoke = waitFor { app.screen() as? TimeDepositRevocaFragment } as TimeDepositRevocaFragment
        revoke.binding.timedepositRevocaAvanti.performClick()
        typePin("12345", pad)

        waitFor { (app.screen() as? TimeDepositEsitoFragment)?.takeIf { it !== opened } }
        assertTrue(revoke.viewModel.state.dispositiveState.isRevoke)
        val today = LocalDate.now(ZoneId.systemDefault())
        val days = ChronoUnit.DAYS.between(today, today.plusMonths(12))
        val penalty = Math.round(3000 * 0.015 * days / 365 * 100) / 100.0
        assertEquals(before - penalty, balance(app.store, 1001), 0.001)
    }

    /** A deposit the bank holds is listed under its account; its detail opens its summary, which cannot be confirmed again. */
    @Test
    fun listTheDepositsAndOpenOne() = runBlocking {
        val container = AppContainer.from(app.main)
        val priced = container.get(SimulaAperturaUseCase::class.java)
            .execute(CDTimeDeposit(1001L, 2500.0, Date(), listino = "TD06", condivisione = emptyList()))
        container.get(DispositivaAutorizzaUseCase::class.java)
            .execute(CDAutenticazioniFunctionType.TIMEDEPOSITIACQUISTO, priced.id.toString(), "12345", null, false, false)

        val list = app.openFromMenu("CONTI", "TIMEDEPOSITINFO") as ElencoTimeDepositFragment
        val rows = list.requireView().findViewById<RecyclerView>(R.id.timedepositList)!!
        val row = waitFor { rows.layoutManager!!.findViewByPosition(0) } as TimeDepositItemView
        assertEquals(1, rows.adapter!!.itemCount)
        assertEquals("Stato In corso", row.binding.timedepositItemState.text.toString())
        row.binding.buttonDettaglio.performClick()

        val detail = waitFor { app.screen() as? TimeDepositRiepilogoFragment } as TimeDepositRiepilogoFragment
        assertEquals(2500.0, detail.viewModel.state.amount, 0.001)
        assertEquals(View.GONE, detail.binding.timedepositRiepilogoAvanti.visibility)
    }

    /** Two deposits, one closed early: the list of the active ones only shows the one in course. */
    @Test
    fun listTheActiveDepositsOnly() = runBlocking {
        val container = AppContainer.from(app.main)
        val authorize = container.get(DispositivaAutorizzaUseCase::class.java)
        for (amount in listOf(2500.0, 1000.0)) {
            val priced = container.get(SimulaAperturaUseCase::class.java)
                .execute(CDTimeDeposit(1001L, amount, Date(), listino = "TD06", condivisione = emptyList()))
            authorize.execute(CDAutenticazioniFunctionType.TIMEDEPOSITIACQUISTO, priced.id.toString(), "12345", null, false, false)
        }
        val closing = container.get(SimulaEstinzioneUseCase::class.java).execute(1001L, container.get(TimeDepositRepository::class.java)
            .getListaTimeDeposit(1001L, null, null, null, null, null).first { it.importo == 1000.0 }.numeroOperazione!!.toInt())
        authorize.execute(CDAutenticazioniFunctionType.TIMEDEPOSITIACQUISTO_ANNULLO, closing, "12345", null, false, false)

        val list = app.openFromMenu("CONTI", "TIMEDEPOSITINFO") as ElencoTimeDepositFragment
        waitFor { list.viewModel.timeDeposits.value?.takeIf { it.size == 2 } }
        list.viewModel.reload(true)
        assertEquals(listOf(2500.0), (waitFor { list.viewModel.timeDeposits.value?.takeIf { it.size < 2 } } as List<*>).map { (it as CDTimeDeposit).importo })
    }

    /** A price list whose minimum is off its steps (1.250,00 in steps of 500,00, up to 10.000,00): the slider ends on a step and draws. */
    @Test
    fun theSliderOfAMinimumOffItsSteps() {
        val form = app.openFromMenu("CONTI", "TIMEDEPOSITACQUISTO") as TimeDepositNewFragment
        waitFor { form.viewModel.selectedAccount.value?.id?.takeIf { it == 1001L } }
        val priceList = TimeDepositPriceList("TD12", null, null, null, null, null, null, null, 1250.0, 500000.0, 500.0, 500000.0,
            null, 12, null, null, null, 365, null, null, null, null, null, null, 0).apply { recalculatedMaxAmount = 10000.0 }
        with(TimeDepositNewFragment) { form.updateSlider(priceList) }
        val slider = form.binding.importoSlider
        slider.draw(Canvas(Bitmap.createBitmap(200, 50, Bitmap.Config.ARGB_8888)))
        assertEquals(9750f, slider.valueTo, 0.001f)
    }
}
