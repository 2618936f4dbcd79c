/*
 * Changes the category and the tags of one card payment from its detail screen. Each test opens
 * the balance and movements list, binds a row to the chosen movement by hand and clicks it to
 * reach the detail, then opens the category or tag screen from there. Choices are confirmed and
 * the test waits for the detail's view model to hold the new value. Both tests use the same
 * movement but check separate fields.
 */
package it.torralin.hb3.evmera.ui.saldomovimenti

import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.saldo.movimenti.MovementsAdapter
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.ui.saldomovimenti.dettaglio.SaldoEMovimentiDetailFragment
import it.torralin.hb3.evmera.ui.saldomovimenti.filtra.categoria.SaldoEMovimentiFiltraCategoriaFragment
import it.torralin.hb3.evmera.ui.saldomovimenti.filtra.categoria.UiCategory
import it.torralin.hb3.evmera.ui.saldomovimenti.filtra.tag.SaldoEMovimentiFiltraTagFragment
import com.google.android.material.chip.Chip
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the start: a movement's detail opens its category screen (the spending categories, the
 * movement's own checked); another sub-category confirmed is kept by the bank. Its tag screen adds
 * tags and drops one; the bank keeps the movement's tags confirmed.
 */
@RunWith(RobolectricTestRunner::class)
class MovementCategoryTest {

    /**
     * The app is started in the field's initializer, so each test instance begins logged in; it is
     * stopped after each test.
     */
    private val app = LoggedInApp().start()

    @After
    fun stop() = app.stop()

    @Test
    fun categoryOfAMovementChanged() {
        // The fragment returned by openFromMenu is not used; the list screen is waited for as the
        // current screen.
        val screen = app.openFromMenu("CONTI", "SALDOMOVIMENTI").let { waitFor { app.screen() as? SaldoEMovimentiFragment } } as SaldoEMovimentiFragment
        val list = screen.requireView().findViewById<RecyclerView>(R.id.movements_recycler)!!
        val adapter = waitFor { (list.adapter as MovementsAdapter).takeIf { it.itemCount > 0 } } as MovementsAdapter
        // A view holder is created and bound to the movement's index instead of scrolling the
        // list, and the click on its view opens that movement's detail.
        val row = adapter.createViewHolder(list, 0)
        adapter.bindViewHolder(row, adapter.items.indexOfFirst { it.movName == "Pagamento POS supermercato" })
        row.itemView.performClick()
        val detail = waitFor { app.screen() as? SaldoEMovimentiDetailFragment } as SaldoEMovimentiDetailFragment
        // The detail's category is waited for before the category screen is opened.
        waitFor { detail.viewModel.selectedCategory.value }
        detail.binding.category.editText!!.performClick()

        val categories = waitFor { app.screen() as? SaldoEMovimentiFiltraCategoriaFragment } as SaldoEMovimentiFiltraCategoriaFragment
        @Suppress("UNCHECKED_CAST")
        val shown = waitFor { categories.categoryAdapter.currentList.takeIf { it.isNotEmpty() } } as List<UiCategory>
        // A payment: no income category, and no transfer between own accounts.
        assertFalse(shown.map { it.label }.toString(), shown.any { it.label == "Entrate" || it.label == "Trasferimenti" })
        // single() requires exactly one selected sub-category over all categories, and it must be
        // "301"; none or more than one fails.
        assertEquals("301", shown.flatMap { it.subcategories.orEmpty() }.single { it.isSelected }.value)

        val recycler = categories.binding.recyclerCategory
        // A holder bound to the "Tempo libero" category gives access to its radio buttons, one of
        // which is clicked.
        val holder = categories.categoryAdapter.createViewHolder(recycler, 0)
        categories.categoryAdapter.bindViewHolder(holder, shown.indexOfFirst { it.label == "Tempo libero" })
        (0 until holder.row.childCount).map { holder.row.getChildAt(it) }
            .first { it is RadioButton && it.text == "Ristoranti e bar" }.performClick()
        categories.binding.buttonConfirm.performClick()

        val back = waitFor { app.screen() as? SaldoEMovimentiDetailFragment } as SaldoEMovimentiDetailFragment
        // The value is polled until it reads "401", so the assertion only fails by timeout or by a
        // different value.
        assertEquals("401", waitFor { back.viewModel.selectedCategory.value?.takeIf { it == "401" } })
    }

    @Test
    fun tagsOfAMovementAddedAndRemoved() {
        val screen = app.openFromMenu("CONTI", "SALDOMOVIMENTI").let { waitFor { app.screen() as? SaldoEMovimentiFragment } } as SaldoEMovimentiFragment
        val list = screen.requireView().findViewById<RecyclerView>(R.id.movements_recycler)!!
        val adapter = waitFor { (list.adapter as MovementsAdapter).takeIf { it.itemCount > 0 } } as MovementsAdapter
        val row = adapter.createViewHolder(list, 0)
        adapter.bindViewHolder(row, adapter.items.indexOfFirst { it.movName == "Pagamento POS supermercato" })
        row.itemView.performClick()
        val detail = waitFor { app.screen() as? SaldoEMovimentiDetailFragment } as SaldoEMovimentiDetailFragment
        // The detail must have finished loading before the tag screen is opened.
        waitFor { detail.viewModel.selectedCategory.value }
        detail.binding.tag.editText!!.performClick()

        // Adding tags waits for the list of available tags to be loaded.
        val tags = waitFor { (app.screen() as? SaldoEMovimentiFiltraTagFragment)?.takeIf { it.viewModel.availableTags.value != null } } as SaldoEMovimentiFiltraTagFragment
        // Each tag is typed into the search field and then added with the add button, one after
        // the other.
        for (tag in listOf("spesa", "vacanze")) {
            tags.binding.textInputSearchTag.setText(tag)
            tags.binding.addTagCta.performClick()
        }
        val chips = tags.binding.chipsTagList
        // The chips appear in the order the tags were added, so the chip at index 1 is "vacanze".
        assertEquals(listOf("spesa", "vacanze"), (0 until chips.childCount).map { (chips.getChildAt(it) as Chip).text.toString() })
        (chips.getChildAt(1) as Chip).performCloseIconClick()
        // After "vacanze" is dropped, only "spesa" is confirmed.
        tags.binding.buttonConfirm.performClick()

        val back = waitFor { app.screen() as? SaldoEMovimentiDetailFragment } as SaldoEMovimentiDetailFragment
        // Polls until the detail holds exactly ["spesa"].
        assertEquals(listOf("spesa"), waitFor { back.viewModel.tags.value?.takeIf { it == listOf("spesa") } })
    }
}
