package it.torralin.hb3.evmera.ui.ricaricacellulare

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.core.shared.domain.models.Sharing
import app.phone.recharge.v1.PhoneRecharge
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.ui.FromStart.balance
import it.torralin.hb3.evmera.ui.FromStart.typePin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the program's start: after the login the user opens Pagamenti > Ricarica cellulare from the menu,
 * types a mobile number, picks the operator and one of its amounts (the bank's list), the bank checks and
 * prices it, the summary's confirmation asks for the dispositive PIN and the result shows it done; the bank
 * has debited the account by the amount and its fee.
 */
@RunWith(RobolectricTestRunner::class)
class RicaricaCellulareFromStartTest {

    private val app = LoggedInApp()

    @After
    fun stop() = app.stop()

    @Test
    fun topsUpAMobileAndDebitsTheAccount() {
        app.start()
        val before = balance(app.store, 1001)
        val form = waitFor { app.openFromMenu("PAGAMENTI", "RICARICACELLULARE") as? RicaricaCellulareFragment } as RicaricaCellulareFragment
        waitFor { form.viewModel.selectedAccountId?.takeIf { it == 1001L } }
        form.binding.phoneNumberInput.editText!!.setText("333 1234567")
        button(form.binding.operatorList, "TIM").performClick()
        button(form.binding.amountList, "25,00 €").performClick()
        waitFor { form.binding.buttonNext.takeIf { it.isEnabled } }.let { (it as View).performClick() }

        val summary = waitFor { app.screen() as? RicaricaCellulareSummaryFragment } as RicaricaCellulareSummaryFragment
        assertEquals(26.0, summary.viewModel.uiRicarica.importoTotale!!, 0.001)
        summary.binding.confirmButton.performClick()
        typePin("12345")

        val result = waitFor { app.screen() as? RicaricaCellulareResultFragment } as RicaricaCellulareResultFragment
        assertTrue(result.binding.ricaricaEsitoResult.success)
        assertEquals("3331234567", result.viewModel.uiRicarica.numeroCellulare)
        assertEquals(before - 26.0, balance(app.store, 1001), 0.001)
    }

    @Test
    fun theMaskedConstructorKeepsTheSharingList() {
        // Mask 1: only rechargeId takes its default; the sharing list (bit 2048 clear) is kept as given.
        val sharing = listOf(Sharing("EMAIL", "mario.rossi@example.com"))
        val recharge = PhoneRecharge(7L, null, null, null, null, null, null, 25.0, null, null, null, sharing,
            null, null, "3331234567", null, null, null, null, null, null, null, null, null, null, null, 1)
        assertEquals(sharing, recharge.sharing)
        assertEquals("3331234567", recharge.mobileNumber)
    }

    /** The enabled button showing [label] among [list]'s, once there. */
    private fun button(list: ViewGroup, label: String): Button = waitFor {
        (0 until list.childCount).map { list.getChildAt(it) as Button }.firstOrNull { it.text.toString() == label && it.isEnabled }
    } as Button
}
