package it.torralin.hb3.evmera.ui.mav

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.ui.fragment.util.SnackbarMessage
import it.torralin.hb3.evmera.MainActivity
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.views.cardcarousel.CardType
import it.torralin.hb3.evmera.ui.FromStart.balance
import it.torralin.hb3.evmera.ui.FromStart.clickAction
import it.torralin.hb3.evmera.ui.FromStart.sharedReceipt
import it.torralin.hb3.evmera.ui.FromStart.current
import it.torralin.hb3.evmera.ui.FromStart.openPayment
import it.torralin.hb3.evmera.ui.FromStart.reopenFromSubmenu
import it.torralin.hb3.evmera.ui.FromStart.typePin
import it.torralin.hb3.evmera.ui.FromStart.viewWithText
import it.torralin.hb3.evmera.di.AppContainer
import app.domain.draft.usecase.GetLastDraftUseCase
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave
import it.torralin.hb3.data.database.entities.AutosaveDraftEntity.MavDraftEntity
import kotlinx.coroutines.runBlocking
import it.torralin.hb3.evmera.ui.FromStart.waitFor
import it.torralin.hb3.evmera.ui.Scanning.letTheScannerStartItsCamera
import it.torralin.hb3.evmera.ui.Scanning.showBarcode
import it.torralin.hb3.evmera.ui.Scanning.useStandInCamera
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.bank.BankServer
import stubs.bank.BankStore

/**
 * From the program's start: after the login the user opens Pagamenti > MAV from the menu (the bank's settings
 * open it on the form, not on the scanner), fills code and amount, the bank checks and prices it,
 * the summary's confirmation asks for the dispositive PIN and the result shows it paid; the bank
 * has debited the account by the total; its receipt is shared as a PDF and a revocation refunds
 * it. A wrong code is refused with the bank's message. A MAV left unsent is kept as the form's
 * draft and offered again when the form is reopened.
 */
@RunWith(RobolectricTestRunner::class)
class MavFromStartTest {

    private val store = BankStore.load()
    private lateinit var server: BankServer

    @Before
    fun startServer() {
        // FileProvider keeps the folders of an authority in a static cache: those of an earlier test's app would be used.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        server = BankServer(store).start()
        System.setProperty("bank.baseUrl", server.baseUrl)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun payAMavByCodeShareItsReceiptAndRevokeIt() {
        val main = openPayment("PAGMAVSP")
        val form = mavForm(main)
        fill(form, "01234567890123456", "1200,50")
        // The amount, grouped as 1.200,50, is checked again when the account carousel moves: no error.
        form.onCardScrolled(0, 1001L, CardType.ACCOUNT)
        assertNull(form.binding.amountMav.error)
        form.binding.buttonNext.performClick()

        val detail = waitFor { current(main) as? DetailMavFragment }
        assertEquals(1201.5, form.viewModel.uiMav.uiPaymentData!!.importoQuietanza!!, 0.001)
        detail.binding.buttonComfirm.performClick()
        val pad = typePin("12345")

        val result = waitFor { current(main) as? MavResultFragment }
        assertTrue(result.binding.resultView.success)
        assertEquals(4971.45 - 1201.5, balance(store, 1001), 0.001)

        // The receipt is shared as a PDF.
        val (share, receipt) = sharedReceipt(main, result.binding.actionsView)
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("%PDF", String(receipt.copyOf(4)))

        // Then revoked: the summary's confirmation with the PIN refunds it.
        clickAction(result.binding.actionsView, "Revoca")
        val revoke = waitFor { (current(main) as? DetailMavFragment)?.takeIf { it.args.navType == MavNavType.REVOKE_FROM_RESULT } }
        revoke.binding.buttonComfirm.performClick()
        typePin("12345", pad)
        val revoked = waitFor { (current(main) as? MavResultFragment)?.takeIf { it !== result } }
        assertEquals("MAV revocato con successo", revoked.binding.resultView.titleTextOk.toString())
        assertEquals(4971.45, balance(store, 1001), 0.001)
    }

    @Test
    fun aWrongCodeIsRefusedWithTheBanksMessage() {
        val main = openPayment("PAGMAVSP")
        val form = mavForm(main)
        fill(form, "12345", "10,00")
        form.binding.buttonNext.performClick()

        val message = waitFor {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
                ?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString()?.takeIf { "MAV" in it }
        }
        assertEquals("Il codice MAV deve essere di 17 cifre", message)
        assertTrue(current(main) is FormMavFragment)
        assertEquals(4971.45, balance(store, 1001), 0.001)
    }

    @Test
    fun aMavLeftUnsentIsOfferedAgainWhenTheFormIsReopened() {
        val main = openPayment("PAGMAVSP")
        val form = mavForm(main)
        fill(form, "01234567890123456", "42,00")
        // The user leaves once the form's draft is kept.
        val drafts = AppContainer.from(main).get(GetLastDraftUseCase::class.java)
        waitFor { (runBlocking { drafts.execute(TipologiaDraftAutosave.MAV) } as? MavDraftEntity)?.takeIf { it.codiceMav == "01234567890123456" } }
        main.onBackPressedDispatcher.onBackPressed()

        val offers = mutableListOf<SnackbarMessage?>()
        ViewModelProvider(main)[MainViewModel::class.java].snackbar.observeForever { offers.add(it) }
        reopenFromSubmenu(main, "PAGMAVSP")
        val reopened = mavForm(main)
        // The offer to resume it: its action in the home's snackbar ("Riprendi").
        val resume = waitFor {
            offers.firstOrNull()?.primaryAction ?: viewWithText(main.window.decorView, "Riprendi")?.let { { it.performClick(); Unit } }
        }
        resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("01234567890123456", reopened.binding.textinputCodeMav.text.toString())
    }

    @Test
    fun aScannedMavCodeFillsTheFormAndIsPaid() {
        val main = openPayment("PAGMAVSP")
        useStandInCamera(main.application)
        val typed = mavForm(main)
        typed.binding.buttonCam.performClick()
        waitFor { current(main) as? MavCamFragment }
        letTheScannerStartItsCamera()
        // The camera's frames go through CameraX to the scanner's analyzer, which ZXing reads.
        showBarcode("ABC123")
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Codice a barre non valido" } }
        showBarcode("01234567890123456")

        val form = waitFor { (current(main) as? FormMavFragment)?.takeIf { it !== typed } }
        assertEquals("01234567890123456", form.binding.textinputCodeMav.text.toString())
        fill(form, "01234567890123456", "100,00")
        form.binding.buttonNext.performClick()
        waitFor { current(main) as? DetailMavFragment }.binding.buttonComfirm.performClick()
        typePin("12345")
        assertTrue(waitFor { current(main) as? MavResultFragment }.binding.resultView.success)
        assertEquals(4971.45 - form.viewModel.uiMav.uiPaymentData!!.importoQuietanza!!, balance(store, 1001), 0.001)
    }

    /** The debit account is the carousel's first, where it snaps once the accounts are shown. */
    private fun fill(form: FormMavFragment, code: String, amount: String) {
        waitFor { form.viewModel.uiMav.contoValrenex.takeIf { it == 1001L } }
        form.binding.textinputCodeMav.setText(code)
        form.binding.textinputAmountMav.setText(amount)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun mavForm(main: MainActivity): FormMavFragment =
        waitFor { (current(main) as? FormMavFragment)?.takeIf { it.viewModel.accounts.value != null } }
}
