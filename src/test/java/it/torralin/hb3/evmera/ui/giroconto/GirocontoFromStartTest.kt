/*
 * Drives the giroconto screens through Robolectric, starting from a logged-in app whose bank data
 * sit in an in-memory store. Each test opens the form from the menu and waits until its view model
 * holds debit account 1001 and the other account's IBAN before typing. The form then passes to the
 * summary, the PIN pad and the result; the result is checked on screen and against the store's
 * balances. moveFifty replays that whole path for the One-Click test. The draft test instead
 * checks what the draft repository keeps, leaves with Back and reopens the form.
 */
package it.torralin.hb3.evmera.ui.giroconto

import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.idle
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.ui.FromStart.balance
import it.torralin.hb3.evmera.ui.FromStart.typePin
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.FromStart.clickAction
import it.torralin.hb3.evmera.ui.FromStart.reopenFromSubmenu
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave
import app.domain.models.BonificoSepaData
import app.domain.repositories.DraftRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.robolectric.shadows.ShadowDialog
import stubs.bank.oneClicks
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the program's start: Conti e carte > Giroconto from the menu, 50,00 from the current account to the
 * user's other account, the bank's check (no fee), the summary confirmed with the dispositive PIN, the
 * result; the bank has moved the amount between the two accounts.
 */
@RunWith(RobolectricTestRunner::class)
class GirocontoFromStartTest {

    /**
     * Started as a field initializer: JUnit builds a new instance for each test method, so every
     * test gets its own started app and its own store.
     */
    private val app = LoggedInApp().start()

    /**
     * Runs after every test, pass or fail, so no app is left running into the next one.
     */
    @After
    fun stop() = app.stop()

    /** 50,00 moved from the current account to the other one: the form, the check, the PIN; its result. */
    private fun moveFifty(): GirocontoEsitoFragment {
        // A direct cast, not a wait: if the menu opens any other screen, the test fails right
        // here.
        val form = app.openFromMenu("CONTI", "GIROCONTO") as GirocontoFragment
        // takeIf yields null until both the debit account and the credit IBAN are set, so waitFor
        // keeps polling until then. Only after that is the form filled.
        waitFor { form.girocontoViewModel.bonifico.takeIf { it.debitAccount == 1001L && it.beneficiaryIban == "IT12G0344034401000007654321" } }
        form.binding.girocontoImporto.editText!!.setText("50,00")
        form.binding.girocontoCausale.editText!!.setText("Risparmio")
        // Runs the pending main-thread work so the typed amount and reason reach the form before
        // Avanti is clicked.
        idle()
        form.binding.girocontoAvanti.performClick()
        val summary = waitFor { app.screen() as? GirocontoRiepilogoFragment } as GirocontoRiepilogoFragment
        summary.binding.riepilogoConferma.performClick()
        // The dispositive PIN authorises the confirmed transfer; the result screen is awaited
        // next.
        typePin("12345")
        return waitFor { app.screen() as? GirocontoEsitoFragment } as GirocontoEsitoFragment
    }

    @Test
    fun saveTheTransferAsOneClick() {
        val result = moveFifty()
        // clickAction picks the result's action by its visible label, so renaming that label
        // breaks the test.
        clickAction(result.requireView().findViewById<View>(R.id.girocontoEsitoActions)!!, "Salva come 1click")
        val oneClick = waitFor { app.screen() as? GirocontoOneClickFragment } as GirocontoOneClickFragment
        val name = oneClick.requireView().findViewById<TextInputLayout>(R.id.oneclickNomeoneclick)!!
        name.editText!!.setText("Risparmio mensile")
        idle()
        oneClick.requireView().findViewById<View>(R.id.oneclickCrea)!!.performClick()
        // The PIN authorises the One-Click's creation and is given the dialog shown at that
        // moment.
        typePin("12345", ShadowDialog.getLatestDialog())

        // Back on the transfer's result, which tells the One-Click is saved; the bank keeps it under its name.
        waitFor { (app.screen() as? GirocontoEsitoFragment)?.takeIf { it !== result } }
        // The store keeps One-Clicks per user; this reads the first one saved for user 3440,
        // "10000001", as a map.
        val saved = waitFor { app.store.oneClicks[app.store.user(3440, "10000001")]?.firstOrNull() } as Map<*, *>
        assertEquals("Risparmio mensile", saved["alias"])
        // The function code links the saved One-Click to the giroconto and not to another kind of
        // transfer.
        assertEquals("BONIFICOGIRO", saved["codiceFunzione"])
    }

