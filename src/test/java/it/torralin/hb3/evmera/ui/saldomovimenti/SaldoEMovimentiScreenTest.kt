/*
 * Robolectric tests that drive the balance-and-movements screen of a started, logged-in app. Each
 * test opens the screen from the menu and waits for the movements list to fill. It then acts
 * through row clicks, a menu item, the filter screens or the account carousel, and checks the
 * screen or file that results. After each step that leaves the list and comes back, the list
 * fragment is looked up again through app.screen() instead of reusing the earlier reference.
 */
package it.torralin.hb3.evmera.ui.saldomovimenti

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.saldo.movimenti.MovementsAdapter
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.ui.saldomovimenti.dettaglio.SaldoEMovimentiDetailFragment
import it.torralin.hb3.evmera.ui.saldomovimenti.filtra.movimenti.SaldoEMovimentiFiltraMovimentiFragment
import it.torralin.hb3.evmera.ui.saldomovimenti.filtra.tag.SaldoEMovimentiFiltraTagFragment
import it.torralin.hb3.evmera.ui.saldomovimenti.filtra.tipologia.SaldoEMovimentiFiltraTipologiaFragment
import app.common.core.domain.usecase.transactions.TransactionsUseCase
import it.torralin.hb3.achilleapi.models.TransactionUpdate
import it.torralin.hb3.evmera.di.AppContainer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/**
 * From the start: balance and movements of the first account as the bank lists them, a movement's
 * detail, and the statement of the list exported as PDF.
 */
@RunWith(RobolectricTestRunner::class)
class SaldoEMovimentiScreenTest {

    /**
     * Started when the instance is built. JUnit builds one instance per test method, so each test
     * runs on its own started app.
     */
    private val app = LoggedInApp().start()

    /**
     * Runs after every test, including failed ones, so the next test's app does not share a
     * running one.
     */
    @After
    fun stop() = app.stop()

    /**
     * Returns the adapter only once it holds at least one item, so callers never read a list that
     * is still loading.
     */
    private fun movements(screen: SaldoEMovimentiFragment): MovementsAdapter {
        val list = screen.requireView().findViewById<RecyclerView>(R.id.movements_recycler)!!
        // The outer cast narrows waitFor's result back to the adapter type.
        return waitFor { (list.adapter as MovementsAdapter).takeIf { it.itemCount > 0 } } as MovementsAdapter
    }

    @Test
    fun movementsOfTheAccountAndTheirDetail() {
        // The menu call's result is dropped; the screen is taken from whatever app.screen() shows
        // once it is a SaldoEMovimentiFragment.
        val screen = app.openFromMenu("CONTI", "SALDOMOVIMENTI").let { waitFor { app.screen() as? SaldoEMovimentiFragment } } as SaldoEMovimentiFragment
        val adapter = movements(screen)
        val salary = adapter.items.first { it.movName == "Stipendio dicembre" }
        // Passing the amount text as the message shows the actual value if the prefix does not
        // match.
        assertTrue(salary.amount.toString(), salary.amount.toString().startsWith("2.450,00"))

        val list = screen.requireView().findViewById<RecyclerView>(R.id.movements_recycler)!!
        // The row holder is built and bound by hand at the salary's index, so its click handler
        // runs without that row being laid out on screen.
        val row = adapter.createViewHolder(list, 0)
        adapter.bindViewHolder(row, adapter.items.indexOf(salary))
        row.itemView.performClick()

        val detail = waitFor { app.screen() as? SaldoEMovimentiDetailFragment } as SaldoEMovimentiDetailFragment
        val view = detail.requireView()
        // Waits until the value text is filled, so the asserts below do not read an empty detail.
        waitFor { view.findViewById<TextView>(R.id.movement_value)!!.text.takeIf { it.isNotEmpty() } }
        assertEquals("Stipendio dicembre", view.findViewById<TextView>(R.id.movement_description)!!.text.toString())
        assertEquals("+2.450,00 €", view.findViewById<TextView>(R.id.movement_value)!!.text.toString())
    }

