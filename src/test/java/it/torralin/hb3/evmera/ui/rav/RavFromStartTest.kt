/*
 * Drives the RAV payment screens of a running app against a local bank server and checks the
 * outcome in that server's store. Each test starts its own server over the class's store,
 * publishes its address as the "bank.baseUrl" system property, then opens the payment entry and
 * steps through form, detail, PIN pad and result. Fragments are found by polling the current
 * screen with waitFor, and the main looper is idled after text is set so the form's enabled state
 * is settled before it is read. Balances are read straight from the store, so they reflect what
 * the server debited or refunded.
 */
package it.torralin.hb3.evmera.ui.rav

import android.os.Looper
import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione
import it.torralin.hb3.evmera.ui.FromStart.balance
import it.torralin.hb3.evmera.ui.FromStart.clickAction
import it.torralin.hb3.evmera.ui.FromStart.sharedReceipt
import it.torralin.hb3.evmera.ui.FromStart.current
import it.torralin.hb3.evmera.ui.FromStart.openPayment
import it.torralin.hb3.evmera.ui.FromStart.typePin
import it.torralin.hb3.evmera.ui.FromStart.waitFor
import it.torralin.hb3.evmera.ui.Scanning.letTheScannerStartItsCamera
import it.torralin.hb3.evmera.ui.Scanning.showBarcode
import it.torralin.hb3.evmera.ui.Scanning.useStandInCamera
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.bank.BankServer
import stubs.bank.BankStore

/**
 * From the program's start: after the login the user opens Pagamenti > RAV from the menu, types its 17-digit
 * code and the amount ("Avanti" waits for a valid code), the bank checks and prices it, the
 * summary's confirmation asks for the dispositive PIN and the result shows it paid; the bank has
 * debited the account by the total. From the result its receipt is shared as a PDF, and it is
 * revoked, with the PIN, and refunded.
 */
@RunWith(RobolectricTestRunner::class)
class RavFromStartTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets a freshly loaded store
     * and starts from the same balance.
     */
    private val store = BankStore.load()
    private lateinit var server: BankServer

    @Before
    fun startServer() {
        // The property is set only after the server has started, because its baseUrl is only known
        // then; it must be in place before openPayment runs.
        server = BankServer(store).start()
        System.setProperty("bank.baseUrl", server.baseUrl)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun payARavByCodeShareItsReceiptAndRevokeIt() {
        val main = openPayment("PAGRAVSP")
        // The form is accepted only once its accounts have loaded, so the typed code and amount
        // are not entered into a form that is still filling in.
        val form = waitFor { (current(main) as? FormRavFragment)?.takeIf { it.viewModel.accounts.value != null } }
        // A 10-digit code is too short, so after the looper has run the pending work "Avanti" must
        // still be disabled.
        form.binding.textinputCodeRav.setText("1234567890")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(form.binding.buttonNext.isEnabled)
        form.binding.textinputCodeRav.setText("12345678901234567")
        form.binding.textinputAmountRav.setText("80,00")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(form.binding.buttonNext.isEnabled)
        form.binding.buttonNext.performClick()

        val detail = waitFor { current(main) as? DetailRavFragment }
        // The total comes from the bank's pricing of the code and amount, for example 81.50 would
        // leave an expected balance of 4971.45 - 81.50 = 4889.95.
        val total = form.viewModel.rav.paymentData!!.importoQuietanza!!
        detail.binding.buttonComfirm.performClick()
        // The returned pad is kept and passed again at the revocation, where the PIN is asked a
        // second time.
        val pad = typePin("12345")

        val result = waitFor { current(main) as? RavResultFragment }
        // The state is read from the form's view model, so this check only holds if the result
        // updates that same view model.
        assertEquals(CDStatoDisposizione.INVIATO, form.viewModel.rav.state)
        assertEquals(4971.45 - total, balance(store, 1001), 0.001)

        val receipt = sharedReceipt(main, result.binding.actionsView).second
        assertEquals("%PDF", String(receipt.copyOf(4)))

        clickAction(result.binding.actionsView, "Revoca")
        // The filter on REVOKE_FROM_RESULT keeps the first detail screen of the payment from being
        // matched.
        val revoke = waitFor { (current(main) as? DetailRavFragment)?.takeIf { it.args.navType == RavNavType.REVOKE_FROM_RESULT } }
        revoke.binding.buttonComfirm.performClick()
        typePin("12345", pad)
        // Identity comparison waits for a new result screen, since the earlier result is still a
        // RavResultFragment.
        waitFor { (current(main) as? RavResultFragment)?.takeIf { it !== result } }
        assertEquals(CDStatoDisposizione.REVOCATO, form.viewModel.rav.state)
        // The balance back at 4971.45 shows the whole total was refunded, with nothing left
        // debited.
        assertEquals(4971.45, balance(store, 1001), 0.001)
    }

    @Test
    fun aScannedRavCodeFillsTheFormAndIsPaid() {
        val main = openPayment("PAGRAVSP")
        // The camera is set up on the application before the form's camera button is clicked.
        useStandInCamera(main.application)
        val typed = waitFor { (current(main) as? FormRavFragment)?.takeIf { it.viewModel.accounts.value != null } }
        typed.binding.buttonCam.performClick()
        val cam = waitFor { current(main) as? RavCamFragment }
        letTheScannerStartItsCamera()
        // The camera's frames go through CameraX to the scanner's analyzer, which ZXing reads.
        showBarcode("1234567890123456A")
        // A code ending in a letter is refused with this toast, and the identity check after it
        // shows the scanner screen stays open.
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Codice a barre non valido" } }
        assertTrue(current(main) === cam)
        showBarcode("12345678901234567")

        // The filled-in form is a new instance, told apart from the typed one by identity.
        val form = waitFor { (current(main) as? FormRavFragment)?.takeIf { it !== typed } }
        assertEquals("12345678901234567", form.binding.textinputCodeRav.text.toString())
        form.binding.textinputAmountRav.setText("80,00")
        shadowOf(Looper.getMainLooper()).idle()
        form.binding.buttonNext.performClick()
        waitFor { current(main) as? DetailRavFragment }.binding.buttonComfirm.performClick()
        typePin("12345")
        waitFor { current(main) as? RavResultFragment }
        // The total is read from the first form's view model, which this check expects to carry
        // the scanned payment too.
        assertEquals(4971.45 - typed.viewModel.rav.paymentData!!.importoQuietanza!!, balance(store, 1001), 0.001)
    }
}
