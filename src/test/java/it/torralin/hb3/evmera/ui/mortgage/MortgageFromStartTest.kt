package it.torralin.hb3.evmera.ui.mortgage

import androidx.appcompat.app.AlertDialog
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import installmentlist.InstallmentAdapter
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.idle
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.home.HomeStart
import it.torralin.hb3.evmera.ui.mortgage.details.MortgageDetailsFragment
import it.torralin.hb3.evmera.ui.mortgage.details.MortgageDetailsViewModel
import androidx.lifecycle.ViewModelProvider
import it.torralin.hb3.evmera.views.CDSMultipleDetailActionsListView.ActionsSection
import java.time.LocalDate
import java.time.ZoneId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.bank.financings

/**
 * From the program's start: Conti e carte > Mutui e prestiti lists the user's mortgage and loan as cards; the
 * card in view shows its chart and the installments still to pay of its first progressive, the bank computing
 * the amortisation (all of them with the switch); the loan's second progressive is picked from its list; a
 * card opens its detail, where the alias and the card colour are changed and kept by the bank.
 */
@RunWith(RobolectricTestRunner::class)
class MortgageFromStartTest {

    private val app = LoggedInApp().start()
    private val today = LocalDate.now(ZoneId.systemDefault())

    @After
    fun stop() = app.stop()

    private fun open(): MortgageFragment {
        val list = app.openFromMenu("CONTI", "FINANZIAMENTIINFO") as MortgageFragment
        waitFor { list.viewModel.reports?.takeIf { it.size == 2 } }
        return list
    }

    /** The installments listed, once the list of [progressive] of the contract [id] has [count] rows. */
    private fun rows(list: MortgageFragment, id: Long, progressive: Int, count: Int): RecyclerView {
        val rates = list.bottomSheetBinding.rateList
        waitFor {
            list.takeIf { it.viewModel.selectedDealId == id && it.viewModel.selectedDealIndex == progressive && rates.adapter!!.itemCount == count }
        }
        return rates
    }

    /** Installments of a monthly plan started on [start] for [months] months that fall due from today on. */
    private fun open(start: String, months: Int) = (1..months).count { !LocalDate.parse(start).plusMonths(it.toLong()).isBefore(today) }

    @Test
    fun theMortgagesAndLoansWithTheirInstallments() {
        val list = open()
        assertEquals(listOf(5001L, 5002L), list.viewModel.reports!!.map { it.id })
        val due = open("2020-03-15", 240)
        val rates = rows(list, 5001L, 1, due)
        val first = (rates.adapter as InstallmentAdapter).currentList.first()
        assertEquals("${240 - due + 1}/240", first.count)
        val chart = list.binding.loanChart.binding
        assertTrue(chart.loanChartTargetAmount.text.startsWith("150.000,00"))
        assertTrue(chart.loanChartSpeedometer.targetProgress in 0.01f..0.99f)

        list.bottomSheetBinding.switchView.performClick()
        rows(list, 5001L, 1, 240)
    }

    @Test
    fun aLoansSecondProgressive() {
        val list = open()
        rows(list, 5001L, 1, open("2020-03-15", 240))
        list.cardCarousel.onItemSelected(1)
        rows(list, 5002L, 1, open("2024-06-01", 60))
        assertEquals(View.VISIBLE, list.binding.progressiviLayout.visibility)

        list.binding.progressiviDropDown.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.listView.performItemClick(null, 1, 1)
        val rates = rows(list, 5002L, 2, open("2025-01-10", 36) + 1)
        val overdue = (rates.adapter as InstallmentAdapter).currentList.first()
        assertEquals("In mora", overdue.info)
    }

    @Test
    fun aMortgagesDetailWithItsAliasAndColour() {
        val list = open()
        rows(list, 5001L, 1, open("2020-03-15", 240))
        HomeStart.tap(list.cardCarousel.binding.recyclerCarousel, 0)
        val detail = waitFor { app.screen() as? MortgageDetailsFragment } as MortgageDetailsFragment

        val sections = waitFor { ViewModelProvider(detail)[MortgageDetailsViewModel::class.java].details.value } as List<ActionsSection>
        assertEquals(4, sections.size)
        assertEquals("Mario Rossi", sections[0].items[0].texto)
        val paid = 240 - open("2020-03-15", 240)
        assertEquals(paid.toString(), sections[3].items.first { it.title == "Rate pagate" }.texto)

        val colours = detail.binding.customizeCardList
        waitFor { colours.adapter?.itemCount?.takeIf { it == 8 } }
        HomeStart.tap(colours, 2)
        val mortgage = app.store.user(3440, "10000001")!!.financings.first { it["id"] == 5001L }
        waitFor { mortgage["coloreCardLight"]?.takeIf { it == "#00897B" } }
        // the screen has the saved colour back (a rename sends the colour the screen holds)
        waitFor { detail.getMortgageViewModel().accountStatement?.profiloRapporto?.coloreCardLight?.takeIf { it == "#00897B" } }

        detail.binding.personalizzaContoEditText.setText("Casa")
        detail.binding.personalizzaContoEditText.onEditorAction(EditorInfo.IME_ACTION_DONE)
        idle()
        waitFor { mortgage["alias"]?.takeIf { it == "Casa" } }
        assertEquals("#00897B", mortgage["coloreCardLight"])
    }
}
