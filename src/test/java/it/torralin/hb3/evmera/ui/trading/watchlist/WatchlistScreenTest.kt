/*
 * Robolectric tests that open the watchlist screen from a logged-in app's menu and drive its
 * RecyclerViews by clicks and an editor action. After each step they wait with waitFor until a row
 * count, a visibility or a text has changed, then assert on the rows' texts. JUnit builds a new
 * instance for each test, so each test starts its own app, and stop() ends it.
 */
package it.torralin.hb3.evmera.ui.trading.watchlist

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.idle
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.views.trading.CDSWatchlist
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the start: Investimenti > Watchlist lists the user's watchlists; one opens with its
 * securities at their change on the previous close; a security removed leaves the other; a
 * watchlist renamed keeps its new name, one deleted leaves the list.
 */
@RunWith(RobolectricTestRunner::class)
class WatchlistScreenTest {

    private val app = LoggedInApp().start()

    @After
    fun stop() = app.stop()

    /**
     * Gives the text of view [id] in each attached row, top to bottom; a row that lacks that view
     * throws on the !!.
     */
    private fun RecyclerView.texts(id: Int) = (0 until childCount).map { getChildAt(it).findViewById<TextView>(id)!!.text.toString() }

    @Test
    fun aWatchlistsSecuritiesAndOneRemoved() {
        val screen = app.openFromMenu("INVESTIMENTI", "WATCHLIST") as WatchlistFragment
        val lists = screen.requireView().findViewById<RecyclerView>(R.id.watchlist_recycler)!!
        // takeIf gives null until exactly two rows are attached, so the wait lasts until both
        // watchlists are shown.
        waitFor { lists.childCount.takeIf { it == 2 } }
        assertEquals(listOf("Azioni italiane", "Obbligazioni"), lists.texts(R.id.watchlist_name))

        lists.getChildAt(0).findViewById<View>(R.id.watchlist_detail)!!.performClick()
        val detail = waitFor { app.screen() as? WatchlistDetailFragment } as WatchlistDetailFragment
        val securities = detail.requireView().findViewById<RecyclerView>(R.id.watchlist_recycler)!!
        waitFor { securities.childCount.takeIf { it == 2 } }
        // The change asserted below is taken on the previous close, with a decimal comma: (6.85 −
        // 6.80) / 6.80 = 0.735 %, shown as +0,74 %; (14.20 − 14.30) / 14.30 = −0.699 %, shown as
        // −0,70 %.
        assertEquals(listOf("Enel", "Eni"), securities.texts(R.id.name))
        // Enel 6.85 on 6.80, Eni 14.20 on 14.30
        assertEquals(listOf("+0,74 %", "-0,70 %"), securities.texts(R.id.amountPercent))

        securities.getChildAt(1).performClick()
        // Clicking Eni's row shows its sub_item, and the delete action is clicked only once that
        // is visible.
        waitFor { securities.getChildAt(1)?.findViewById<View>(R.id.sub_item)?.takeIf { it.visibility == View.VISIBLE } }
        securities.getChildAt(1).findViewById<View>(R.id.action_delete)!!.performClick()
        waitFor { securities.childCount.takeIf { it == 1 } }
        assertEquals(listOf("Enel"), securities.texts(R.id.name))
    }

    @Test
    fun aWatchlistRenamedAndOneDeleted() {
        val screen = app.openFromMenu("INVESTIMENTI", "WATCHLIST") as WatchlistFragment
        val lists = screen.requireView().findViewById<RecyclerView>(R.id.watchlist_recycler)!!
        waitFor { lists.childCount.takeIf { it == 2 } }
        val name = lists.getChildAt(0).findViewById<TextView>(R.id.watchlist_name)!!
        // Keeps the adapter's list from before the rename, so the wait below can tell by identity
        // that a new list was submitted.
        val before = (lists.adapter as WatchlistAdapter).currentList
        name.text = "Titoli italiani"
        name.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // The rename counts as done once row 0 shows the new name and the field has lost focus.
        waitFor { lists.getChildAt(0)?.findViewById<TextView>(R.id.watchlist_name)?.text?.toString()?.takeIf { it == "Titoli italiani" && !name.isFocused } }
        // the list loaded again from the bank holds the new name (its rows rebound) before a row is deleted
        waitFor { (lists.adapter as WatchlistAdapter).currentList.takeIf { it !== before }?.firstOrNull()?.let { (it as CDSWatchlist).title }?.takeIf { it == "Titoli italiani" } }
        idle()

        lists.getChildAt(1).findViewById<View>(R.id.action_delete)!!.performClick()
        waitFor { lists.childCount.takeIf { it == 1 } }
        assertEquals(listOf("Titoli italiani"), lists.texts(R.id.watchlist_name))
    }
}
