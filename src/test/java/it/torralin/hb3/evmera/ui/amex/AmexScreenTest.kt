package it.torralin.hb3.evmera.ui.amex

import android.content.Intent
import app.core.base.presentation.databinding.FragmentRichiediAmexBinding
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** From the start: the Amex card request on the account picked opens the bank's page, then the welcome back. */
@RunWith(RobolectricTestRunner::class)
class AmexScreenTest {

    private val app = LoggedInApp().start()

    @After
    fun stop() = app.stop()

    @Test
    fun requestOnThePickedAccountOpensThePage() {
        val screen = app.open(R.id.amex_navigation) as AmexRichiediFragment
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

        val page = waitFor { shadowOf(app.main).nextStartedActivity } as Intent
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertTrue(page.dataString!!, page.dataString!!.contains("/public/carteamex/richiesta/"))
        assertTrue(waitFor { app.screen() as? AmexFragmentBentornato } is AmexFragmentBentornato)
    }
}
