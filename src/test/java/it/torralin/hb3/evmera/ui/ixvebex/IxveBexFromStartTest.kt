/*
 * Drives the SEPA transfer screens through Robolectric from a logged-in app and checks the bank's
 * in-memory store afterwards. form() opens the screen and waits for debit account 1001, fill()
 * types payee, IBAN, amount and reason, and send() carries one transfer through the summary and
 * the PIN to its result. The send, One-Click, on-behalf and revoke tests reach the bank; the IBAN,
 * amount, urgent-date and constructor tests stay on the form or the model. The order matters:
 * fields are typed and the looper idled before Avanti is clicked, and each new screen is awaited
 * before it is used.
 */
package it.torralin.hb3.evmera.ui.ixvebex

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.widget.TextView
import java.time.LocalDate
import app.data.repositories.DateUtils
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.ui.bonificopercontodi.BonificoPerContoDiFragment
import it.torralin.hb3.evmera.LoggedInApp.Companion.idle
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.ui.FromStart.balance
import it.torralin.hb3.evmera.ui.FromStart.clickAction
import it.torralin.hb3.evmera.ui.FromStart.reopenFromSubmenu
import it.torralin.hb3.evmera.ui.FromStart.typePin
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato
import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione
import it.torralin.hb3.evmera.ui.common.UIBonifico
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * From the program's start: Pagamenti > Bonifico SEPA from the menu, the form filled, the bank's check,
 * the summary confirmed with the dispositive PIN, the result; the bank has debited amount and fee and
 * credited the payee's account at this bank. An amount over the balance is refused with the bank's message.
 */
@RunWith(RobolectricTestRunner::class)
class IxveBexFromStartTest {

    /**
     * Built and started per test instance, so each test works on a fresh store with 4971.45 on
     * account 1001.
     */
    private val app = LoggedInApp().start()

    /**
     * Stops the app after every test, whatever its outcome.
     */
    @After
    fun stop() = app.stop()

    /**
     * Every test that needs the form goes through here, so none types before the debit account is
     * known.
     */
    private fun form(): IxveBexFragment {
        val form = app.openFromMenu("PAGAMENTI", "IXVEBEX") as IxveBexFragment
        // The debit account is the carousel's first once the bank's parameters are in.
        waitFor { form.getViewModel().bonifico.debitAccount.takeIf { it == 1001L } }
        return form
    }

    /**
     * apply returns the binding. The closing idle() lets the form validate the typed values before
     * the caller checks Avanti.
     */
    private fun fill(form: IxveBexFragment, iban: String, amount: String) = form.binding.apply {
        ixvebexBeneficiario.editText!!.setText("Luigi Bianchi")
        ixvebexIban.editText!!.setText(iban)
        ixvebexImporto.editText!!.setText(amount)
        ixvebexCausale.editText!!.setText("Affitto dicembre")
        idle()
    }

    /** The transfer of 120,50 to Anna's account sent: the form, the bank's check, the summary, the PIN. */
    private fun send(): IxveBexEsitoFragment {
        val form = form()
        fill(form, "IT25T0344034402000002345678", "120,50")
        assertTrue(form.binding.ixvebexAvanti.isEnabled)
        form.binding.ixvebexAvanti.performClick()

        val summary = waitFor { app.screen() as? IxveBexRiepilogoFragment } as IxveBexRiepilogoFragment
        // The total is 121.50 on an amount of 120.50, so the bank's check adds a 1.00 fee.
        assertEquals(121.5, summary.bonificoViewModel.bonifico.executionData.totalAmount!!, 0.001)
        // The row titled "Intestatario ordinante" carries the ordering holder's name in capitals.
        assertEquals("MARIO ROSSI", summary.bonificoViewModel.ordinanteDetails().first { it.title == "Intestatario ordinante" }.texto.toString())
        summary.binding.riepilogoConferma.performClick()
        typePin("12345")
        return waitFor { app.screen() as? IxveBexEsitoFragment } as IxveBexEsitoFragment
    }

    @Test
    fun sendASepaTransferAuthorisedWithThePin() {
        val result = send()
        // authState is oK only after the PIN was accepted.
        assertEquals(CDStato.oK, result.bonificoViewModel.bonifico.dispositiveState.authState)
        assertTrue(result.binding.ixvebexEsitoResult.success)
        // The debit is amount plus fee: 4971.45 − 121.50 = 4849.95.
        assertEquals(4971.45 - 121.5, balance(app.store, 1001), 0.001)
        // The payee is another user of the same store, whose account 2001 gains only the amount:
        // 3327.10 + 120.50 = 3447.60. The id is matched as Int or Long because the map's number
        // type is not fixed.
        assertEquals(3327.1 + 120.5, app.store.user(3440, "10000002")!!.rapporti.first { it["id"] == 2001 || it["id"] == 2001L }
            .let { (it["saldo"] as Map<*, *>)["saldoDisponibile"] as Number }.toDouble(), 0.001)
    }

