/*
 * Tests movement categorisation rules and tags under Profilo > Categorie movimenti; the app is
 * started when each test instance is built. categoryOfSupermarket reads one movement's category id
 * through GetMovementBalanceUseCase, so each rule change can be checked on data and not only on
 * screen. addRule adds "POS" to Ristoranti e bar through the add button and confirmRule. The tests
 * then expect that movement to move from 301 to 401, to 402 when the rule is modified, and back to
 * 301 when the rule is deleted. List rows are built with createViewHolder and bindViewHolder
 * instead of waiting for layout. The tag test sets two tags on the movement through
 * TransactionsUseCase and deletes one from the tags' tab.
 */
package it.torralin.hb3.evmera.ui.profile.categoriemovimenti

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.client.mobile.core.ui.profile.categories.sections.adapter.RuleViewHolder
import app.usecase.movement.GetMovementBalanceUseCase
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.idle
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.evmera.ui.profile.categoriemovimenti.sections.CategorieMovimentiListFragment
import it.torralin.hb3.evmera.ui.profile.categoriemovimenti.sections.CategorieMovimentiTagListFragment
import app.common.core.domain.usecase.transactions.TransactionsUseCase
import it.torralin.hb3.achilleapi.models.TransactionUpdate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * From the start (Profilo > Categorie movimenti): a rule added, moved to another category and deleted;
 * each time the bank re-categorises the movement whose description holds the keyword; a tag deleted
 * from the tags' tab goes from the movements.
 */
@RunWith(RobolectricTestRunner::class)
class CategorieMovimentiTest {

    private val app = LoggedInApp().start()

    @After
    fun stop() = app.stop()

    /**
     * The native id of the movement whose category the tests follow; the tag test also passes it
     * as nativeId.
     */
    private val supermarket = "1011202643000000003000001234567"

    /**
     * Returns null when the use case finds no movement for the id.
     */
    private fun categoryOfSupermarket(): String? = runBlocking {
        AppContainer.from(app.main).get(GetMovementBalanceUseCase::class.java)(supermarket)?.idCategoriaPfm
    }

