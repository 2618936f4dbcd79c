package it.torralin.hb3.evmera.ui.f24

import app.f24.payer.F24PayerFragment
import it.torralin.hb3.evmera.ui.f24.search.F24SearchFragment
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import app.core.shared.main.screens.forms.payment.F24PaymentReasonAdapter
import app.core.shared.main.screens.forms.payment.F24ReasonItem
import app.ui.binding.ItemF24PaymentReasonBinding
import it.torralin.hb3.evmera.ui.f24.payment.F24PaymentFragment
import it.torralin.hb3.evmera.ui.f24.summary.F24SummaryFragment
import it.torralin.hb3.evmera.ui.FromStart.balance
import it.torralin.hb3.evmera.ui.FromStart.clickAction
import it.torralin.hb3.evmera.ui.FromStart.sharedReceipt
import it.torralin.hb3.evmera.ui.FromStart.typePin
import it.torralin.hb3.evmera.ui.f24.esito.F24EsitoFragment
import android.content.Intent
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import java.util.Locale
import org.robolectric.shadows.ShadowDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the program's start: after the login the user opens Pagamenti > F24 from the menu; the start shows the
 * debit accounts; the payer's screen, as a personal F24, is filled from the user's profile, the birth province
 * is picked from the bank's list and the payer, confirmed, shows on the start; a payment reason is entered
 * (section, tribute code and agency from the bank's tables, year, amount) and the start shows it and its total;
 * the summary shows the F24 and, confirmed, the bank checks it (its final balance) and the PIN pad opens on it;
 * a wrong PIN is refused: the result shows the payment failed and nothing is debited; its "Ripeti" brings the
 * F24 back, and the PIN pays it: the result shows it paid, the account is debited and the receipt is shared.
 * The result's "Revoca" opens the summary again, whose confirmation with the PIN revokes it (refunded).
 */
@RunWith(RobolectricTestRunner::class)
class F24FromStartTest {

    private val app = LoggedInApp()

    @After
    fun stop() = app.stop()

    @Test
    fun paysAnF24AndRevokesIt() {
        app.start()
        val first = waitFor { app.openFromMenu("PAGAMENTI", "F24SEMPLIFICATO") as? F24StartFragment } as F24StartFragment
        val cards = waitFor { first.f24ViewModel.accountsLiveData.value?.takeIf { it.isNotEmpty() } } as List<*>
        // The debit accounts show their balances, the amounts being visible.
        val card = cards.first { (it as Account).id == 1001L } as Account
        assertEquals(String.format(Locale.ITALY, "%,.2f €", balance(app.store, 1001)), card.balance.toString())
        first.binding.payerButton.performClick()
        val payer = waitFor { app.screen() as? F24PayerFragment } as F24PayerFragment
        waitFor { payer.binding.fiscalCodeInput.editText?.text?.toString()?.takeIf { it.isNotEmpty() } }
        assertEquals("RSSMRA80A01F205X", payer.binding.fiscalCodeInput.editText!!.text.toString())
        assertEquals("Rossi", payer.binding.surnameInput.editText!!.text.toString())
        payer.binding.birthPlaceInput.editText!!.setText("Milano")
        // The province is picked from the bank's list.
        payer.binding.provinceInput.editText!!.performClick()
        val search = waitFor { app.screen() as? F24SearchFragment } as F24SearchFragment
        val provinces = waitFor { search.viewModel.searchItems.value?.takeIf { it.isNotEmpty() } } as List<*>
        search.onResultSelected(provinces.first { it.toString().startsWith("MI") }.toString())
        waitFor { (app.screen() as? F24PayerFragment)?.viewModel?.currentPayer?.birthProvince?.takeIf { it == "MI" } }
        (waitFor { payer.binding.confirmButton.takeIf { it.isEnabled } } as android.view.View).performClick()
        val back = waitFor { app.screen() as? F24StartFragment } as F24StartFragment
        waitFor { back.binding.payerButton.text.toString().takeIf { it.startsWith("RSSMRA80A01F205X") } }

        // A reason: section Enti locali, its tribute code and the agency picked from the bank's tables, year and amount.
        back.binding.reasonsButton.performClick()
        val reasons = waitFor { app.screen() as? F24PaymentFragment } as F24PaymentFragment
        val id = (waitFor { reasons.viewModel.items?.singleOrNull() } as F24ReasonItem).id
        reasons.onSectionSelected(id, reasons.viewModel.getSections().first { it.label.startsWith("EL") })
        row(reasons).tributeInput.editText!!.performClick()
        pick("3918")
        row(reasons()).agencyInput.editText!!.performClick()
        pick("MB")
        pick("F704")
        row(reasons()).taxYearInput.editText!!.setText("2025")
        row(reasons()).debitAmountInput.editText!!.setText("83,45")
        reasons().binding.confirmButton.performClick()

        val start = waitFor { app.screen() as? F24StartFragment } as F24StartFragment
        waitFor { start.binding.reasonsButton.text.toString().takeIf { it == "EL 3918 - IMU altri fabbricati F704 - Monza" } }
        assertEquals(83.45, start.f24ViewModel.modelloF24.finalBalance, 0.001)
        assertTrue(start.binding.nextButton.isEnabled)

        // The summary shows the F24; confirmed, the bank checks it and the PIN pad opens: a wrong PIN is refused.
        val before = balance(app.store, 1001)
        start.binding.nextButton.performClick()
        val summary = waitFor { app.screen() as? F24SummaryFragment } as F24SummaryFragment
        assertEquals("RSSMRA80A01F205X", summary.binding.cfContribuenteContainer.summaryFieldValue.text.toString())
        assertEquals(1, summary.binding.paymentReasonsContainer.childCount)
        summary.binding.confirmButton.performClick()
        // The bank has checked it (its final balance) and keeps it under an id for the PIN pad, which opens.
        waitFor { summary.summaryViewModel.authPayload.value }
        assertEquals(83.45, summary.summaryViewModel.f24ModelloPending!!.saldoFinale!!, 0.001)
        waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertEquals(before, balance(app.store, 1001), 0.001)

        // A wrong PIN: the result shows the payment refused and nothing is debited.
        val wrong = typePin("13579")
        val refused = waitFor { app.screen() as? F24EsitoFragment } as F24EsitoFragment
        assertFalse(refused.binding.f24EsitoResult.success)
        assertEquals("Pagamento non riuscito", refused.binding.f24EsitoResult.titleTextKo.toString())
        assertEquals("Credenziale dispositiva errata", refused.binding.f24EsitoResult.subTitleTextKo.toString())
        assertEquals(before, balance(app.store, 1001), 0.001)

        // "Ripeti" brings the F24 back; its summary confirmed, the PIN pays it: the result shows it paid and the bank has debited the account.
        clickAction(refused.binding.f24EsitoActions, "Ripeti")
        (waitFor { (app.screen() as? F24StartFragment)?.binding?.nextButton?.takeIf { it.isEnabled } } as android.view.View).performClick()
        (waitFor { app.screen() as? F24SummaryFragment } as F24SummaryFragment).binding.confirmButton.performClick()
        val pad = typePin("12345", wrong)
        val result = waitFor { (app.screen() as? F24EsitoFragment)?.takeIf { it !== refused } } as F24EsitoFragment
        assertTrue(result.binding.f24EsitoResult.success)
        assertEquals("F24 pagato", result.binding.f24EsitoResult.titleTextOk.toString())
        assertEquals(before - 83.45, balance(app.store, 1001), 0.001)
        val (share, receipt) = sharedReceipt(app.main, result.binding.f24EsitoActions)
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("%PDF", String(receipt.copyOf(4)))

        // "Revoca": the summary's confirmation with the PIN revokes it and the bank refunds it.
        clickAction(result.binding.f24EsitoActions, "Revoca")
        val revoke = waitFor { (app.screen() as? F24SummaryFragment)?.takeIf { it.args.mode == F24NavType.REVOKE_FROM_ESITO } } as F24SummaryFragment
        assertEquals("Revoca", revoke.binding.confirmButton.text.toString())
        revoke.binding.confirmButton.performClick()
        typePin("12345", pad)
        val revoked = waitFor { (app.screen() as? F24EsitoFragment)?.takeIf { it !== result } } as F24EsitoFragment
        assertTrue(revoked.binding.f24EsitoResult.success)
        assertEquals("F24 revocato", revoked.binding.f24EsitoResult.titleTextOk.toString())
        assertEquals(before, balance(app.store, 1001), 0.001)

    }

    @Test
    fun thePayerOfAProfileWithoutATaxCodeIsFilledFromItsName() {
        // The user's personal data hold no tax code: the payer's screen still shows the profile's name.
        app.store.user(3440, "10000001")!!.data.remove("codiceFiscale")
        app.start()
        val first = waitFor { app.openFromMenu("PAGAMENTI", "F24SEMPLIFICATO") as? F24StartFragment } as F24StartFragment
        waitFor { first.f24ViewModel.accountsLiveData.value?.takeIf { it.isNotEmpty() } }
        first.binding.payerButton.performClick()
        val payer = waitFor { app.screen() as? F24PayerFragment } as F24PayerFragment
        waitFor { payer.binding.surnameInput.editText?.text?.toString()?.takeIf { it.isNotEmpty() } }
        assertEquals("Rossi", payer.binding.surnameInput.editText!!.text.toString())
        assertEquals("", payer.binding.fiscalCodeInput.editText!!.text.toString())
    }

    private fun reasons() = waitFor { app.screen() as? F24PaymentFragment } as F24PaymentFragment

    private fun row(screen: F24PaymentFragment): ItemF24PaymentReasonBinding {
        val list = screen.binding.paymentReasonList
        val holder = waitFor { LoggedInApp.idle(); list.findViewHolderForAdapterPosition(0) } as F24PaymentReasonAdapter.Holder
        return holder.binding
    }

    /** Picks the look-up's entry that starts with [code]. */
    private fun pick(code: String) {
        val search = waitFor { (app.screen() as? F24SearchFragment)?.takeIf { it.viewModel.searchItems.value?.any { e -> e.startsWith(code) } == true } } as F24SearchFragment
        search.onResultSelected(search.viewModel.searchItems.value!!.first { it.startsWith(code) })
    }
}