    @Test
    fun saveTheSentTransferAsOneClick() {
        val result = send()
        // The One-Click is offered from the result of a transfer that has already been sent.
        clickAction(result.binding.ixvebexEsitoActions, "Salva come 1click")
        val oneClick = waitFor { app.screen() as? IxveBexOneClickFragment } as IxveBexOneClickFragment
        oneClick.binding.oneclickNomeoneclick.editText!!.setText("Affitto")
        // Lets the name's validation run before Crea is clicked.
        idle()
        oneClick.binding.oneclickCrea.performClick()
        typePin("12345")

        // Back on the transfer's result, which tells the One-Click is saved.
        val back = waitFor { (app.screen() as? IxveBexEsitoFragment)?.takeIf { it.args.navType == NavigationType.SUCCESS } } as IxveBexEsitoFragment
        // The name typed for the One-Click comes back on the result as its beneficiaryName
        // argument.
        assertEquals("Affitto", back.args.beneficiaryName)
        // The One-Click's own authorisation is checked apart from the transfer's.
        assertEquals(CDStato.oK, back.bonificoViewModel.operazioneOneClick.dispositiveState.authState)
    }

    @Test
    fun theTransferIsMadeOnBehalfOfAnotherHolder() {
        val form = form()
        fill(form, "IT25T0344034402000002345678", "10,00")
        // Opens the on-behalf screen while the typed transfer stays on the form.
        form.binding.ixvebexPerContoDiBtn.performClick()
        val perContoDi = waitFor { app.screen() as? BonificoPerContoDiFragment } as BonificoPerContoDiFragment
        perContoDi.binding.apply {
            perContoDiIntestatario.editText!!.setText("Mario Rossi srl")
            perContoDiIndirizzo.editText!!.setText("Via Roma 1")
            perContoDiComune.editText!!.setText("Desio")
            perContoDiCap.editText!!.setText("20832")
            perContoDiProvincia.editText!!.setText("MB")
            perContoDiPaese.editText!!.setText("IT")
            // Lets the on-behalf form validate all six fields before its next button is clicked.
            idle()
            nextButton.performClick()
        }

        // Back on the form, the data is shown and goes with the transfer to the bank's check and the summary.
        val back = waitFor { (app.screen() as? IxveBexFragment)?.takeIf { it.getViewModel().bonifico.onBehalfOf?.intestazione == "Mario Rossi srl" } } as IxveBexFragment
        // isShown is true only if the view and all its parents are visible.
        assertTrue(back.binding.perContoDiDatiLay.isShown)
        back.binding.ixvebexAvanti.performClick()
        val summary = waitFor { app.screen() as? IxveBexRiepilogoFragment } as IxveBexRiepilogoFragment
        // On the summary, the on-behalf holder appears among the ordering details.
        assertTrue(summary.bonificoViewModel.ordinanteDetails().any { it.texto == "Mario Rossi srl" })
        assertEquals("Desio", summary.bonificoViewModel.bonifico.onBehalfOf?.comune)
    }

    @Test
    fun revokeATransferDatedLater() {
        val form = form()
        fill(form, "IT25T0344034402000002345678", "200,00")
        // The execution date three days on, picked in the form's calendar.
        form.binding.ixvebexDataEsecuzione.editText!!.performClick()
        val picker = waitFor { ShadowDialog.getLatestDialog() as? DatePickerDialog } as DatePickerDialog
        val later = LocalDate.now().plusDays(3)
        // DatePickerDialog counts months from 0, hence monthValue − 1.
        picker.updateDate(later.year, later.monthValue - 1, later.dayOfMonth)
        // The positive button is what hands the picked date to the form.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        form.binding.ixvebexAvanti.performClick()
        val summary = waitFor { app.screen() as? IxveBexRiepilogoFragment } as IxveBexRiepilogoFragment
        summary.binding.riepilogoConferma.performClick()
        // The pad is kept so it can be passed again when the revoke is authorised.
        val pad = typePin("12345")
        val result = waitFor { app.screen() as? IxveBexEsitoFragment } as IxveBexEsitoFragment
        // Kept until its date: the total is held on the available balance.
        assertEquals(4971.45 - 201.0, balance(app.store, 1001), 0.001)

        // The result of a transfer dated later offers "Revoca".
        clickAction(result.binding.ixvebexEsitoActions, "Revoca")
        val revoca = waitFor { app.screen() as? IxveBexRevocaFragment } as IxveBexRevocaFragment
        revoca.binding.ixvebexRevocaAvanti.performClick()
        // Passed the pad returned by the first PIN entry.
        typePin("12345", pad)
        // Waits for the result that belongs to the revoke, not the earlier one.
        waitFor { (app.screen() as? IxveBexEsitoFragment)?.takeIf { it.bonificoViewModel.isRevoke() } }
        assertEquals(CDStato.oK, revoca.viewModel.bonifico.dispositiveState.authState)
        // The 201.00 held (200.00 plus the 1.00 fee) is released, so the balance is 4971.45 again.
        assertEquals(4971.45, balance(app.store, 1001), 0.001)
    }

