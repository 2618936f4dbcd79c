package it.torralin.hb3.evmera.ui.cytenix

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.ui.fragment.util.SnackbarMessage
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.ui.FromStart.balance
import it.torralin.hb3.evmera.ui.FromStart.clickAction
import it.torralin.hb3.evmera.ui.FromStart.typePin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the program's start: after the login the user opens Pagamenti > Pagamento con link from the menu,
 * names the payee, the mobile number the link goes to, the amount and the reason; the bank checks it, the
 * summary's confirmation asks for the dispositive PIN and the result shows it sent; the bank has debited the
 * account, and the result's "invia link" sends the link again.
 */
@RunWith(RobolectricTestRunner::class)
class CytenixFromStartTest {

    private val app = LoggedInApp()

    @After
    fun stop() = app.stop()

    @Test
    fun sendsAPaymentLinkAndSendsItAgain() {
        app.start()
        val before = balance(app.store, 1001)
        val form = waitFor { app.openFromMenu("PAGAMENTI", "CYTENIX") as? CytenixFragment } as CytenixFragment
        waitFor { form.viewModel.currentCytenix.accountDebit.takeIf { it == 1001L && form.availability != null } }
        form.binding.cytenixBeneficiario.editText!!.setText("Luca Bianchi")
        form.binding.cytenixContattoBeneficiario.editText!!.setText("333 1234567")
        form.binding.cytenixImporto.editText!!.setText("50")
        form.binding.cytenixCausale.editText!!.setText("Cena di sabato")
        waitFor { form.binding.cytenixAvanti.takeIf { it.isEnabled } }.let { (it as View).performClick() }

        val summary = waitFor { app.screen() as? CytenixRiepilogoFragment } as CytenixRiepilogoFragment
        assertEquals("+393331234567", summary.viewModel.currentCytenix.beneficiaryContact)
        summary.binding.cytenixRiepilogoAvanti.performClick()
        typePin("12345")

        val result = waitFor { app.screen() as? CytenixEsitoFragment } as CytenixEsitoFragment
        assertTrue(result.binding.cytenixEsitoResult.success)
        assertEquals(before - 50.0, balance(app.store, 1001), 0.001)

        val messages = mutableListOf<SnackbarMessage?>()
        ViewModelProvider(result.requireActivity())[MainViewModel::class.java].snackbar.observeForever { messages.add(it) }
        clickAction(result.binding.cytenixEsitoActions, "cytenix.risultato.invia_link.label")
        waitFor { messages.firstOrNull { it?.messageText.toString() == "cytenix.risultato.link_inviato.label" } }
    }
}
