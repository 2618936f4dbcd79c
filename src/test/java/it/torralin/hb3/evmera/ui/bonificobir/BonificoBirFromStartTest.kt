/*
 * Runs the Bonifico BIR transfer from the app's menu against the bank stub held by LoggedInApp.
 * Each test gets the form through form, which waits for debit account 1001. It fills the fields,
 * idles the main looper so validation updates the Avanti button, and follows summary, PIN and
 * result screens by polling app.screen() with waitFor. Balances are read from app.store, which the
 * bank changes, so every amount asserted is account 1001's starting 4971.45 minus the transfer's
 * total. A third test checks that an unsent transfer saved as a BIR draft comes back when the form
 * reopens.
 */
package it.torralin.hb3.evmera.ui.bonificobir

import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.idle
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.ui.FromStart.balance
import it.torralin.hb3.evmera.ui.FromStart.clickAction
import it.torralin.hb3.evmera.ui.FromStart.reopenFromSubmenu
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave
import app.domain.models.BonificoSepaData
import app.domain.repositories.DraftRepository
import kotlinx.coroutines.runBlocking
import it.torralin.hb3.evmera.ui.FromStart.typePin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * From the program's start: Pagamenti > Bonifico BIR from the menu, 80,00 to Anna's account, the bank's
 * check and fee, the summary confirmed with the dispositive PIN, the result; the bank has debited amount
 * and fee. A wrong IBAN keeps Avanti off. A transfer dated later is revoked from its result.
 */
@RunWith(RobolectricTestRunner::class)
class BonificoBirFromStartTest {

    /**
     * The app is started while the test instance is built, so a fresh LoggedInApp starts for each
     * test method.
     */
    private val app = LoggedInApp().start()

    @After
    fun stop() = app.stop()

    private fun form(): BonificoBirFragment {
        // The cast throws at once if the menu entry opens any other fragment.
        val form = app.openFromMenu("PAGAMENTI", "BONIFICOBIR") as BonificoBirFragment
        // The debit account is the carousel's first once the bank's parameters are in.
        waitFor { form.viewModel.bonifico.debitAccount.takeIf { it == 1001L } }
        // Callers get the form only after the debit account is set, so the fields they type are
        // not overwritten by the bank's parameters.
        return form
    }

    @Test
    fun sendABirTransferAuthorisedWithThePin() {
        val form = form()
        form.binding.apply {
            bonificobirBeneficiario.editText!!.setText("Anna Verdi")
            bonificobirIban.editText!!.setText("IT25T0344034402000002345679")
            bonificobirImporto.editText!!.setText("80,00")
            bonificobirCausale.editText!!.setText("Quota BIR")
            idle()
            // The first IBAN differs from the accepted one only in its last digit, and with it
            // Avanti stays disabled.
            assertFalse(bonificobirAvanti.isEnabled)
            bonificobirIban.editText!!.setText("IT25T0344034402000002345678")
            idle()
            // Replacing just the IBAN enables Avanti, so the IBAN alone kept it off.
            assertTrue(bonificobirAvanti.isEnabled)
            bonificobirAvanti.performClick()
        }

        val summary = waitFor { app.screen() as? BonificoBirRiepilogoFragment } as BonificoBirRiepilogoFragment
        assertEquals("BIR", summary.bonificoBirViewModel.bonifico.movementNature)
        // 80,00 typed plus a 1.0 fee gives the 81.0 total that the balance check below subtracts.
        assertEquals(81.0, summary.bonificoBirViewModel.bonifico.executionData.totalAmount!!, 0.001)
        summary.binding.riepilogoConferma.performClick()
        typePin("12345")

        val result = waitFor { app.screen() as? BonificoBirEsitoFragment } as BonificoBirEsitoFragment
        assertEquals(CDStato.oK, result.viewModel.bonifico.dispositiveState.authState)
        assertTrue(result.binding.ixvebexEsitoResult.success)
        // 4971.45 - 81.0 = 4890.45 left on account 1001.
        assertEquals(4971.45 - 81.0, balance(app.store, 1001), 0.001)
    }

