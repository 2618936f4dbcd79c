package it.torralin.hb3.evmera.ui.bonificodeposito

import android.os.Looper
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
import org.robolectric.Shadows.shadowOf

/**
 * From the program's start: Pagamenti > Bonifico verso deposito, the debit account's linked deposit
 * (the bank's ibanDeposito) offered as the payee, amount and reason typed, the bank's check, the
 * summary's confirmation with the dispositive PIN and the result; the bank has moved the amount from
 * the account to the deposit.
 */
@RunWith(RobolectricTestRunner::class)
class BonificoDepositoFromStartTest {

    private val app = LoggedInApp()

    @After
    fun stop() = app.stop()

    @Test
    fun moveMoneyToTheDepositAccount() {
        app.start()
        val form = app.openFromMenu("PAGAMENTI", "BONIFICODEPOSITO") as BonificoDepositoFragment
        waitFor { form.viewModel.selectedDraft.value?.takeIf { form.viewModel.bonifico.debitAccount == 1001L } }
        form.binding.ixvebexImporto.editText!!.setText("250,00")
        form.binding.ixvebexCausale.editText!!.setText("Risparmio")
        shadowOf(Looper.getMainLooper()).idle()
        form.binding.ixvebexAvanti.performClick()

        val summary = waitFor { app.screen() as? BonificoDepositoRiepilogoFragment } as BonificoDepositoRiepilogoFragment
        assertEquals(250.0, summary.viewModel.bonifico.amount, 0.001)
        summary.binding.ixvebexRiepilogoAvanti.performClick()
        typePin("12345")

        val result = waitFor { app.screen() as? BonificoDepositoEsitoFragment } as BonificoDepositoEsitoFragment
        assertTrue(result.binding.ixvebexEsitoResult.success)
        assertEquals(4971.45 - 250.0, balance(app.store, 1001), 0.001)
        assertEquals(8000.0 + 250.0, balance(app.store, 1004), 0.001)
    }
}
