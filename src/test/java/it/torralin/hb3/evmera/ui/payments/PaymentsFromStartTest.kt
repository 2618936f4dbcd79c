package it.torralin.hb3.evmera.ui.payments

import android.content.Intent
import android.net.Uri
import android.view.View
import app.payments.list.PaymentsListAdapter.PaymentAction
import it.torralin.hb3.evmera.ui.bollettino.BollettinoDetailFragment
import it.torralin.hb3.evmera.ui.bollettino.BollettinoNavType
import it.torralin.hb3.evmera.ui.mav.DetailMavFragment
import it.torralin.hb3.evmera.ui.mav.FormMavFragment
import it.torralin.hb3.evmera.ui.mav.MavNavType
import app.domain.repositories.BozzeRepository
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave
import it.torralin.hb3.evmera.di.AppContainer
import kotlinx.coroutines.runBlocking
import it.torralin.hb3.evmera.views.cardcarousel.CardType
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/**
 * From the program's start: after the login the user opens Pagamenti > Pagamenti effettuati from the menu;
 * the first account's payments of the default period (the last 90 days, as the bank's parameters give it)
 * are listed in the sheet, latest first, with their signed amounts; an older payment and another
 * account's are not. The menu's PDF and XLS exports share the same list as a document and a sheet. A payment's actions open its
 * feature's screens.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentsFromStartTest {

    private val app = LoggedInApp()

    @After
    fun stop() = app.stop()

    @Test
    fun listsTheAccountsPaymentsOfTheDefaultPeriod() {
        app.start()
        val screen = openList()
        val list = screen.bottomSheetBinding.paymentsList
        val rows = screen.paymentsViewModel.payments.value!!
        assertEquals(listOf("MAV", "Bollettino postale"), rows.map { it.accessoryLabel.toString() })
        assertEquals(listOf("-250,00 €", "-80,50 €"), rows.map { it.amount.toString() })
        assertEquals(2, list.adapter!!.itemCount)
    }

    @Test
    fun exportsTheListAsPdfAndSheet() {
        app.start()
        val screen = openList()
        screen.onOptionsItemSelected(RoboMenuItem(R.id.downloadPDF))
        val share = waitFor { shadowOf(app.main).nextStartedActivity } as Intent
        val name = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment
        val pdf = String(java.io.File(app.main.filesDir, "userPdfs/$name").readBytes(), Charsets.ISO_8859_1)
        assertTrue(pdf.contains("Comune di Desio") && pdf.contains("Enel Energia") && !pdf.contains("Agenzia delle Entrate"))
        // The XLS export is a sheet of the same list.
        screen.onOptionsItemSelected(RoboMenuItem(R.id.downloadXLS))
        val sheetShare = waitFor { shadowOf(app.main).nextStartedActivity } as Intent
        val sheet = java.io.File(app.main.filesDir, "userFiles/" + sheetShare.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment).readText()
        assertTrue(sheet, sheet.startsWith("Data\tTipo\tBeneficiario\tUscite\n") && sheet.contains("\tEnel Energia\t"))
        assertEquals("application/vnd.ms-excel", sheetShare.type)
    }

    /** The list's export asked for in a format (printMovementData): the XLS one is shared as a sheet, not a PDF. */
    @Test
    fun exportsTheListInTheFormatAsked() {
        app.start()
        val screen = openList()
        screen.paymentsViewModel.printMovementData.value = "XLS"
        val share = waitFor { shadowOf(app.main).nextStartedActivity } as Intent
        assertEquals("application/vnd.ms-excel", share.type)
        val sheet = java.io.File(app.main.filesDir, "userFiles/" + share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment).readText()
        assertTrue(sheet, sheet.startsWith("Data\tTipo\tBeneficiario\tUscite\n"))
    }

    /**
     * A payment's actions open its feature's start screen with its disposition: the postal slip's "Dettaglio" button
     * opens the slip's detail; back in the history, "repeat" on the MAV opens its form filled in.
     */
    @Test
    fun actsOnAPaymentThroughItsFeatureScreens() {
        app.start()
        val screen = openList()
        val list = screen.bottomSheetBinding.paymentsList
        list.scrollToPosition(1)
        (waitFor { list.layoutManager!!.findViewByPosition(1) } as View)
            .findViewById<View>(R.id.payment_footer_actions_view_details_button)!!.performClick()
        val detail = waitFor { app.screen() as? BollettinoDetailFragment } as BollettinoDetailFragment
        assertEquals(BollettinoNavType.DETAIL, detail.navArgs.navType)
        assertEquals("Enel Energia", detail.viewModel.currentBollettino.intestatario)

        app.host.navController.popBackStack(R.id.navigation_payments_history, false)
        val history = waitFor { app.screen() as? PaymentsFragment } as PaymentsFragment
        history.onPaymentAction(history.paymentsViewModel.payments.value!![0], PaymentAction.RepeatAction)
        val form = waitFor { app.screen() as? FormMavFragment } as FormMavFragment
        assertEquals("01234567890123456", waitFor { form.binding.textinputCodeMav.text.toString().takeIf { it.isNotEmpty() } })
    }

    /**
     * "Condividi" (the print action) opens the payment's detail in its feature, which shares the bank's receipt:
     * the MAV's, then the postal slip's.
     */
    @Test
    fun sharesAPaymentsReceiptThroughItsFeatureScreens() {
        app.start()
        val screen = openList()
        screen.onPaymentAction(screen.paymentsViewModel.payments.value!![0], PaymentAction.ShareAction)
        waitFor { app.screen() as? DetailMavFragment }
        assertTrue(receipt().contains("01234567890123456"))

        app.host.navController.popBackStack(R.id.navigation_payments_history, false)
        val history = waitFor { app.screen() as? PaymentsFragment } as PaymentsFragment
        history.onPaymentAction(history.paymentsViewModel.payments.value!![1], PaymentAction.ShareAction)
        waitFor { app.screen() as? BollettinoDetailFragment }
        assertTrue(receipt().contains("Bolletta luce"))
    }

    /** "Annulla" (the cancel action) on the MAV opens its detail for the revocation. */
    @Test
    fun cancelsAPaymentThroughItsFeatureScreen() {
        app.start()
        val screen = openList()
        screen.onPaymentAction(screen.paymentsViewModel.payments.value!![0], PaymentAction.CancelAction)
        val detail = waitFor { app.screen() as? DetailMavFragment } as DetailMavFragment
        assertEquals(MavNavType.REVOKE, detail.args.navType)
        assertEquals("01234567890123456", detail.viewModel.uiMav.numeroBollettino)
    }

    /** "Elimina" on another user's authorised postal slip, a draft kept at the bank, deletes the draft there. */
    @Test
    fun deletesAPaymentsDraftAtTheBank() {
        app.start("10000002", "Brianza2026")
        val screen = openList()
        val slip = screen.paymentsViewModel.payments.value!!.single { it.state == "autorizzato" }
        val bozze = AppContainer.from(app.main).get(BozzeRepository::class.java)
        assertEquals(1, runBlocking { bozze.getBozze(TipologiaDraftAutosave.BOLLETTINO_BIANCO) }.size)
        screen.onPaymentAction(slip, PaymentAction.DeleteAction)
        waitFor { runBlocking { bozze.getBozze(TipologiaDraftAutosave.BOLLETTINO_BIANCO) }.takeIf { it.isEmpty() } }
    }

    /** The PDF the screen shared. */
    private fun receipt(): String {
        val share = waitFor { shadowOf(app.main).nextStartedActivity } as Intent
        val name = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment
        return String(java.io.File(app.main.filesDir, "userPdfs/$name").readBytes(), Charsets.ISO_8859_1)
    }

    /** A card with no account (the carousel scrolled off the accounts) loads nothing and leaves no loader on. */
    @Test
    fun aCardWithNoAccountLeavesNoLoaderOn() {
        app.start()
        val screen = openList()
        screen.onCardScrolled(1, null, CardType.ACCOUNT)
        assertEquals(false, waitFor { screen.paymentsViewModel.busyState.value?.takeIf { !it } })
        assertEquals(2, screen.paymentsViewModel.payments.value!!.size)
    }

    /** Pagamenti > Pagamenti effettuati, once the first account's payments are listed. */
    private fun openList(): PaymentsFragment {
        val screen = waitFor { app.openFromMenu("PAGAMENTI", "ELENCOPAGAMENTI") as? PaymentsFragment } as PaymentsFragment
        val list = screen.bottomSheetBinding.paymentsList
        waitFor { list.adapter?.itemCount?.takeIf { it > 0 && screen.paymentsViewModel.busyState.value == false } }
        return screen
    }
}
