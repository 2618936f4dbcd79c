package it.torralin.hb3.evmera.ui.payments

import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the program's start: after the login the user opens Pagamenti > Pagamenti effettuati from the menu;
 * the first account's payments of the default period (the last 90 days, as the bank's parameters give it)
 * are listed in the sheet, latest first, with their signed amounts; an older payment and another
 * account's are not.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentsFromStartTest {

    private val app = LoggedInApp()

    @After
    fun stop() = app.stop()

    @Test
    fun listsTheAccountsPaymentsOfTheDefaultPeriod() {
        app.start()
        val screen = waitFor { app.openFromMenu("PAGAMENTI", "ELENCOPAGAMENTI") as? PaymentsFragment } as PaymentsFragment
        val list = screen.bottomSheetBinding.paymentsList
        waitFor { list.adapter?.itemCount?.takeIf { it > 0 && screen.paymentsViewModel.busyState.value == false } }
        val rows = screen.paymentsViewModel.payments.value!!
        assertEquals(listOf("mav", "bollettinoPostale"), rows.map { it.accessoryLabel.toString().removePrefix("paymentType.").removeSuffix(".label") })
        assertEquals(listOf("-250,00 €", "-80,50 €"), rows.map { it.amount.toString() })
        assertEquals(2, list.adapter!!.itemCount)
    }
}
