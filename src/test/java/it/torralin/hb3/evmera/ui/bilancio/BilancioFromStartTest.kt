/*
 * Drives the budget screen end to end under Robolectric: each test gets a freshly started
 * logged-in app, reaches the budget through the menu and filters it to November–December 2026
 * through the filter screen's dialogs. It then reads the totals, charts and category rows, or
 * opens a category and a movement. The shared path is budget(): it waits for the first report,
 * opens the filter, optionally picks an account, sets the period, applies it and waits for the new
 * period label. fields() finds a dialog's text inputs and rows() reads the category list's name
 * and total pairs.
 */
package it.torralin.hb3.evmera.ui.bilancio

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import app.bilancio.base.outcome.CategoryAdapter
import app.transaction.items.TransactionsAdapter
import com.google.android.material.textfield.TextInputEditText
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.ui.bilancio.category.BilancioCategoryFragment
import it.torralin.hb3.evmera.ui.bilancio.filter.BilancioFilterFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * From the start: Conti e carte > Bilancio shows the incomes and outcomes of the user's current accounts by
 * category; the filter's period and account change the figures (the bank sums the movements of bank-data.json
 * booked in them); a category opens its movements, and a movement's details.
 */
@RunWith(RobolectricTestRunner::class)
class BilancioFromStartTest {

    /**
     * Started in the field initialiser, so each test instance gets its own running app; stop()
     * below ends it after every test.
     */
    private val app = LoggedInApp().start()

    @After
    fun stop() = app.stop()

