package it.torralin.hb3.evmera.ui.payments

import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import android.widget.CheckBox
import it.torralin.hb3.evmera.ui.common.multichoice.MultiChoiceFragment
import it.torralin.hb3.evmera.ui.payments.filter.PaymentsFilterFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the program's start: Pagamenti > Pagamenti effettuati, the sheet's filter button opens the filter; an
 * amount from 100 applied lists only the first account's payments of at least 100 EUR (the MAV of 250, not
 * the postal slip of 80,50), as the bank selects them; the postal slips ticked alone in the types' chooser list
 * only the slip.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentsFilterTest {

    private val app = LoggedInApp()

    @After
    fun stop() = app.stop()

    @Test
    fun anAmountFromFilterListsOnlyTheLargerPayments() {
        val filter = openFilter()
        filter.binding.fromAmount.setText("100")
        filter.binding.applyFilter.performClick()
        assertEquals(listOf("-250,00 €"), filteredAmounts())
    }

    @Test
    fun theTypesTickedInTheChooserAreTheOnlyOnesListed() {
        val filter = openFilter()
        filter.binding.paymentTypesLayout.editText!!.performClick()
        val chooser = waitFor { app.screen() as? MultiChoiceFragment } as MultiChoiceFragment
        val rows = chooser.binding.recyclerView
        val slip = waitFor { (0 until rows.childCount).map { rows.getChildAt(it) as CheckBox }.firstOrNull { it.text.toString() == "Bollettino postale" } } as CheckBox
        slip.performClick()
        chooser.binding.confirmButton.performClick()

        val back = waitFor { app.screen() as? PaymentsFilterFragment } as PaymentsFilterFragment
        waitFor { back.binding.paymentTypesChipGroup.childCount.takeIf { it == 1 } }
        back.binding.applyFilter.performClick()
        assertEquals(listOf("-80,50 €"), filteredAmounts())
    }

    /** The filter, opened from the list's filter button once the first account's two payments are listed. */
    private fun openFilter(): PaymentsFilterFragment {
        app.start()
        val list = waitFor { app.openFromMenu("PAGAMENTI", "ELENCOPAGAMENTI") as? PaymentsFragment } as PaymentsFragment
        waitFor { list.paymentsViewModel.payments.value?.takeIf { it.size == 2 && list.paymentsViewModel.busyState.value == false } }
        list.bottomSheetBinding.filterButton.performClick()
        return waitFor { app.screen() as? PaymentsFilterFragment } as PaymentsFilterFragment
    }

    /** The amounts of the list once the filter applied has left one payment. */
    private fun filteredAmounts(): List<String> {
        val screen = waitFor { app.screen() as? PaymentsFragment } as PaymentsFragment
        val rows = waitFor { screen.paymentsViewModel.payments.value?.takeIf { it.size == 1 && screen.paymentsViewModel.busyState.value == false } } as List<*>
        return rows.map { (it as app.payments.list.PaymentItem).amount.toString() }
    }
}
