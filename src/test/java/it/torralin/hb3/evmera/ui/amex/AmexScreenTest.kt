package it.torralin.hb3.evmera.ui.amex

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.menu.SubMenuItemAdapter
import app.core.base.presentation.databinding.FragmentRichiediAmexBinding
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.home.HomeStart
import it.torralin.hb3.evmera.ui.menu.submenu.SubMenuFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * From the start (Conti e carte > Carta American Express): the request on the account picked opens the bank's
 * page, then the welcome back; a second request on it is refused and leaves the form.
 */
@RunWith(RobolectricTestRunner::class)
class AmexScreenTest {

    private val app = LoggedInApp().start()

    @After
    fun stop() = app.stop()

    /** On the request's [screen]: the first account picked, Avanti. */
    private fun request(screen: AmexRichiediFragment) {
        val binding = FragmentRichiediAmexBinding.bind(screen.requireView())
        val list = binding.amexRecycler
        waitFor { list.adapter!!.itemCount.takeIf { it > 0 } }
        assertFalse(binding.buttonNext.isEnabled)

        val adapter = list.adapter!!
        val first = adapter.createViewHolder(list, adapter.getItemViewType(0))
        adapter.bindViewHolder(first, 0)
        first.itemView.performClick()
        LoggedInApp.idle()
        assertTrue(binding.buttonNext.isEnabled)
        binding.buttonNext.performClick()
    }

    @Test
    fun requestOnThePickedAccountOpensThePage() {
        request(app.openFromMenu("CONTI", "CARTEAMEX") as AmexRichiediFragment)
        val page = waitFor { shadowOf(app.main).nextStartedActivity } as Intent
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertTrue(page.dataString!!, page.dataString!!.contains("/public/carteamex/richiesta/"))
        assertTrue(waitFor { app.screen() as? AmexFragmentBentornato } is AmexFragmentBentornato)

        // Back to the menu's list, Carta American Express again on the same account: the bank refuses it, no page
        // opens, the form stays.
        app.main.onBackPressedDispatcher.onBackPressed()
        val entries = (waitFor { app.screen() as? SubMenuFragment } as SubMenuFragment).requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        HomeStart.tap(entries, (entries.adapter as SubMenuItemAdapter).differ.currentList.indexOfFirst { it.item.id == "CARTEAMEX" })
        val again = waitFor { app.screen() as? AmexRichiediFragment } as AmexRichiediFragment
        request(again)
        waitFor { again.requireView().findViewById<View>(R.id.button_next)!!.takeIf { it.isEnabled } }
        assertEquals(null, shadowOf(app.main).nextStartedActivity)
        assertTrue(app.screen() is AmexRichiediFragment)
    }
}
