package it.torralin.hb3.evmera.ui.bollettino

import android.os.Looper
import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione
import it.torralin.hb3.evmera.ui.FromStart.balance
import it.torralin.hb3.evmera.ui.FromStart.clickAction
import it.torralin.hb3.evmera.ui.FromStart.sharedReceipt
import it.torralin.hb3.evmera.ui.FromStart.current
import it.torralin.hb3.evmera.ui.FromStart.typePin
import it.torralin.hb3.evmera.ui.FromStart.waitFor
import androidx.lifecycle.ViewModelProvider
import app.domain.draft.usecase.GetLastDraftUseCase
import app.ui.fragment.util.SnackbarMessage
import it.torralin.hb3.data.database.entities.AutosaveDraftEntity.BollettinoDraftEntity
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.MainActivity
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.evmera.ui.FromStart.reopenFromSubmenu
import it.torralin.hb3.evmera.ui.FromStart.viewWithText
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * From the program's start: after the login the user opens Pagamenti > Bollettino postale from the menu
 * and fills a blank slip ("Avanti" waits for every required field and a 5-digit CAP), the bank checks
 * and prices it, the summary's confirmation asks for the dispositive PIN and the result shows it paid;
 * the bank has debited the account by the total. From the result its receipt is shared as a PDF, and it
 * is revoked, with the PIN, and refunded; a paid slip is repeated from its result. A province the bank does not know is refused with its message. A
 * blank slip left unsent is kept as the form's local draft and offered again when the form reopens.
 */
@RunWith(RobolectricTestRunner::class)
class BollettinoFromStartTest {

    private val app = LoggedInApp().start()
    private val main get() = app.main
    private val store get() = app.store

    @After
    fun stop() = app.stop()

    /** Pagamenti > Bollettino postale from the menu tab, as the user taps them; the form once its accounts are shown. */
    private fun openSlipForm(): BollettinoFormFragment {
        app.openFromMenu("PAGAMENTI", "BOLLETTINOPOSTALESSB")
        return slipForm(main)
    }

    @Test
    fun payABlankSlipShareItsReceiptAndRevokeIt() {
        val form = openSlipForm()
        fill(form, "Monza e Brianza")
        with(form.binding) {
            textinputCap.setText("2083")
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(buttonNext.isEnabled)
            textinputCap.setText("20832")
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(buttonNext.isEnabled)
        }
        // The form keeps its local draft until the slip is sent.
        val drafts = AppContainer.from(main).get(GetLastDraftUseCase::class.java)
        waitFor { runBlocking { drafts.execute(TipologiaDraftAutosave.BOLLETTINO_BIANCO) } }
        form.binding.buttonNext.performClick()

        val detail = waitFor { current(main) as? BollettinoDetailFragment }
        val total = form.viewModel.currentBollettino.datiEsecuzioneBollettino!!.importoTotale!!
        assertEquals(52.0, total, 0.001)
        detail.binding.buttonComfirm.performClick()
        val pad = typePin("12345")

        val result = waitFor { current(main) as? BollettinoResultFragment }
        assertEquals(CDStatoDisposizione.INVIATO, form.viewModel.currentBollettino.state)
        assertEquals(4971.45 - total, balance(store, 1001), 0.001)
        waitFor { true.takeIf { runBlocking { drafts.execute(TipologiaDraftAutosave.BOLLETTINO_BIANCO) } == null } }

        val receipt = sharedReceipt(main, result.binding.actionsView).second
        assertEquals("%PDF", String(receipt.copyOf(4)))

        clickAction(result.binding.actionsView, "Revoca")
        val revoke = waitFor { (current(main) as? BollettinoDetailFragment)?.takeIf { it.navArgs.navType == BollettinoNavType.REVOKE_FROM_RESULT } }
        revoke.binding.buttonComfirm.performClick()
        typePin("12345", pad)
        waitFor { (current(main) as? BollettinoResultFragment)?.takeIf { it !== result } }
        assertEquals(CDStatoDisposizione.REVOCATO, form.viewModel.currentBollettino.state)
        assertEquals(4971.45, balance(store, 1001), 0.001)
    }

    @Test
    fun aPaidSlipIsRepeatedFromItsResult() {
        val form = openSlipForm()
        fill(form, "Como")
        form.binding.buttonNext.performClick()
        waitFor { current(main) as? BollettinoDetailFragment }.binding.buttonComfirm.performClick()
        typePin("12345")
        val result = waitFor { current(main) as? BollettinoResultFragment }

        clickAction(result.binding.actionsView, "Ripeti")
        val again = waitFor { (current(main) as? BollettinoFormFragment)?.takeIf { it !== form && it.viewModel.accounts.value != null } }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Tassa rifiuti", again.binding.textinputCausale.text.toString())
        // the province by name once the form's parameters (the provinces) are loaded
        waitFor { again.binding.textinputProv.text.toString().takeIf { it == "Como" } }
        assertTrue(again.binding.buttonNext.isEnabled)
        again.binding.buttonNext.performClick()
        val detail = waitFor { (current(main) as? BollettinoDetailFragment) }
        assertTrue(again.viewModel.currentBollettino.id != form.viewModel.currentBollettino.id)
        assertEquals(CDStatoDisposizione.NON_AUTORIZZATO, again.viewModel.currentBollettino.state)
        assertTrue(detail.binding.buttonComfirm.isShown)
    }

