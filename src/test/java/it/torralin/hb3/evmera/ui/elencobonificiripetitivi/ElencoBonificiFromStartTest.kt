package it.torralin.hb3.evmera.ui.elencobonificiripetitivi

import android.os.Looper
import android.view.View
import app.banking.core.domain.usecases.ripetitivo.DettaglioUseCase
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.bonifici.CDDisposizione.StatoDisposizione
import it.torralin.hb3.domain.models.bonifici.CDRipetitivo
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.evmera.ui.FromStart.clickAction
import it.torralin.hb3.evmera.ui.FromStart.typePin
import it.torralin.hb3.evmera.ui.belvera.listWithANewOrder
import it.torralin.hb3.evmera.ui.belvera.row
import it.torralin.hb3.evmera.ui.belvera.rowButton
import it.torralin.hb3.evmera.views.CDSBelveRaFooterActionsView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * From the program's start: a new recurring order, then Pagamenti > Bonifici ripetitivi; from the order's row
 * suspend, reactivate or revoke it: its summary, the PIN, the result with the order read back, back to the list.
 */
@RunWith(RobolectricTestRunner::class)
class ElencoBonificiFromStartTest {

    private val app = LoggedInApp().start()

    @After
    fun stop() = app.stop()

    /**
     * The summary that [open] shows, its button once the bank read the order, the PIN: the result shows the order
     * in its new [state] as the bank keeps it.
     */
    private fun change(open: () -> Unit, state: StatoDisposizione?): ElencoBonificiEsitoFragment {
        open()
        val summary = waitFor { app.screen() as? ElencoBonificiRiepilogoFragment } as ElencoBonificiRiepilogoFragment
        val avanti = waitFor { summary.binding.belveraRevocaAvanti.takeIf { it.isShown } } as View
        val shown = ShadowDialog.getLatestDialog()
        avanti.performClick()
        typePin("12345", shown)
        val result = waitFor { app.screen() as? ElencoBonificiEsitoFragment } as ElencoBonificiEsitoFragment
        val order = waitFor { result.elencoBonificiViewModel.dialogHandler.ripetitivo.value?.takeIf { it.disposizione?.statoDisposizione == state } } as CDRipetitivo
        assertTrue(result.binding.result.success)
        val details = AppContainer.from(app.main).get(DettaglioUseCase::class.java)
        assertEquals(state, runBlocking { details.execute(order.id.toString(), 1001) }.disposizione?.statoDisposizione)
        return result
    }

    /** The row's [button] changes the order to [state]; the result's last action goes back to the list, which reads it again. */
    private fun changeFromTheList(list: ElencoBonificiFragment, button: Int, state: StatoDisposizione?): ElencoBonificiFragment {
        val result = change({ rowButton(list, button).performClick() }, state)
        clickAction(result.binding.actions, "Torna all'elenco")
        val back = waitFor { app.screen() as? ElencoBonificiFragment } as ElencoBonificiFragment
        waitFor { back.elencoBonificiViewModel.bonificiLive.value?.singleOrNull()?.takeIf { it.disposizione.statoDisposizione == state } }
        return back
    }

    /** The bank's suspended state ("S") reads back by its code: the order is suspended. */
    @Test
    fun suspendFromTheList() {
        changeFromTheList(app.listWithANewOrder(), R.id.belve_ra_footer_actions_view_sospendi, StatoDisposizione.sospesa)
    }

    @Test
    fun reactivateFromTheList() {
        val list = changeFromTheList(app.listWithANewOrder(), R.id.belve_ra_footer_actions_view_sospendi, StatoDisposizione.sospesa)
        changeFromTheList(list, R.id.belve_ra_footer_actions_view_riattiva, StatoDisposizione.attiva)
    }

    @Test
    fun revokeFromTheList() {
        changeFromTheList(app.listWithANewOrder(), R.id.belve_ra_footer_actions_view_revoca, StatoDisposizione.chiusa)
    }

    /** The list's carousel shows the accounts' balances while the amounts are shown (the app's default). */
    @Test
    fun theCarouselShowsTheBalances() {
        val balance = app.listWithANewOrder().elencoBonificiViewModel.accounts.value!!.first().balance.toString()
        assertTrue(balance, balance.endsWith("€"))
    }

    /** The suspension's result offers to reactivate the order: its summary again, the PIN, the reactivation's result. */
    @Test
    fun reactivateFromTheSuspensionsResult() {
        val list = app.listWithANewOrder()
        val suspended = change({ rowButton(list, R.id.belve_ra_footer_actions_view_sospendi).performClick() }, StatoDisposizione.sospesa)
        change({ clickAction(suspended.binding.actions, "Riattiva") }, StatoDisposizione.attiva)
    }

    /** The row's options show the extra actions; closing them fades those out and leaves the footer, its detail and options, shown. */
    @Test
    fun optionsShowAndCloseHidesTheExtraActions() {
        val list = app.listWithANewOrder()
        val footer = row(list).findViewById<CDSBelveRaFooterActionsView>(R.id.bottomActionBar)!!
        rowButton(list, R.id.belve_ra_footer_actions_view_options).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertEquals(1f, footer.binding.belveRaFooterActionsViewAdditionalButtonsContainer.alpha, 0f)
        rowButton(list, R.id.belve_ra_footer_actions_view_chiudi).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertEquals(0f, footer.binding.belveRaFooterActionsViewAdditionalButtonsContainer.alpha, 0f)
        assertEquals(1f, footer.binding.root.alpha, 0f)
        assertTrue(footer.binding.belveRaFooterActionsViewDettaglio.isShown)
    }
}