    @Test
    fun statementExportedAsPdf() {
        val screen = app.openFromMenu("CONTI", "SALDOMOVIMENTI").let { waitFor { app.screen() as? SaldoEMovimentiFragment } } as SaldoEMovimentiFragment
        movements(screen)
        // Simulates choosing the download entry of the options menu.
        screen.onOptionsItemSelected(RoboMenuItem(R.id.downloadPDF))
        // The intent the main activity started to show the produced file.
        val shown = waitFor { shadowOf(app.main).nextStartedActivity } as Intent
        assertEquals(Intent.ACTION_VIEW, shown.action)
        assertEquals("application/pdf", shown.type)
        // The file is found under filesDir/userPdfs by the last segment of the intent's URI. Every
        // PDF begins with the four bytes %PDF.
        val bytes = java.io.File(app.main.filesDir, "userPdfs/" + shown.data!!.lastPathSegment).readBytes()
        assertEquals("%PDF", String(bytes, 0, 4))
    }

    @Test
    fun filterByAmountsAndText() {
        val screen = app.openFromMenu("CONTI", "SALDOMOVIMENTI").let { waitFor { app.screen() as? SaldoEMovimentiFragment } } as SaldoEMovimentiFragment
        // The unfiltered count lets the wait below tell when the filtered list has replaced it.
        val all = movements(screen).items.size
        screen.requireView().findViewById<android.view.View>(R.id.filter_movement)!!.performClick()
        val filter = waitFor { app.screen() as? SaldoEMovimentiFiltraMovimentiFragment } as SaldoEMovimentiFiltraMovimentiFragment
        filter.binding.fromAmount.editText!!.setText("50")
        filter.binding.toAmount.editText!!.setText("100")
        filter.binding.applyFilter.performClick()

        val list = waitFor { app.screen() as? SaldoEMovimentiFragment } as SaldoEMovimentiFragment
        // Waits for a shorter list, since the old list can still show right after returning from
        // the filter.
        val filtered = waitFor { movements(list).items.takeIf { it.size < all } } as List<*>
        val amounts = filtered.map { (it as it.torralin.hb3.evmera.views.lastmovement.DealMovement).amount.toString() }
        assertTrue(amounts.toString(), amounts.isNotEmpty() && amounts.all {
            // Each amount text is parsed from Italian form. For example, "-1.075,50 €" becomes
            // "-1.075,50", then "-107550", then "-1075.50", which gives -1075.5. The value must
            // fall in 50..100 or in -100..-50, so debits and credits both count.
            it.substringBefore(" ").replace(".", "").replace(",", ".").toDouble() in -100.0..-50.0 ||
                it.substringBefore(" ").replace(".", "").replace(",", ".").toDouble() in 50.0..100.0
        })

        // A minimum over the maximum is refused and the list stays.
        list.requireView().findViewById<android.view.View>(R.id.filter_movement)!!.performClick()
        val again = waitFor { app.screen() as? SaldoEMovimentiFiltraMovimentiFragment } as SaldoEMovimentiFiltraMovimentiFragment
        // Only the minimum is typed here; the test expects the form to refuse it while the maximum
        // from the earlier filter still applies.
        again.binding.fromAmount.editText!!.setText("200")
        again.binding.applyFilter.performClick()
        // Drains pending work, so any navigation the click caused has already happened before the
        // screen is checked.
        LoggedInApp.idle()
        assertTrue(app.screen() is SaldoEMovimentiFiltraMovimentiFragment)
    }