    @Test
    fun anUrgentTransferKeepsTheDateShown() {
        val form = form()
        // Instant first, then urgent: the form shows today, and today goes with the transfer.
        form.binding.isIstantaneo.isChecked = true
        // Set in this order: instant first, then urgent.
        form.binding.isUrgente.isChecked = true
        idle()
        // The date text on the form has to equal the model's executionDate once formatted by
        // DateUtils.
        assertEquals(form.binding.ixvebexDataEsecuzione.editText!!.text.toString(), DateUtils.formatDate(form.getViewModel().bonifico.executionDate))
    }

    @Test
    fun anAmountOverTheBalanceIsRefusedWithTheBanksMessage() {
        val form = form()
        // 9000.00 is more than the 4971.45 available on account 1001.
        fill(form, "IT25T0344034402000002345678", "9.000,00")
        form.binding.ixvebexAvanti.performClick()

        // Polls until a dialog is showing with a non-empty message text.
        val message = waitFor {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
                ?.findViewById<TextView>(android.R.id.message)?.text?.toString()?.takeIf { it.isNotEmpty() }
        }
        assertEquals("Importo superiore al saldo disponibile", message)
        // After the refusal the form stays open and nothing is debited.
        assertTrue(app.screen() is IxveBexFragment)
        assertEquals(4971.45, balance(app.store, 1001), 0.001)
    }

    @Test
    fun aTransferLeftUnsentIsOfferedAgain() {
        val form = form()
        fill(form, "IT25T0344034402000002345678", "120,50")
        // Kept on the device as it is typed, left with Back at once: the saves still waiting are carried out.
        app.main.onBackPressedDispatcher.onBackPressed()
        // Reopens through the submenu after Back closed the form.
        reopenFromSubmenu(app.main, "IXVEBEX")
        val again = waitFor { (app.screen() as? IxveBexFragment)?.takeIf { it !== form } } as IxveBexFragment
        // The draft counts as loaded once the new view model carries the typed beneficiary.
        val draft = waitFor { again.getViewModel().bonifico.takeIf { it.beneficiaryName == "Luigi Bianchi" } } as it.torralin.hb3.evmera.ui.common.UIBonifico
        // Amount and reason are compared in a single assertion; "120,50" is parsed to 120.5.
        assertEquals(listOf(120.5, "Affitto dicembre"), listOf(draft.amount, draft.reason))
    }

    @Test
    fun aWrongIbanIsRefusedOnTheForm() {
        val form = form()
        fill(form, "IT00X0344034402000002345678", "10,00")
        // The error comes from the form itself and Avanti stays disabled, so the bank is never
        // called.
        assertEquals("Formato IBAN non valido", form.ibanError)
        assertFalse(form.binding.ixvebexAvanti.isEnabled)
    }

    @Test
    fun theAmountIsFormattedAndCheckedWhenLeft() {
        val form = form()
        val importo = form.binding.ixvebexImporto
        // Focus moves to the reason field and idle() runs, so the amount's leave handling fires.
        fun leave(amount: String) {
            importo.editText!!.requestFocus()
            importo.editText!!.setText(amount)
            form.binding.ixvebexCausale.editText!!.requestFocus()
            idle()
        }
        leave("1250,5")
        // "1250,5" is rewritten with a thousands dot and two decimals.
        assertEquals("1.250,50", importo.editText!!.text.toString())
        // Cleared and left again: the form's own listener shows the error.
        leave("")
        // Both the error text and isErrorEnabled are asserted.
        assertEquals(listOf("Importo inferiore al minimo", true), listOf(importo.error?.toString(), importo.isErrorEnabled))
    }

    @Test
    fun aTransferBuiltWithItsPaymentReasonDefaultedHasAnEmptyOne() {
        // Built straight from the constructor with no screen. Only the payment reason and the
        // status are checked below.
        val bonifico = UIBonifico(null, 0.0, false, CDStatoDisposizione.BOZZA, null, "", 0L, null, null, null, "IT25T0344034402000002345678",
            null, null, "Luigi Bianchi", null, null, null, null, null, 1 or 2 or 4 or 16 or 64 or 128 or 256 or 512 or 2048 or 4096 or 16384 or 32768 or 65536 or 262144)
        assertEquals("", bonifico.paymentReason)
        assertEquals(CDStatoDisposizione.BOZZA, bonifico.status)
    }
}