    /**
     * Yields the latest dialog only once it is an AlertDialog and showing, and polls until then.
     */
    private fun dialog() = waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } } as AlertDialog

    /**
     * Lists the view itself first, then each descendant depth first in child order.
     */
    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The rule dialog: the keyword (when given) and the sub-category picked, confirmed. */
    private fun confirmRule(keyword: String?, subCategory: String) {
        val dialog = dialog()
        val content = views(dialog.window!!.decorView)
        // A null keyword leaves the field as the dialog filled it, which the edit case relies on
        // to keep "POS".
        keyword?.let { content.filterIsInstance<EditText>().first().setText(it) }
        val spinner = content.filterIsInstance<Spinner>().first()
        // Selects the first spinner item equal to the label; first() throws NoSuchElementException
        // if no item matches.
        spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it) == subCategory })
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun rulesTab(): CategorieMovimentiListFragment {
        val screen = app.openFromMenu("PROFILO", "PROFILOREGOLE") as CategorieMovimentiFragment
        // The child fragment can exist before its view, so the wait also requires a non-null view.
        return waitFor { screen.childFragmentManager.fragments.filterIsInstance<CategorieMovimentiListFragment>().firstOrNull()?.takeIf { it.view != null } }
            as CategorieMovimentiListFragment
    }

    /** Adds the rule "POS" -> Ristoranti e bar from the rules' tab. */
    private fun addRule(tab: CategorieMovimentiListFragment) {
        // Waits for the categories to load before opening the dialog whose spinner offers them.
        waitFor { tab.viewModel.categories.value }
        tab.binding.fabAddButton.performClick()
        confirmRule("POS", "Ristoranti e bar")
        // 401 is the sub-category id that the movement's category must then show, so the rule must
        // be stored there before the test goes on.
        waitFor { tab.viewModel.findSubCategoryById(401)?.rules?.takeIf { it.isNotEmpty() } }
    }

    /** Opens the rules of a sub-category shown in the list. */
    private fun openDetail(tab: CategorieMovimentiListFragment, title: String): CategorieMovimentiDetailFragment {
        val list = tab.binding.categorieMovimentiList
        // the list's rows once the adapter has taken them (its diff runs off the main thread)
        waitFor { tab.categoryAdapter.currentList.takeIf { it.isNotEmpty() } }
        // Only row 0 is bound, so the title must lie in the first group of the list.
        val holder = tab.categoryAdapter.createViewHolder(list, 0)
        tab.categoryAdapter.bindViewHolder(holder, 0)
        // Clicks the first clickable view in that row that holds a TextView showing the title.
        views(holder.row).first { it.hasOnClickListeners() && views(it).any { v -> (v as? android.widget.TextView)?.text == title } }.performClick()
        return waitFor { app.screen() as? CategorieMovimentiDetailFragment } as CategorieMovimentiDetailFragment
    }

    private fun ruleRow(detail: CategorieMovimentiDetailFragment): RuleViewHolder {
        val recycler: RecyclerView = detail.bottomSheetBinding.movementCategoryRulesRecycler
        waitFor { detail.rulesAdapter.currentList.takeIf { it.isNotEmpty() } }
        // Builds and binds the first rule's row by hand, giving access to its Modifica and Elimina
        // buttons.
        return detail.rulesAdapter.createViewHolder(recycler, 0).also { detail.rulesAdapter.bindViewHolder(it, 0) }
    }

    @Test
    fun aRuleAddedRecategorisesTheMovements() {
        assertEquals("301", categoryOfSupermarket())
        val tab = rulesTab()
        // The visible placeholder shows there are no rules before one is added.
        waitFor { tab.binding.categorieMovimentiEmptyPlaceholder.takeIf { it.visibility == View.VISIBLE } }
        // the tab's page is drawn under the tabs, not squeezed to nothing by them
        waitFor { tab.requireView().height.takeIf { it > 0 } }
        // After the rule, the movement whose description holds "POS" moves from 301 to 401.
        addRule(tab)
        assertEquals("401", categoryOfSupermarket())
        val detail = openDetail(tab, "Ristoranti e bar")
        // single() throws unless the sub-category holds exactly one rule.
        assertEquals("POS", detail.rulesAdapter.currentList.single().description.toString())
    }

    @Test
    fun aRuleModifiedMovesToItsNewCategory() {
        val tab = rulesTab()
        addRule(tab)
        val detail = openDetail(tab, "Ristoranti e bar")
        ruleRow(detail).itemView.findViewWithText("Modifica").performClick()
        // Modifica opens the same rule dialog; with no keyword given, only the sub-category
        // changes.
        confirmRule(null, "Libri e cultura")
        waitFor { app.screen() as? CategorieMovimentiFragment }
        assertEquals("402", categoryOfSupermarket())
        // With its only rule moved, sub-category 401 is no longer found.
        assertEquals(null, detail.viewModel.findSubCategoryById(401))
        assertEquals(listOf("POS"), detail.viewModel.findSubCategoryById(402)!!.rules!!.map { it.description.toString() })
    }

    @Test
    fun aRuleDeletedGivesBackTheBanksCategory() {
        val tab = rulesTab()
        addRule(tab)
        val detail = openDetail(tab, "Ristoranti e bar")
        ruleRow(detail).itemView.findViewWithText("Elimina").performClick()
        // Elimina asks for confirmation first; the positive button confirms.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { detail.rulesAdapter.currentList.takeIf { it.isEmpty() } }
        assertEquals("301", categoryOfSupermarket())
        // With no rules left, the count label shows the no-rule placeholder string.
        assertEquals(detail.getString(R.string.categorie_movimenti_info_descrizione_nessuna_regola_placeholder), detail.binding.rulesNumber.text.toString())
    }

    @Test
    fun aTagDeletedGoesFromTheMovements() {
        runBlocking {
            // setTags = true with two tags, so "vacanze" is in row 0 and is the one deleted below.
            AppContainer.from(app.main).get(TransactionsUseCase::class.java)(TransactionUpdate(nativeId = supermarket, setTags = true, tags = listOf("vacanze", "spesa")))
        }
        val screen = app.openFromMenu("PROFILO", "PROFILOREGOLE") as CategorieMovimentiFragment
        screen.tabLayout.scrollTo(1)
        val tab = waitFor { screen.childFragmentManager.fragments.filterIsInstance<CategorieMovimentiTagListFragment>().firstOrNull()?.takeIf { it.view != null } }
            as CategorieMovimentiTagListFragment
        assertEquals(listOf("vacanze", "spesa"), waitFor { tab.viewModel.tags.value?.takeIf { it.isNotEmpty() } })
        val list = tab.binding.categorieMovimentiTagList
        val holder = tab.tagAdapter.createViewHolder(list, 0).also { tab.tagAdapter.bindViewHolder(it, 0) }
        holder.delete.performClick()
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Waits for exactly one tag left, then checks it is "spesa".
        assertEquals(listOf("spesa"), waitFor { tab.viewModel.tags.value?.takeIf { it.size == 1 } })
        // The movement's own tags are read again so the deletion is checked on the movement as
        // well as in the list.
        val tags = runBlocking { AppContainer.from(app.main).get(GetMovementBalanceUseCase::class.java)(supermarket)?.tags }
        assertEquals(listOf("spesa"), tags)
    }

    /**
     * Matches the exact text and throws NoSuchElementException if no view shows it.
     */
    private fun View.findViewWithText(text: String): View = views(this).first { (it as? android.widget.TextView)?.text == text }
}