    /** A transfer left unsent is offered again when the form reopens (the device's draft, kept as the giroconto's). */
    @Test
    fun aTransferLeftUnsentIsOfferedAgain() {
        val form = app.openFromMenu("CONTI", "GIROCONTO") as GirocontoFragment
        waitFor { form.girocontoViewModel.bonifico.takeIf { it.debitAccount == 1001L && it.beneficiaryIban == "IT12G0344034401000007654321" } }
        form.binding.girocontoImporto.editText!!.setText("75,00")
        form.binding.girocontoCausale.editText!!.setText("Fondo vacanze")
        // getLastDraft is called inside runBlocking and polled until the last GIROCONTO draft
        // carries the typed notes. Back is pressed only after that, so the reopened form has a
        // saved draft to offer.
        waitFor { (runBlocking { AppContainer.from(app.main).get(DraftRepository::class.java).getLastDraft(TipologiaDraftAutosave.GIROCONTO) }
            as? BonificoSepaData)?.takeIf { it.beneficiaryNotes == "Fondo vacanze" } }
        app.main.onBackPressedDispatcher.onBackPressed()
        reopenFromSubmenu(app.main, "GIROCONTO")
        // The !== check skips the fragment that was left, so the assertions below read the newly
        // opened instance.
        val again = waitFor { (app.screen() as? GirocontoFragment)?.takeIf { it !== form } } as GirocontoFragment
        waitFor { again.binding.girocontoCausale.editText!!.text.toString().takeIf { it == "Fondo vacanze" } }
        // "75,00" was typed with a decimal comma and comes back from the draft as 75.0.
        assertEquals(75.0, again.girocontoViewModel.bonifico.amount, 0.001)
        // The restored draft has to pass the form's own checks for Avanti to become enabled.
        waitFor { again.binding.girocontoAvanti.isEnabled.takeIf { it } }
    }

    @Test
    fun moveMoneyBetweenOwnAccounts() {
        val form = app.openFromMenu("CONTI", "GIROCONTO") as GirocontoFragment
        waitFor { form.girocontoViewModel.bonifico.takeIf { it.debitAccount == 1001L && it.beneficiaryIban == "IT12G0344034401000007654321" } }
        form.binding.girocontoImporto.editText!!.setText("50,00")
        form.binding.girocontoCausale.editText!!.setText("Risparmio")
        idle()
        // Checked after idle(), once the form has validated the amount and the reason.
        assertTrue(form.binding.girocontoAvanti.isEnabled)
        form.binding.girocontoAvanti.performClick()

        val summary = waitFor { app.screen() as? GirocontoRiepilogoFragment } as GirocontoRiepilogoFragment
        // The bank's check charges no fee on a transfer between the user's own accounts.
        assertEquals(0.0, summary.girocontoViewModel.bonifico.executionData.commissionAmount!!, 0.001)
        summary.binding.riepilogoConferma.performClick()
        typePin("12345")

        val result = waitFor { app.screen() as? GirocontoEsitoFragment } as GirocontoEsitoFragment
        // Read from the summary's view model once the result screen is showing.
        assertEquals(CDStato.oK, summary.girocontoViewModel.bonifico.dispositiveState.authState)
        assertTrue(result.requireView().findViewById<it.torralin.hb3.evmera.views.CDSResultView>(it.torralin.evmera.desio.brianza.R.id.girocontoEsitoResult)!!.success)
        // The source account drops from 4971.45 to 4921.45 and the destination rises from 400.00
        // to 450.00, so only the 50.00 moves.
        assertEquals(4971.45 - 50.0, balance(app.store, 1001), 0.001)
        assertEquals(400.0 + 50.0, balance(app.store, 1002), 0.001)
    }
}