    /** The budget from the menu, filtered to November and December 2026 (optionally one account). */
    private fun budget(account: String? = null): BilancioFragment {
        app.openFromMenu("CONTI", "BILANCIO")
        val screen = waitFor { app.screen() as? BilancioFragment } as BilancioFragment
        // Waits for a non-empty report before tapping the filter button.
        waitFor { screen.viewModel.serviceReport?.takeIf { it.isNotEmpty() } }
        screen.binding.bilancioFilterButton.performClick()
        val filter = waitFor { (app.screen() as? BilancioFilterFragment)?.takeIf { it.view != null } } as BilancioFilterFragment
        if (account != null) {
            filter.binding.relationshipDropDown.performClick()
            val dialog = waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } } as AlertDialog
            // Picks the first list entry whose label ends with the account's name; first() throws
            // if none matches, which fails the test.
            val position = (0 until dialog.listView.adapter.count).first { dialog.listView.adapter.getItem(it).toString().endsWith(account) }
            dialog.listView.performItemClick(null, position, position.toLong())
            LoggedInApp.idle()
            assertTrue(filter.binding.relationshipDropDown.text.toString().endsWith(account))
        }
        filter.binding.periodValue.performClick()
        val period = waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing && it !== ShadowDialog.getShownDialogs().firstOrNull { d -> d !is AlertDialog } } } as AlertDialog
        // Destructures the first two inputs found in depth-first order, taken as the period's
        // start and end.
        val (from, to) = fields(period.window!!.decorView)
        from.setText("01/11/2026")
        to.setText("31/12/2026")
        period.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        LoggedInApp.idle()
        // The filter shows the chosen period as "from - to" once the dialog's positive button is
        // handled.
        assertEquals("01/11/2026 - 31/12/2026", filter.binding.periodValue.text.toString())
        filter.binding.applyFilter.performClick()
        val shown = waitFor { (app.screen() as? BilancioFragment)?.takeIf { it.view != null } } as BilancioFragment
        // Waiting for the new period label means the figures read afterwards belong to the
        // filtered period, not the earlier default.
        waitFor { shown.binding.bilancioPeriod.text.toString().takeIf { it == "01/11/2026 - 31/12/2026" } }
        return shown
    }

    /**
     * Walks the view tree depth-first; a leaf that is not a TextInputEditText adds nothing, so a
     * tree with no inputs yields an empty list.
     */
    private fun fields(view: View): List<TextInputEditText> = when (view) {
        is TextInputEditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { fields(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Retries until the category adapter has items, then maps each item to its name and total as
     * strings; a different adapter type fails the cast.
     */
    private fun rows(screen: BilancioFragment): List<Pair<String, String>> =
        (waitFor { (screen.binding.bilancioCategoryList.adapter as CategoryAdapter).items.takeIf { it.isNotEmpty() } } as List<*>)
            .map { it as app.bilancio.base.outcome.CategoryItem }.map { it.name.toString() to it.total.toString() }

    @Test
    fun budgetByCategoryOfAPeriod() {
        val screen = budget()
        // The histogram of the period's two months shows once the budget of the period is loaded.
        val bars = waitFor { screen.binding.bilancioBarChart.data?.takeIf { it.getDataSetByIndex(0).values.size == 2 } }
            as com.github.mikephil.charting.data.BarData
        // Data set 0 holds the monthly outcomes: November 96,40 + 100,00 + 82,15 = 278,55,
        // December 750,00 of rent.
        assertEquals(listOf(278.55f, 750f), bars.getDataSetByIndex(0).values.map { it.y })
        // Data set 1 holds the monthly incomes; 2950 + 2450 = 5400 matches the incomes text
        // checked next.
        assertEquals(listOf(2950f, 2450f), bars.getDataSetByIndex(1).values.map { it.y })
        assertTrue(screen.binding.bilancioIncomes.text.toString(), screen.binding.bilancioIncomes.text.contains("5.400,00"))
        // 278,55 + 750,00 = 1.028,55, which is also the sum of the three category totals below.
        assertTrue(screen.binding.bilancioOutcomes.text.toString(), screen.binding.bilancioOutcomes.text.contains("1.028,55"))
        // Outcomes by category: rent and utilities (Casa), the cash withdrawal, the supermarket; largest first.
        assertEquals(listOf("Casa" to "846,40", "Contanti" to "100,00", "Alimentari" to "82,15"), rows(screen))
        // The pie's slices follow the same order as the category rows.
        val pie = screen.binding.bilancioPieChart.data.dataSet.values.map { it.value }
        assertEquals(listOf(846.4f, 100f, 82.15f), pie)
        screen.binding.bilancioHistogramButton.performClick()
        assertEquals(View.VISIBLE, screen.binding.bilancioBarChart.visibility)
        assertEquals(View.GONE, screen.binding.bilancioPieChart.visibility)
    }

    @Test
    fun theAccountOfTheFilterNarrowsTheFigures() {
        val screen = budget("Conto risparmio")
        // Filtered incomes must show 500,00 and no longer the 5.400 of all accounts, so stale
        // unfiltered text keeps the wait going.
        waitFor { screen.binding.bilancioIncomes.text.toString().takeIf { it.contains("500,00") && !it.contains("5.400") } }
        assertTrue(screen.binding.bilancioAccount.text.toString().endsWith("Conto risparmio"))
        assertTrue(screen.viewModel.filterApplied)
        assertTrue(screen.binding.bilancioOutcomes.text.toString(), screen.binding.bilancioOutcomes.text.contains("100,00"))
        // Retried because the category list may still hold the unfiltered rows for a moment.
        waitFor { rows(screen).takeIf { it == listOf("Contanti" to "100,00") } }
    }

    @Test
    fun aCategoryOpensItsMovements() {
        val screen = budget()
        val casa = rows(screen).indexOfFirst { it.first == "Casa" }
        (waitFor { screen.binding.bilancioCategoryList.findViewHolderForAdapterPosition(casa) }
            as androidx.recyclerview.widget.RecyclerView.ViewHolder).itemView.performClick()
        val category = waitFor { (app.screen() as? BilancioCategoryFragment)?.takeIf { it.view != null } } as BilancioCategoryFragment
        assertEquals("Casa", category.binding.categoryTitle.text.toString())
        // Casa is 750,00 of rent plus 96,40 of utilities.
        assertTrue(category.binding.categoryTotal.text.toString(), category.binding.categoryTotal.text.contains("846,40"))
        assertEquals("82,30% sul totale di 1.028,55 EUR", category.binding.categoryDesc.text.toString())
        val list = category.bottomSheetBinding.transactionList
        val items = waitFor { (list.adapter as TransactionsAdapter).items.takeIf { it.isNotEmpty() } } as List<*>
        val movements = items.map { (it as TransactionsAdapter.TransactionsListItem.TransactionItemRecyclerItem).transactionItem }
        // Newest first: the rent of 5 December, the utilities of 3 November.
        assertEquals(listOf("05/12/2026", "03/11/2026"), movements.map { it.accountingDate })
        assertEquals(listOf("Bonifico", "Addebito utenze"), movements.map { it.title })
        assertEquals(listOf("-750,00 €", "-96,40 €"), movements.map { it.total.toString() })

        (list.adapter as TransactionsAdapter).itemClickListener!!.invoke(movements[0])
        val detail = waitFor { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.takeIf { it.isShowing } } as AlertDialog
        val texts = fields(detail.window!!.decorView)
        // The detail dialog contains no text inputs, so it only shows the movement.
        assertTrue(texts.isEmpty())
        // Lets pending main-looper work run before the dialog's message text is read.
        LoggedInApp.idle()
        val message = detail.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()
        assertTrue(message, message.contains("750,00"))
    }
}
