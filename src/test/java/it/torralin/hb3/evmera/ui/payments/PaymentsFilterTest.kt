package it.torralin.hb3.evmera.ui.payments

import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.ui.payments.filter.PaymentsFilterFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the program's start: Pagamenti > Pagamenti effettuati, the sheet's filter button opens the filter; an
 * amount from 100 applied lists only the first account's payments of at least 100 EUR (the MAV of 250, not
 * the postal slip of 80,50), as the bank selects them.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentsFilterTest {

    private val app = LoggedInApp()

    @After
    fun stop() = app.stop()

    @Test
    fun anAmountFromFilterListsOnlyTheLargerPayments() {
        app.start()
        val list = waitFor { app.openFromMenu("PAGAMENTI", "ELENCOPAGAMENTI") as? PaymentsFragment } as PaymentsFragment
        waitFor { list.paymentsViewModel.payments.value?.takeIf { it.size == 2 && list.paymentsViewModel.busyState.value == false } }
        list.bottomSheetBinding.filterButton.performClick()

        val filter = waitFor { app.screen() as? PaymentsFilterFragment } as PaymentsFilterFragment
        filter.binding.fromAmount.setText("100")
        filter.binding.applyFilter.performClick()

        val screen = waitFor { app.screen() as? PaymentsFragment } as PaymentsFragment
        val rows = waitFor { screen.paymentsViewModel.payments.value?.takeIf { it.size == 1 && screen.paymentsViewModel.busyState.value == false } } as List<*>
        assertEquals(listOf("-250,00 €"), rows.map { (it as app.payments.list.PaymentItem).amount.toString() })
    }
}
