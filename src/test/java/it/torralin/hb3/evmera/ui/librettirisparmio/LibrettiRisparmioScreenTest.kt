/*
 * Drives the savings-book screens through Robolectric from a logged-in app opened on the menu. The
 * book card is read from the view model's accounts and the movements from the rows of the bottom
 * sheet's list. A tap on a row opens its detail. The filter screen sends a text back to the list,
 * which is then awaited again before it is read.
 */
package it.torralin.hb3.evmera.ui.librettirisparmio

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.librettirisparmio.dettaglio.LibrettoRisparmioMovementDetailFragment
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the start: the menu's savings books show the user's book as a card with its balance, and its
 * movements of the default period (the last three months), newest first, and a movement's detail.
 */
@RunWith(RobolectricTestRunner::class)
class LibrettiRisparmioScreenTest {

    /**
     * Started per test instance, so each test begins on the same store data.
     */
    private val app = LoggedInApp().start()

    /**
     * Stops the app after each test.
     */
    @After
    fun stop() = app.stop()

    @Test
    fun booksAndTheirMovements() {
        // The screen returned here is not used; it is awaited just below.
        app.openFromMenu("CONTI", "RISPARMIO")
        val screen = waitFor { app.screen() as? LibrettiRisparmioFragment } as LibrettiRisparmioFragment
        // Waits until the accounts' LiveData holds at least one card.
        val cards = waitFor { screen.viewModel.accounts.value?.takeIf { it.isNotEmpty() } } as List<*>
        // single() fails unless there is exactly one book.
        val book = cards.single() as Account
        assertEquals(1004L, book.id)
        assertEquals("Libretto di risparmio", book.name)
        // Only the start of the balance text is pinned, so the currency mark can vary; the full
        // text is the failure message.
        assertTrue(book.balance.toString(), book.balance.toString().startsWith("8.000,00"))

        val sheet = screen.bottomSheetBinding
        // The rows show up only after the movements have loaded.
        waitFor { sheet.movementsList.childCount.takeIf { it > 0 } }
        // Each row's text is read from its android.R.id.text1 view.
        val rows = (0 until sheet.movementsList.childCount).map { row ->
            sheet.movementsList.getChildAt(row).findViewById<TextView>(android.R.id.text1)!!.text.toString()
        }
        assertEquals(2, rows.size)
        // Newest first: the giroconto credit comes before the cash withdrawal.
        assertTrue(rows.toString(), rows[0].endsWith("Accredito giroconto") && rows[1].endsWith("Prelievo contanti"))
        // The placeholder stays hidden while there are movements to show.
        assertEquals(View.GONE, sheet.placeholderTitle.visibility)

        // The second row, the withdrawal, opens its detail.
        sheet.movementsList.getChildAt(1).performClick()
        val detail = waitFor { app.screen() as? LibrettoRisparmioMovementDetailFragment } as LibrettoRisparmioMovementDetailFragment
        val view = detail.requireView()
        assertEquals("Prelievo contanti", view.findViewById<TextView>(R.id.movement_description)!!.text.toString())
        // Only the amount's figures are checked, not its sign or currency.
        assertTrue(view.findViewById<TextView>(R.id.movement_value)!!.text.toString().contains("500,00"))
    }

    /** The movements' filter: a text typed and applied leaves only the movements that contain it. */
    @Test
    fun filterTheMovementsByText() {
        app.openFromMenu("CONTI", "RISPARMIO")
        val screen = waitFor { app.screen() as? LibrettiRisparmioFragment } as LibrettiRisparmioFragment
        // Both rows are awaited so the filter starts from the loaded list.
        waitFor { screen.bottomSheetBinding.movementsList.childCount.takeIf { it == 2 } }
        screen.bottomSheetBinding.filerMovement.performClick()

        val filter = waitFor { app.screen() as? LibrettiRisparmioFilterFragment } as LibrettiRisparmioFilterFragment
        // The default period's start date is filled in before the text is typed.
        waitFor { filter.binding.fromDateFilter.editText!!.text.toString().takeIf { it.isNotEmpty() } }
        // The lowercase "prelievo" still matches "Prelievo contanti" in the assertion below.
        filter.binding.descriptionFilter.editText!!.setText("prelievo")
        filter.binding.applyFilter.performClick()

        // Waits until the list screen is back and has a view before reading its sheet.
        val list = waitFor { (app.screen() as? LibrettiRisparmioFragment)?.takeIf { it.view != null } } as LibrettiRisparmioFragment
        // Waits until the filter has left only the withdrawal.
        waitFor { list.bottomSheetBinding.movementsList.takeIf { it.childCount == 1 } }
        val row = list.bottomSheetBinding.movementsList.getChildAt(0).findViewById<TextView>(android.R.id.text1)!!.text.toString()
        assertTrue(row, row.endsWith("Prelievo contanti"))
        // The filter icon is highlighted while a filter other than the default one is applied.
        assertEquals(list.requireContext().getColor(R.color.bgSetFilterIcon),
            (list.bottomSheetBinding.filerMovement.background as? ColorDrawable)?.color)
    }
}