    @Test
    fun filterByType() {
        val screen = app.openFromMenu("CONTI", "SALDOMOVIMENTI").let { waitFor { app.screen() as? SaldoEMovimentiFragment } } as SaldoEMovimentiFragment
        movements(screen)
        screen.requireView().findViewById<android.view.View>(R.id.filter_movement)!!.performClick()
        val filter = waitFor { app.screen() as? SaldoEMovimentiFiltraMovimentiFragment } as SaldoEMovimentiFiltraMovimentiFragment
        filter.binding.filterTypes.performClick()
        val types = waitFor { app.screen() as? SaldoEMovimentiFiltraTipologiaFragment } as SaldoEMovimentiFiltraTipologiaFragment
        val boxes = types.binding.groupsContainer
        // The type checkboxes are added once the groups load; until then the container is empty.
        waitFor { boxes.childCount.takeIf { it > 0 } }
        (0 until boxes.childCount).map { boxes.getChildAt(it) as android.widget.CheckBox }
            .first { it.text.toString() == "Carte" }.isChecked = true
        types.binding.confirmGroups.performClick()
        val form = waitFor { app.screen() as? SaldoEMovimentiFiltraMovimentiFragment } as SaldoEMovimentiFiltraMovimentiFragment
        form.binding.applyFilter.performClick()

        val list = waitFor { app.screen() as? SaldoEMovimentiFragment } as SaldoEMovimentiFragment
        // The wait ends only when the list is exactly the one card movement, so a list from before
        // the filter cannot pass.
        val names = waitFor { movements(list).items.map { it.movName }.takeIf { it == listOf("Pagamento POS supermercato") } }
        assertEquals(listOf("Pagamento POS supermercato"), names)
    }

    @Test
    fun filterByTag() {
        runBlocking {
            // Tags one movement with "spesa" through the use case before the screen opens, so the
            // tag filter has that one tag to offer.
            AppContainer.from(app.main).get(TransactionsUseCase::class.java)(
                TransactionUpdate(nativeId = "1011202643000000003000001234567", setTags = true, tags = listOf("spesa")))
        }
        val screen = app.openFromMenu("CONTI", "SALDOMOVIMENTI").let { waitFor { app.screen() as? SaldoEMovimentiFragment } } as SaldoEMovimentiFragment
        movements(screen)
        screen.requireView().findViewById<android.view.View>(R.id.filter_movement)!!.performClick()
        val filter = waitFor { app.screen() as? SaldoEMovimentiFiltraMovimentiFragment } as SaldoEMovimentiFiltraMovimentiFragment
        filter.binding.filterTags.performClick()
        val tags = waitFor { app.screen() as? SaldoEMovimentiFiltraTagFragment } as SaldoEMovimentiFiltraTagFragment
        // Waits until the tag list holds only "spesa", so position 0 below is that tag.
        waitFor { tags.tagAdapter.currentList.takeIf { it == listOf("spesa") } }
        val row = tags.tagAdapter.createViewHolder(tags.binding.saldoEMovimentiResultsRecyclerView, 0)
        tags.tagAdapter.bindViewHolder(row, 0)
        // Ticks the tag's checkbox in the hand-bound row.
        row.box.performClick()
        tags.binding.buttonConfirm.performClick()
        val form = waitFor { app.screen() as? SaldoEMovimentiFiltraMovimentiFragment } as SaldoEMovimentiFiltraMovimentiFragment
        form.binding.applyFilter.performClick()

        val list = waitFor { app.screen() as? SaldoEMovimentiFragment } as SaldoEMovimentiFragment
        val names = waitFor { movements(list).items.map { it.movName }.takeIf { it == listOf("Pagamento POS supermercato") } }
        assertEquals(listOf("Pagamento POS supermercato"), names)
    }

    @Test
    fun anotherAccountOfTheCarouselShowsItsMovements() {
        val screen = app.openFromMenu("CONTI", "SALDOMOVIMENTI").let { waitFor { app.screen() as? SaldoEMovimentiFragment } } as SaldoEMovimentiFragment
        movements(screen)
        // Calls the carousel callback directly, as if the account at position 1 with id 1002 had
        // snapped into view.
        screen.onCardSnapped(1, 1002L, it.torralin.hb3.evmera.views.cardcarousel.CardType.ACCOUNT)
        // Waits until the other account's withdrawal shows, then checks that the first account's
        // salary has left the list.
        val names = waitFor { movements(screen).items.map { it.movName }.takeIf { "Prelievo bancomat" in it } } as List<*>
        assertTrue(names.toString(), "Stipendio dicembre" !in names)
    }
}