    /** System back on the result leaves the paid slip's flow, as the toolbar's back does. */
    @Test
    fun systemBackOnTheResultLeavesThePaidSlipsFlow() {
        val form = openSlipForm()
        fill(form, "Como")
        form.binding.buttonNext.performClick()
        waitFor { current(main) as? BollettinoDetailFragment }.binding.buttonComfirm.performClick()
        typePin("12345")
        waitFor { current(main) as? BollettinoResultFragment }
        main.onBackPressedDispatcher.onBackPressed()
        val after = waitFor { current(main)?.takeIf { it !is BollettinoResultFragment } }
        assertFalse(after.javaClass.name, after is BollettinoDetailFragment || after is BollettinoFormFragment)
    }

    @Test
    fun aWrongProvinceIsRefusedWithTheBanksMessage() {
        val form = openSlipForm()
        fill(form, "Atlantide")
        form.binding.buttonNext.performClick()

        val message = waitFor {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
                ?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString()?.takeIf { "Provincia" in it }
        }
        assertEquals("Provincia non valida", message)
        assertTrue(current(main) is BollettinoFormFragment)
        assertEquals(4971.45, balance(store, 1001), 0.001)
    }

    @Test
    fun aSlipLeftUnsentIsOfferedAgainWhenTheFormIsReopened() {
        fill(openSlipForm(), "Milano")
        // The user leaves once the form's draft is kept.
        val drafts = AppContainer.from(main).get(GetLastDraftUseCase::class.java)
        waitFor {
            (runBlocking { drafts.execute(TipologiaDraftAutosave.BOLLETTINO_BIANCO) } as? BollettinoDraftEntity)
                ?.takeIf { it.provincia == "MI" }
        }
        main.onBackPressedDispatcher.onBackPressed()

        val offers = mutableListOf<SnackbarMessage?>()
        ViewModelProvider(main)[MainViewModel::class.java].snackbar.observeForever { offers.add(it) }
        reopenFromSubmenu(main, "BOLLETTINOPOSTALESSB")
        val reopened = slipForm(main)
        assertEquals("", reopened.binding.textinputCausale.text.toString())
        // The offer to resume it: its action in the home's snackbar ("Riprendi").
        val resume = waitFor {
            offers.firstOrNull()?.primaryAction ?: viewWithText(main.window.decorView, "Riprendi")?.let { { it.performClick(); Unit } }
        }
        resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Tassa rifiuti", reopened.binding.textinputCausale.text.toString())
        waitFor { reopened.binding.textinputProv.text.toString().takeIf { it == "Milano" } }
        assertTrue(reopened.binding.buttonNext.isEnabled)
    }

    @Test
    fun aResumedSlipKeepsItsAccount() {
        val form = openSlipForm()
        fill(form, "Milano")
        form.accountCarousel!!.onItemSelected(form.viewModel.accounts.value!!.indexOfFirst { it.id == 1002L })
        val drafts = AppContainer.from(main).get(GetLastDraftUseCase::class.java)
        waitFor { (runBlocking { drafts.execute(TipologiaDraftAutosave.BOLLETTINO_BIANCO) } as? BollettinoDraftEntity)?.takeIf { it.contoValrenex == 1002L } }
        main.onBackPressedDispatcher.onBackPressed()
        val offers = mutableListOf<SnackbarMessage?>()
        ViewModelProvider(main)[MainViewModel::class.java].snackbar.observeForever { offers.add(it) }
        reopenFromSubmenu(main, "BOLLETTINOPOSTALESSB")
        val reopened = slipForm(main)
        // The user looks at the first account, then resumes the slip kept on the second.
        reopened.accountCarousel!!.onItemSelected(reopened.viewModel.accounts.value!!.indexOfFirst { it.id == 1001L })
        val resume = waitFor {
            offers.firstOrNull()?.primaryAction ?: viewWithText(main.window.decorView, "Riprendi")?.let { { it.performClick(); Unit } }
        }
        resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1002L, (reopened.accountCarousel!!.selectedCard as Account).id)
        assertEquals(1002L, reopened.viewModel.currentBollettino.contoValrenex)
    }

    /** Characters a slip's field does not take are dropped, however many come at once. */
    @Test
    fun charactersAFieldDoesNotTakeAreDropped() {
        val form = openSlipForm()
        form.binding.textinputIntestatoA.setText("Comune di Desio!!")
        assertEquals("Comune di Desio", form.binding.textinputIntestatoA.text.toString())
    }

    /** A blank slip's fields, with a 5-digit CAP and [provincia]; the debit account is the carousel's first. */
    private fun fill(form: BollettinoFormFragment, provincia: String) {
        waitFor { form.viewModel.currentBollettino.contoValrenex.takeIf { it == 1001L } }
        with(form.binding) {
            textinputSulCcN.setText("123456789012")
            textinputDiEuro.setText("50,00")
            textinputIntestatoA.setText("Comune di Desio")
            textinputCausale.setText("Tassa rifiuti")
            textinputEseguitoDa.setText("Mario Rossi")
            textinputViaPiazza.setText("Via Roma 1")
            textinputCap.setText("20832")
            textinputLocalita.setText("Desio")
            textinputProv.setText(provincia)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun slipForm(main: MainActivity): BollettinoFormFragment =
        waitFor { (current(main) as? BollettinoFormFragment)?.takeIf { it.viewModel.accounts.value != null } }
}
