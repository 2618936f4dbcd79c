package it.torralin.hb3.evmera.ui.auth.albelia

import app.albelia.dialog.AlbeLiaAuthDialog
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.idle
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.ui.FromStart.balance
import it.torralin.hb3.evmera.ui.giroconto.GirocontoEsitoFragment
import it.torralin.hb3.evmera.ui.giroconto.GirocontoFragment
import it.torralin.hb3.evmera.ui.giroconto.GirocontoRiepilogoFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.bank.SecureCalls
import stubs.bank.secureCalls

/**
 * From the program's start, for a user whose dispositive credential is the secure call (scheme S47):
 * a transfer between own accounts confirmed on its summary opens the secure call's dialog instead of
 * the PIN pad; the bank calls the user, nothing moves while the call rings; once the user confirms
 * the operation on the call, the dialog's polling gets the bank's outcome and the result shows.
 */
@RunWith(RobolectricTestRunner::class)
class AlbeLiaFromStartTest {

    private val app = LoggedInApp().start()

    @After
    fun stop() = app.stop()

    /** The user with secure call [scheme] confirms 50,00 to the other account on the summary: the dialog that opens. */
    private fun confirmTransfer(scheme: String): Pair<GirocontoRiepilogoFragment, AlbeLiaAuthDialog> {
        app.store.user(3440, "10000001")!!.data["schemaDispositivo"] = scheme
        val form = app.openFromMenu("CONTI", "GIROCONTO") as GirocontoFragment
        waitFor { form.girocontoViewModel.bonifico.takeIf { it.debitAccount == 1001L && it.beneficiaryIban == "IT12G0344034401000007654321" } }
        form.binding.girocontoImporto.editText!!.setText("50,00")
        form.binding.girocontoCausale.editText!!.setText("Risparmio")
        idle()
        form.binding.girocontoAvanti.performClick()
        val summary = waitFor { app.screen() as? GirocontoRiepilogoFragment } as GirocontoRiepilogoFragment
        summary.binding.riepilogoConferma.performClick()
        return summary to waitFor { summary.childFragmentManager.fragments.firstOrNull { it is AlbeLiaAuthDialog && it.isResumed } } as AlbeLiaAuthDialog
    }

    @Test
    fun aTransferIsAuthorisedByTheBanksCall() {
        val user = app.store.user(3440, "10000001")!!
        val (_, dialog) = confirmTransfer("S47")
        // the direct call: no choice of nation (its loading view goes at the bank's first answer, which may come at once)
        assertTrue(!dialog.binding.albeLiaNationChoose.root.isShown)
        waitFor { app.store.secureCalls.calls[user].takeIf { it == SecureCalls.State.RINGING } }
        assertEquals(4971.45, balance(app.store, 1001), 0.001)

        assertTrue(app.store.secureCalls.answer(user, confirmed = true))
        waitFor { app.screen() as? GirocontoEsitoFragment }
        assertTrue(!dialog.isAdded)
        assertEquals(4971.45 - 50.0, balance(app.store, 1001), 0.001)
        assertEquals(400.0 + 50.0, balance(app.store, 1002), 0.001)
    }

    /** With the choice (S48) the call starts from "Italia"; refused on the phone, the dialog closes and nothing moves. */
    @Test
    fun aCallRefusedAuthorisesNothing() {
        val user = app.store.user(3440, "10000001")!!
        val (summary, dialog) = confirmTransfer("S48")
        waitFor { dialog.binding.albeLiaNationChoose.root.takeIf { it.isShown } }
        assertEquals(null, app.store.secureCalls.calls[user])
        dialog.binding.albeLiaNationChoose.italyButton.performClick()
        waitFor { app.store.secureCalls.calls[user].takeIf { it == SecureCalls.State.RINGING } }

        assertTrue(app.store.secureCalls.answer(user, confirmed = false))
        waitFor { dialog.takeIf { !it.isAdded } }
        assertTrue(app.screen() === summary)
        assertEquals(4971.45, balance(app.store, 1001), 0.001)
    }
}
