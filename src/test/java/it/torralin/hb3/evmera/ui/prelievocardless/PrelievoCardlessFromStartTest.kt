package it.torralin.hb3.evmera.ui.prelievocardless

import android.widget.Button
import it.torralin.hb3.domain.models.prelievocardless.CDPrelievoCardless
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.ui.FromStart.balance
import it.torralin.hb3.evmera.ui.FromStart.typePin
import it.torralin.hb3.evmera.ui.FromStart.viewWithText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Date

/**
 * From the program's start: after the login the user opens Conti > Prelievo senza carta from the menu, picks
 * an amount from the account the bank allows, the bank generates the withdrawal; at the ATM the reader gets
 * the ATM's QR code (under Robolectric the camera has no frames: the test hands the view model the code the
 * reader decodes), the bank binds it (an expired code is refused), the confirmation asks for the dispositive
 * PIN and the result shows the withdrawal authorised; the bank has debited the account.
 */
@RunWith(RobolectricTestRunner::class)
class PrelievoCardlessFromStartTest {

    private val app = LoggedInApp()

    @After
    fun stop() = app.stop()

    @Test
    fun withdrawsWithoutTheCardAtAnAtm() {
        app.start()
        val before = balance(app.store, 1001)
        val form = waitFor { app.openFromMenu("CONTI", "PRELIEVOCARDLESS") as? PrelievoCardlessFragment } as PrelievoCardlessFragment
        waitFor { form.viewModel.selectedAccount?.takeIf { it.accountProfileModel.id == 1001L } }
        val amount = waitFor {
            (0 until form.binding.amountList.childCount).map { form.binding.amountList.getChildAt(it) as Button }
                .firstOrNull { it.text.toString() == "100,00 €" }
        } as Button
        amount.performClick()
        form.binding.buttonNext.performClick()

        val reader = waitFor { app.screen() as? PrelievoCardlessCamFragment } as PrelievoCardlessCamFragment
        reader.viewModel.scanCode(atmCode(Date(System.currentTimeMillis() - 60_000)), CDPrelievoCardless.StatoPrelievo.DA_AUTORIZZARE)
        waitFor { reader.viewModel.scanAllowed.takeIf { !it } }
        assertSame(reader, app.screen())
        // the bank's refusal, dismissed as the user does
        val refusal = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } } as android.app.Dialog
        assertTrue(viewWithText(refusal.window!!.decorView, "QR code dello sportello non valido o scaduto") != null)
        refusal.dismiss()
        reader.viewModel.scanCode(atmCode(Date(System.currentTimeMillis() + 600_000)), CDPrelievoCardless.StatoPrelievo.DA_AUTORIZZARE)

        val confirm = waitFor { app.screen() as? PrelievoCardlessConfirmFragment } as PrelievoCardlessConfirmFragment
        confirm.binding.buttonComfirm.performClick()
        typePin("12345")

        val result = waitFor { app.screen() as? PrelievoCardlessResultFragment } as PrelievoCardlessResultFragment
        assertTrue(result.binding.resultView.success)
        assertEquals(before - 100.0, balance(app.store, 1001), 0.001)
    }

    /** Back on the confirmation goes back to the reader. */
    @Test
    fun backOnTheConfirmationLeavesIt() {
        app.start()
        val form = waitFor { app.openFromMenu("CONTI", "PRELIEVOCARDLESS") as? PrelievoCardlessFragment } as PrelievoCardlessFragment
        waitFor { form.viewModel.selectedAccount?.takeIf { it.accountProfileModel.id == 1001L } }
        (waitFor {
            (0 until form.binding.amountList.childCount).map { form.binding.amountList.getChildAt(it) as Button }
                .firstOrNull { it.text.toString() == "100,00 €" }
        } as Button).performClick()
        form.binding.buttonNext.performClick()
        val reader = waitFor { app.screen() as? PrelievoCardlessCamFragment } as PrelievoCardlessCamFragment
        reader.viewModel.scanCode(atmCode(Date(System.currentTimeMillis() + 600_000)), CDPrelievoCardless.StatoPrelievo.DA_AUTORIZZARE)
        waitFor { app.screen() as? PrelievoCardlessConfirmFragment }
        app.main.onBackPressedDispatcher.onBackPressed()
        waitFor { app.screen() as? PrelievoCardlessCamFragment }
    }

    /** The QR code an ATM of the bank (03440) shows: the ATM, the code's expiry, a token. */
    private fun atmCode(expiry: Date) =
        "03440" + "0042" + SimpleDateFormat("yyyyMMddHHmmss").format(expiry) + "A1B2C3D4E5F6A7B8C9D0E1F2A3B4C5D6"
}
