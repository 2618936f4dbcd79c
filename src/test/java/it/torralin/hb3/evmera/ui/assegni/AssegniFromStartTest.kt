package it.torralin.hb3.evmera.ui.assegni

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.ListAdapter
import it.torralin.hb3.evmera.home.HomeStart
import it.torralin.hb3.evmera.ui.assegni.list.CarnetItemView
import it.torralin.hb3.evmera.ui.FromStart.current
import it.torralin.hb3.evmera.ui.FromStart.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.bank.BankServer
import stubs.bank.BankStore

/**
 * From the program's start: after the login the user opens Conti e carte > Assegni from the menu; the
 * cheque books of the first account are listed with the bank's counters, by default only those that still
 * hold cheques in the customer's hands, all of them once "show all" is on.
 */
@RunWith(RobolectricTestRunner::class)
class AssegniFromStartTest {

    private val store = BankStore.load()
    private lateinit var server: BankServer

    @Before
    fun startServer() {
        server = BankServer(store).start()
        System.setProperty("bank.baseUrl", server.baseUrl)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun listsTheChequeBooksOfTheAccountWithTheChequesInHand() {
        val main = HomeStart.login()
        HomeStart.openFromMenu(main, "CONTI", "ASSEGNIITALIA")
        val screen = waitFor { current(main) as? AssegniItaliaCarnetFragment }
        val sheet = screen.bottomSheetBinding
        @Suppress("UNCHECKED_CAST")
        val adapter = sheet.carnetList.adapter as ListAdapter<*, *>

        // Two books on account 1001: the newer has 7 of its 10 cheques in hand, the older none.
        waitFor { adapter.currentList.takeIf { it.isNotEmpty() } }
        assertEquals(1, adapter.currentList.size)
        assertEquals("2", sheet.numerocarnetLabel.text.toString().substringAfterLast(": "))
        assertEquals("7", sheet.totaleassegniamanoLabel.text.toString().substringAfterLast(": "))

        sheet.mostraTuttiSwitch.isChecked = true
        shadowOf(Looper.getMainLooper()).idle()
        waitFor { adapter.currentList.takeIf { it.size == 2 } }

        // The newer book's detail lists its ten cheques, each with its state, the paid ones with their amount.
        // The list lies in the bottom sheet, put down: it is laid out as when the user pulls the sheet up.
        sheet.carnetList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        sheet.carnetList.layout(0, 0, 1080, sheet.carnetList.measuredHeight)
        val card = waitFor { sheet.carnetList.findViewHolderForAdapterPosition(0) }.itemView as CarnetItemView
        card.binding.carnetDettaglio.performClick()
        val cheques = waitFor { current(main) as? AssegniItaliaAssegniFragment }
        val list = waitFor { cheques.assegniItaliaViewModel.assegni.value }
        assertEquals(10, list.size)
        assertEquals("5100001", list[0].numero)
        assertEquals(250.0, list[0].importo!!, 0.001)
        assertEquals("0", list[9].stato)
        assertEquals("N. 5100001 - 5100010", cheques.binding.assegniitaliaCarnetCard.binding.carnetTitle.text.toString())
    }
}
