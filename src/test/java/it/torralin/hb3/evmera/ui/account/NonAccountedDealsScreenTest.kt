package it.torralin.hb3.evmera.ui.account

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bank.mobile.ui.databinding.FragmentAccountCardDetailedBinding
import app.data.repositories.DateUtils
import app.saldo.movimenti.SaldoEMovimentiFragment
import app.ui.binding.FragmentOperazioniNonContabilizatteBinding
import app.ui.binding.FragmentOperazioniNonContabilizatteDetailBinding
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.ui.account.details.AccountCardDetailsFragment
import it.torralin.hb3.evmera.ui.account.details.nonaccounteddeals.NonAccountedDealsDetailFragment
import it.torralin.hb3.evmera.ui.account.details.nonaccounteddeals.NonAccountedDealsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.bank.account

/**
 * From the start: the account's detail (Saldo e movimenti, a tap on its card), then its row of the operations
 * to be booked: the bank's operations not yet booked of that account, one row each; a row opens its detail.
 */
@RunWith(RobolectricTestRunner::class)
class NonAccountedDealsScreenTest {

    private val app = LoggedInApp().start()
    /**
     * These are the bank's own maps, keyed by its field names and read before the app loads
     * anything.
     */
    @Suppress("UNCHECKED_CAST")
    private val pending = app.store.user(3440, "10000001")!!.account(1001)!!["prenotate"] as List<Map<String, Any?>>

    @After
    fun stop() = app.stop()

    @Test
    fun operationsNotBookedOfTheAccountAndTheirDetail() {
        val movements = app.openFromMenu("CONTI", "SALDOMOVIMENTI").let { waitFor { app.screen() as? SaldoEMovimentiFragment } } as SaldoEMovimentiFragment
        val carousel = movements.requireView().findViewById<View>(R.id.account_card_carousel)!!.findViewById<RecyclerView>(R.id.recycler_carousel)!!
        (waitFor { carousel.layoutManager!!.findViewByPosition(0) } as View).performClick()
        val detail = waitFor { app.screen() as? AccountCardDetailsFragment } as AccountCardDetailsFragment
        // The movimenti da contabilizzare row of the detail opens the list screen.
        FragmentAccountCardDetailedBinding.bind(detail.requireView()).movimentiDaContabilizzareTitleSubtitle.performClick()

        val screen = waitFor { app.screen() as? NonAccountedDealsFragment } as NonAccountedDealsFragment
        val list = FragmentOperazioniNonContabilizatteBinding.bind(screen.requireView()).movementsRecycler
        // The adapter holds one item more than the bank's rows: with three entries it must reach
        // four. Rows are matched at positions 0 to size−1 below, so the extra item comes after
        // them.
        waitFor { list.adapter!!.itemCount.takeIf { it == pending.size + 1 } }
        pending.forEachIndexed { i, row ->
            val item = waitFor { list.layoutManager!!.findViewByPosition(i) } as View
            assertEquals(row["descrizioneCausale"], item.findViewById<TextView>(R.id.movement_item_name)!!.text.toString())
            // With ITALY, %.2f gives a comma decimal and no grouping: 120.5 becomes 120,50 € and
            // 1234.5 becomes 1234,50 €.
            assertEquals("%.2f €".format(java.util.Locale.ITALY, (row["importo"] as Number).toDouble()),
                item.findViewById<TextView>(R.id.movement_item_amount)!!.text.toString())
        }

        (list.layoutManager!!.findViewByPosition(0) as View).performClick()
        val opened = waitFor { app.screen() as? NonAccountedDealsDetailFragment } as NonAccountedDealsDetailFragment
        val binding = FragmentOperazioniNonContabilizatteDetailBinding.bind(opened.requireView())
        // The detail shows descrizioneEvidenza, a different field from the list's
        // descrizioneCausale; waiting on it also waits for the detail's data to arrive.
        waitFor { binding.movementDescription.text.toString().takeIf { it == pending[0]["descrizioneEvidenza"] } }
        // The bank's dates are offset timestamps; shown renders them in the app's format in the
        // machine's zone, so the expected text follows the test machine's zone.
        assertEquals(shown(pending[0]["dataAccensione"]), binding.movementDate.text.toString())
        assertEquals(shown(pending[0]["dataScadenza"]), binding.movementExpiry.text.toString())
    }

    /** A date of the bank as the app shows it, in the machine's time zone. */
    private fun shown(date: Any?): String =
        DateUtils.formatDate(java.util.Date.from(java.time.OffsetDateTime.parse(date as String).toInstant()))
}
