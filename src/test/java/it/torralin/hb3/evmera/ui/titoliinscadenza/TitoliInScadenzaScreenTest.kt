package it.torralin.hb3.evmera.ui.titoliinscadenza

import androidx.recyclerview.widget.RecyclerView
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.idle
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.home.HomeStart
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the start: the menu's Investimenti > Titoli in scadenza shows the dossiers; filtered to a
 * year, dossier 1005 lists the two coupons of its 10,000 BTP 3,25% 2046 (net of the 12.5%
 * withholding: 142,19 each); a coupon opens its detail.
 */
@RunWith(RobolectricTestRunner::class)
class TitoliInScadenzaScreenTest {

    private val app = LoggedInApp()

    @After
    fun stop() = app.stop()

    @Test
    fun theCouponsOfAYearAndTheirDetail() {
        app.start()
        val list = app.openFromMenu("INVESTIMENTI", "TITOLISCADENZA") as TitoliInScadenzaFragment
        waitFor { list.viewModel.accounts.value?.takeIf { it.isNotEmpty() } }

        TitoliInScadenzaFragment.getBottomSheetBinding(list).filterButton.performClick()
        val filter = waitFor { app.screen() as? TitoliInScadenzaFiltraTitoliFragment } as TitoliInScadenzaFiltraTitoliFragment
        filter.binding.oneYearButton.performClick()
        idle()
        filter.binding.applyFilterButton.performClick()

        val back = waitFor { app.screen() as? TitoliInScadenzaFragment } as TitoliInScadenzaFragment
        // The rows of the three months first shown stay until those of the year arrive: a year holds two coupons
        // (three when today is a coupon's date).
        val coupons = HomeStart.waitFor {
            back.viewModel.titoli.value?.filter { it.titolo.isinCode == "IT0005083057" }?.takeIf { it.size >= 2 }
        }
        assertTrue(coupons.toString(), coupons.all { it.titolo.netAmount == 142.19 && it.titolo.flowNature == "CEDOLA" })

        val recycler = back.requireView().rootView.findViewById<RecyclerView>(R.id.titoli_in_scadenza_list)!!
        HomeStart.tap(recycler, 0)
        val detail = waitFor { app.screen() as? TitoloInScadenzaDettaglioFragment } as TitoloInScadenzaDettaglioFragment
        val texts = waitFor { detail.titoliViewModel.selectedTitolo.value?.map { it.texto.toString() } } as List<*>
        assertTrue(texts.toString(), "142,19 EUR" in texts && "IT0005083057" in texts && "Stacco cedola" in texts)
    }
}
