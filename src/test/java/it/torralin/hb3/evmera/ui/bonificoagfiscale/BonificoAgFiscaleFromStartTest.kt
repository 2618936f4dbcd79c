package it.torralin.hb3.evmera.ui.bonificoagfiscale

import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.idle
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.ui.FromStart.balance
import it.torralin.hb3.evmera.ui.FromStart.clickAction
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
 * From the program's start: Pagamenti > Bonifico per agevolazioni fiscali from the menu, 1.200,00 for a
 * building renovation (the bank's first fiscal payment reason) to a firm's account, with the firm's partita IVA
 * and the user's codice fiscale; the bank's check and fee, the summary confirmed with the dispositive PIN, the
 * result; the bank has debited amount and fee. A wrong tax code keeps Avanti off. A transfer dated later is
 * revoked from its result.
 */
@RunWith(RobolectricTestRunner::class)
class BonificoAgFiscaleFromStartTest {

    private val app = LoggedInApp().start()

    @After
    fun stop() = app.stop()

    private fun form(): BonificoAgFiscaleFragment {
        val form = app.openFromMenu("PAGAMENTI", "BONIFICOFISCALE") as BonificoAgFiscaleFragment
        // The debit account and the bank's first fiscal payment reason, once the bank's parameters are in.
        waitFor { form.bonificoAgFiscaleViewModel.bonifico.takeIf { it.debitAccount == 1001L && it.paymentReason == "FIS1" } }
        return form
    }

    @Test
    fun sendATaxDeductionTransferAuthorisedWithThePin() {
        val form = form()
        form.binding.apply {
            bonificoagfiscaleBeneficiario.editText!!.setText("Edilnord Spa")
            bonificoagfiscaleIban.editText!!.setText("IT25T0344034402000002345678")
            bonificoagfiscaleCodFisBeneficiario.editText!!.setText("01234567897")
            bonificoagfiscaleCodFisOrdinante.editText!!.setText("RSSMRA80A01F205Y")
            bonificoagfiscaleImporto.editText!!.setText("1200,00")
            bonificoagfiscaleCausale.editText!!.setText("Fattura 12/2026 ristrutturazione")
            idle()
            assertFalse(bonificoagfiscaleAvanti.isEnabled)
            bonificoagfiscaleCodFisOrdinante.editText!!.setText("RSSMRA80A01F205X")
            idle()
            assertTrue(bonificoagfiscaleAvanti.isEnabled)
            bonificoagfiscaleAvanti.performClick()
        }

        val summary = waitFor { app.screen() as? BonificoAgFiscaleRiepilogoFragment } as BonificoAgFiscaleRiepilogoFragment
        assertEquals(1201.0, summary.bonificoAgFiscaleViewModel.bonifico.executionData.totalAmount!!, 0.001)
        summary.binding.riepilogoConferma.performClick()
        typePin("12345")

        val result = waitFor { app.screen() as? BonificoAgFiscaleEsitoFragment } as BonificoAgFiscaleEsitoFragment
        assertEquals(CDStato.oK, result.bonificoAgFiscaleViewModel.bonifico.dispositiveState.authState)
        assertTrue(result.binding.result.success)
        assertEquals(listOf("RSSMRA80A01F205X"), result.bonificoAgFiscaleViewModel.bonifico.taxData.orderers)
        assertEquals(4971.45 - 1201.0, balance(app.store, 1001), 0.001)
    }

    /** A tax-deduction transfer dated three days on is kept by the bank (its total held) and revoked from its result. */
    @Test
    fun revokeATaxDeductionTransferDatedLater() {
        val form = form()
        form.binding.apply {
            bonificoagfiscaleBeneficiario.editText!!.setText("Edilnord Spa")
            bonificoagfiscaleIban.editText!!.setText("IT25T0344034402000002345678")
            bonificoagfiscaleCodFisBeneficiario.editText!!.setText("01234567897")
            bonificoagfiscaleCodFisOrdinante.editText!!.setText("RSSMRA80A01F205X")
            bonificoagfiscaleImporto.editText!!.setText("300,00")
            bonificoagfiscaleCausale.editText!!.setText("Acconto lavori")
            bonificoagfiscaleData.editText!!.setText(LocalDate.now().plusDays(3).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")))
            idle()
            bonificoagfiscaleAvanti.performClick()
        }
        val summary = waitFor { app.screen() as? BonificoAgFiscaleRiepilogoFragment } as BonificoAgFiscaleRiepilogoFragment
        summary.binding.riepilogoConferma.performClick()
        val pad = typePin("12345")
        val result = waitFor { app.screen() as? BonificoAgFiscaleEsitoFragment } as BonificoAgFiscaleEsitoFragment
        assertEquals(4971.45 - 301.0, balance(app.store, 1001), 0.001)

        clickAction(result.binding.actions, "Revoca")
        val revoca = waitFor { app.screen() as? BonificoAgFiscaleRevocaFragment } as BonificoAgFiscaleRevocaFragment
        revoca.binding.bonificoagfiscaleRevocaAvanti.performClick()
        typePin("12345", pad)
        waitFor { (app.screen() as? BonificoAgFiscaleEsitoFragment)?.takeIf { it.bonificoAgFiscaleViewModel.isFlagEnabled } }
        assertEquals(CDStato.oK, revoca.getViewModel().bonifico.dispositiveState.authState)
        assertEquals(4971.45, balance(app.store, 1001), 0.001)
    }
}
