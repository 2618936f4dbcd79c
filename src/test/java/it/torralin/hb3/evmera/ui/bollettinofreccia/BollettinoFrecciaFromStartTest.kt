/*
 * Drives the Bollettino freccia payment through the running app against a local bank server, from
 * the form to the result screen. Each test opens the payment, waits for the form to pick account
 * 1001, fills it through fill and moves on by clicking buttons. It then polls with waitFor until
 * the expected fragment or dialog appears and checks the bank store's balance. The server is
 * started before each test and stopped after it, and the store it serves is the one whose balances
 * are asserted.
 */
package it.torralin.hb3.evmera.ui.bollettinofreccia

import android.content.Intent
import android.os.Looper
import android.view.View
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainActivity
import it.torralin.hb3.evmera.ui.FromStart.balance
import it.torralin.hb3.evmera.ui.FromStart.clickAction
import it.torralin.hb3.evmera.ui.FromStart.current
import it.torralin.hb3.evmera.ui.FromStart.openPayment
import it.torralin.hb3.evmera.ui.FromStart.sharedReceipt
import it.torralin.hb3.evmera.ui.FromStart.typePin
import it.torralin.hb3.evmera.ui.FromStart.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.bank.BankServer
import stubs.bank.BankStore

/**
 * From the program's start: Pagamenti > Bollettino freccia, the form (account, payment code, creditor's
 * IBAN, amount), the bank's check and price, the summary's confirmation with the dispositive PIN and the
 * result: paid, the account debited by the total; its receipt shared as a PDF and its revocation refunds
 * it. A wrong payment code is refused with the bank's message.
 */
@RunWith(RobolectricTestRunner::class)
class BollettinoFrecciaFromStartTest {

    /**
     * JUnit 4 builds a new instance for each test method, so this store is loaded again for every
     * test.
     */
    private val store = BankStore.load()
    private lateinit var server: BankServer

    @Before
    fun startServer() {
        server = BankServer(store).start()
        // Set in @Before, so the property already names this test's server before any test body
        // opens the app.
        System.setProperty("bank.baseUrl", server.baseUrl)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun payAFrecciaSlipShareItsReceiptAndRevokeIt() {
        val main = openPayment("BOLLETTINOBANCARIO")
        val form = frecciaForm(main)
        // With a 50,00 amount the summary is expected to show a total of 51.0, so the bank adds
        // 1.0.
        fill(form, "abcde-0000000000000001", "50,00")
        form.binding.buttonNext.performClick()

        // waitFor polls until the block returns a non-null value; the safe cast yields null until
        // the detail screen is on top.
        val detail = waitFor { current(main) as? BollettinoFrecciaDetailFragment }
        assertEquals(51.0, detail.viewModel.uiFreccia.datiPagamento!!.importoQuietanza!!, 0.001)
        detail.requireView().findViewById<View>(R.id.buttonComfirm)!!.performClick()
        // The returned pad is kept so the revocation's PIN can be typed into the same pad.
        val pad = typePin("12345")

        val result = waitFor { current(main) as? BollettinoFrecciaResultFragment }
        assertTrue(result.binding.resultView.success)
        // 4971.45 - 51.0 = 4920.45: the whole total, amount plus the bank's price, leaves account
        // 1001.
        assertEquals(4971.45 - 51.0, balance(store, 1001), 0.001)

        val (share, receipt) = sharedReceipt(main, result.binding.actionsView)
        assertEquals(Intent.ACTION_SEND, share.action)
        // The first four bytes of the shared file must be the PDF header.
        assertEquals("%PDF", String(receipt.copyOf(4)))

        clickAction(result.binding.actionsView, "Revoca")
        // The revocation reuses the detail fragment class, so the nav type REVOKE tells it apart
        // from the payment's summary.
        val revoke = waitFor { (current(main) as? BollettinoFrecciaDetailFragment)?.takeIf { it.args.navType == BollettinoFrecciaViewModel.BollettinoFrecciaNavType.REVOKE } }
        revoke.requireView().findViewById<View>(R.id.buttonComfirm)!!.performClick()
        typePin("12345", pad)
        // The identity check skips the payment's own result fragment, which can still be current
        // just after the PIN.
        val revoked = waitFor { (current(main) as? BollettinoFrecciaResultFragment)?.takeIf { it !== result } }
        assertEquals("Bollettino freccia revocato con successo", revoked.binding.resultView.titleTextOk.toString())
        // After the revocation the balance is back at 4971.45, so the full 51.0 was refunded.
        assertEquals(4971.45, balance(store, 1001), 0.001)
    }

    @Test
    fun aWrongPaymentCodeIsRefusedWithTheBanksMessage() {
        val main = openPayment("BOLLETTINOBANCARIO")
        val form = frecciaForm(main)
        // This payment code differs from the valid one in case and length; the test expects the
        // bank, not the form, to refuse it.
        fill(form, "ABCDE-000000000000001", "10,00")
        form.binding.buttonNext.performClick()

        val message = waitFor {
            // Only a dialog still showing counts; its message view holds the bank's text.
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
                ?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString()
        }
        assertEquals("Codice pagamento non valido", message)
        assertTrue(current(main) is BollettinoFrecciaFormFragment)
        assertEquals(4971.45, balance(store, 1001), 0.001)
    }

    @Test
    fun anErrorOnTheSummaryShowsOneDialog() {
        val main = openPayment("BOLLETTINOBANCARIO")
        val form = frecciaForm(main)
        fill(form, "abcde-0000000000000001", "50,00")
        form.binding.buttonNext.performClick()

        val detail = waitFor { current(main) as? BollettinoFrecciaDetailFragment }
        // With the server down, the confirmation's call fails and should produce an error dialog.
        server.stop()
        detail.requireView().findViewById<View>(R.id.buttonComfirm)!!.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        // Flushing the main looper lets any second error dialog appear before the count is taken.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing })
    }

    /** The debit account is the carousel's first; "Avanti" is enabled once the bank's parameters are in. */
    private fun fill(form: BollettinoFrecciaFormFragment, code: String, amount: String) {
        form.binding.textinputCodicePagamento.setText(code)
        form.binding.textinputIbanCreditore.setText("IT60X0542811101000000123456")
        form.binding.textinputImporto.setText(amount)
        // Idling the main looper lets the text watchers run before the button state is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The takeIf turns false into null, so waitFor keeps polling until the button is enabled.
        waitFor { form.binding.buttonNext.isEnabled.takeIf { it } }
    }

    /**
     * The form is returned only once its view model has chosen account 1001, which fill and the
     * balance checks rely on.
     */
    private fun frecciaForm(main: MainActivity): BollettinoFrecciaFormFragment =
        waitFor { (current(main) as? BollettinoFrecciaFormFragment)?.takeIf { it.viewModel.uiFreccia.contoValrenex == 1001L } }
}