    /** A transfer left unsent is offered again when the form reopens (the device's draft, kept as the BIR's). */
    @Test
    fun aTransferLeftUnsentIsOfferedAgain() {
        val form = form()
        form.binding.bonificobirBeneficiario.editText!!.setText("Anna Verdi")
        form.binding.bonificobirImporto.editText!!.setText("80,00")
        // Polls the draft repository until the BIR draft holds the typed 80.0, so leaving the form
        // cannot come before the draft is saved.
        waitFor { (runBlocking { AppContainer.from(app.main).get(DraftRepository::class.java).getLastDraft(TipologiaDraftAutosave.BONIFICO_BIR) }
            as? BonificoSepaData)?.takeIf { it.beneficiaryAmount == 80.0 } }
        // Back leaves the form; reopening it through the submenu must build a new fragment.
        app.main.onBackPressedDispatcher.onBackPressed()
        reopenFromSubmenu(app.main, "BONIFICOBIR")
        // The identity check ignores the old form while it is still the current screen.
        val again = waitFor { (app.screen() as? BonificoBirFragment)?.takeIf { it !== form } } as BonificoBirFragment
        // The beneficiary is restored asynchronously, so the test waits for the text before
        // reading the view model.
        waitFor { again.binding.bonificobirBeneficiario.editText!!.text.toString().takeIf { it == "Anna Verdi" } }
        assertEquals(80.0, again.viewModel.bonifico.amount, 0.001)
        assertEquals("BIR", again.viewModel.bonifico.movementNature)
    }

    /** A BIR transfer dated three days on is kept by the bank (its total held) and revoked from its result. */
    @Test
    fun revokeABirTransferDatedLater() {
        val form = form()
        form.binding.apply {
            bonificobirBeneficiario.editText!!.setText("Anna Verdi")
            bonificobirIban.editText!!.setText("IT25T0344034402000002345678")
            bonificobirImporto.editText!!.setText("200,00")
            bonificobirCausale.editText!!.setText("Quota BIR")
            // A date three days on, in the dd/MM/yyyy pattern the field takes, makes the bank hold
            // the transfer instead of running it at once.
            bonificobirData.editText!!.setText(LocalDate.now().plusDays(3).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")))
            idle()
            bonificobirAvanti.performClick()
        }
        val summary = waitFor { app.screen() as? BonificoBirRiepilogoFragment } as BonificoBirRiepilogoFragment
        summary.binding.riepilogoConferma.performClick()
        val pad = typePin("12345")
        val result = waitFor { app.screen() as? BonificoBirEsitoFragment } as BonificoBirEsitoFragment
        // The held total of 201.0 (200 plus 1.0 fee) is already off the balance: 4971.45 - 201.0 =
        // 4770.45.
        assertEquals(4971.45 - 201.0, balance(app.store, 1001), 0.001)

        clickAction(result.binding.ixvebexEsitoActions, "Revoca")
        val revoca = waitFor { app.screen() as? BonificoBirRevocaFragment } as BonificoBirRevocaFragment
        revoca.binding.ixvebexRevocaAvanti.performClick()
        // The same pad returned by the first typePin takes the revocation's PIN.
        typePin("12345", pad)
        // The result screen counts only once its view model reports the payment flag set, which
        // marks the revocation's outcome.
        waitFor { (app.screen() as? BonificoBirEsitoFragment)?.takeIf { it.viewModel.isPaymentFlagSet() } }
        assertEquals(CDStato.oK, revoca.viewModel.bonifico.dispositiveState.authState)
        // The revocation returns the whole 201.0, bringing the balance back to 4971.45.
        assertEquals(4971.45, balance(app.store, 1001), 0.001)
    }
}
