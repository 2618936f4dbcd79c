/*
 * Drives the card movements' filter through the real screens under Robolectric: each test logs in,
 * opens the cards list from the menu and goes to the filter screen. In the first test, the local
 * filter helper makes the round trip from the list to the filter screen and back. After each
 * filter step, the listed helper reads the resulting movement titles from the list's view model.
 * The second test stays on the filter screen and checks only the validation that runs when the
 * amount field loses focus.
 */
package it.torralin.hb3.evmera.ui.card

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.ui.card.details.AccountCardsFragment
import it.torralin.hb3.evmera.ui.card.details.filter.TransactionsFilterFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * From the program's start (user 10000002, card account 2003 with a top-up of 250,00 on 25/11 and a payment of
 * 40,00 on 28/11): Conti e carte > Carte, the movements' filter: from 100,00 only the top-up is listed; cleared,
 * from the day 26/11 picked on the period's calendar only the payment. A valid minimum amount shows no error
 * when the field is left.
 */
@RunWith(RobolectricTestRunner::class)
class CardMovementsFilterFromStartTest {

    /**
     * JUnit creates a new instance for each test, so each test gets its own logged-in app, and the
     * After method stops it.
     */
    private val app = LoggedInApp().start("10000002", "Brianza2026")

    @After
    fun stop() = app.stop()

    @Test
    fun filterTheCardsMovementsByAmountAndPeriod() {
        val cards = app.openFromMenu("CONTI", "CARTE") as AccountCardsFragment
        // The block gives null until the titles equal the given ones exactly and in order, so
        // waitFor is relied on to wait until the list has settled to that result.
        fun listed(vararg titles: String) =
            waitFor { cards.viewModel.transactionItems.value?.map { it.title }?.takeIf { it == titles.toList() } }
        // Unfiltered, both movements are shown, with the later payment listed before the earlier
        // top-up.
        listed("Abbonamento trasporti", "Ricarica carta")

        // The filter screen is only looked up after the button click and a wait, because the
        // navigation completes asynchronously.
        fun filter(fill: (TransactionsFilterFragment) -> Unit) {
            cards.requireView().rootView.findViewById<View>(R.id.filterButton)!!.performClick()
            val screen = waitFor { app.screen() as? TransactionsFilterFragment } as TransactionsFilterFragment
            // Runs the main looper's pending tasks so the filter screen's views are bound before
            // fill types into them.
            shadowOf(Looper.getMainLooper()).idle()
            fill(screen)
            screen.requireView().findViewById<View>(R.id.applyFilter)!!.performClick()
            // Advances the main looper's clock by 300 ms, so tasks posted with a delay up to that
            // run before the list screen is awaited.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            waitFor { app.screen() as? AccountCardsFragment }
        }

        // With a minimum of 100,00, the 250,00 top-up passes and the 40,00 payment does not, so
        // only the top-up remains.
        filter { it.requireView().findViewById<EditText>(R.id.fromAmount)!!.setText("100,00") }
        listed("Ricarica carta")

        // The form is cleared first so that the amount bound from the previous step does not also
        // apply. The day picked falls after the top-up, leaving only the payment.
        filter { screen ->
            screen.requireView().findViewById<View>(R.id.clearFilter)!!.performClick()
            screen.requireView().findViewById<View>(R.id.fromDate)!!.performClick()
            val calendar = waitFor { ShadowDialog.getLatestDialog() as? DatePickerDialog } as DatePickerDialog
            // DatePickerDialog counts months from zero, so the text awaited two lines below shows
            // a month number one higher than the value passed here.
            calendar.updateDate(2026, 10, 26)
            calendar.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            waitFor { screen.requireView().findViewById<EditText>(R.id.fromDate)!!.text.toString().takeIf { it == "26/11/2026" } }
        }
        listed("Abbonamento trasporti")
        // The first value of the pair holds the applied filter, and its amount bound is gone after
        // the clear.
        assertEquals(null, cards.viewModel.transactionsFilterPair.first.fromAmount)
    }

    @Test
    fun aValidMinimumAmountShowsNoErrorWhenLeft() {
        val cards = app.openFromMenu("CONTI", "CARTE") as AccountCardsFragment
        // Waits for the movements to load before the filter button is used.
        waitFor { cards.viewModel.transactionItems.value?.takeIf { it.isNotEmpty() } }
        cards.requireView().rootView.findViewById<View>(R.id.filterButton)!!.performClick()
        val screen = waitFor { app.screen() as? TransactionsFilterFragment } as TransactionsFilterFragment
        val from = screen.requireView().findViewById<EditText>(R.id.fromAmount)!!
        from.requestFocus()
        from.setText("100,00")
        // Moving the focus to the other amount field makes the first field lose focus, which is
        // when its validation runs.
        screen.requireView().findViewById<EditText>(R.id.toAmount)!!.requestFocus()
        assertEquals(null, from.error)
    }
}
