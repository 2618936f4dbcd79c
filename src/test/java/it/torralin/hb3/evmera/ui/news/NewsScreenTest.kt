/*
 * Each test logs in through LoggedInApp, opens the news screen by its two menu codes and reads the
 * rows straight from the RecyclerView's laid-out child views by id. Whatever hangs on loading or
 * navigation sits inside waitFor, whose block stays null (through takeIf or as?) until the screen
 * or the list is ready.
 */
package it.torralin.hb3.evmera.ui.news

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.ui.trading.news.NewsFilterFragment
import it.torralin.hb3.evmera.ui.trading.news.NewsFragment
import it.torralin.hb3.evmera.ui.trading.news.detail.NewsDetailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the start: Investimenti > News finanziarie lists the news of the last five months, newest
 * first (an older one is left out); a news opens with its text; the filter keeps the news holding
 * the text searched.
 */
@RunWith(RobolectricTestRunner::class)
class NewsScreenTest {

    /**
     * The app is started as the instance is built, so each test method, run on its own instance,
     * gets a fresh logged-in session that stop closes.
     */
    private val app = LoggedInApp().start()

    @After
    fun stop() = app.stop()

    @Test
    fun theNewsOfThePeriodAndOneOfThem() {
        val screen = app.openFromMenu("INVESTIMENTI", "NEWS") as NewsFragment
        val list = screen.requireView().findViewById<RecyclerView>(R.id.news_recycler)!!
        // takeIf keeps the block null until at least one row view is laid out.
        waitFor { list.childCount.takeIf { it > 0 } }
        // itemCount is the adapter's full list, while the titles below come from the laid-out
        // children only.
        assertEquals(3, list.adapter!!.itemCount)
        val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.news_item_title)!!.text.toString() }
        assertEquals("Borsa: Milano chiude in rialzo, bene le banche", titles.first())
        // The titles read are the failure message, so a news wrongly kept shows up in it.
        assertTrue(titles.toString(), titles.none { it.startsWith("Mercati") })

        list.getChildAt(1).performClick()
        val detail = waitFor { app.screen() as? NewsDetailFragment } as NewsDetailFragment
        assertEquals("BCE: tassi invariati, prossima decisione a fine mese", detail.binding.newTitle.text.toString())
        assertTrue(detail.binding.newContent.text.toString().startsWith("La Banca centrale europea"))
    }

    @Test
    fun theFilterKeepsTheNewsWithTheText() {
        val screen = app.openFromMenu("INVESTIMENTI", "NEWS") as NewsFragment
        waitFor { screen.requireView().findViewById<RecyclerView>(R.id.news_recycler)!!.childCount.takeIf { it > 0 } }
        screen.requireView().findViewById<android.view.View>(R.id.filter_news)!!.performClick()
        val filter = waitFor { app.screen() as? NewsFilterFragment } as NewsFilterFragment
        filter.requireView().findViewById<TextView>(R.id.search_title_by)!!.text = "tassi"
        filter.requireView().findViewById<android.view.View>(R.id.apply_filter_button)!!.performClick()

        // Both counts must be 1, the adapter filtered and its one child redrawn, so the title read
        // is not a row left over from the unfiltered list.
        val list = waitFor {
            (app.screen() as? NewsFragment)?.view?.findViewById<RecyclerView>(R.id.news_recycler)
                ?.takeIf { it.adapter?.itemCount == 1 && it.childCount == 1 }
        } as RecyclerView
        assertEquals("BCE: tassi invariati, prossima decisione a fine mese",
            list.getChildAt(0).findViewById<TextView>(R.id.news_item_title)!!.text.toString())
    }
}
