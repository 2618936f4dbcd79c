/*
 * Logs in and checks the home's account carousel. One test compares the card names, the first
 * card's laid-out name, balance and IBAN, and the placeholder that replaces every balance once
 * amounts are hidden. The other creates and binds a card holder by hand while the adapter is in
 * its updating state. Both wait through HomeStart.waitFor, because the cards load after the home
 * opens.
 */
package it.torralin.hb3.evmera.home

import android.view.View
import android.widget.TextView
import app.account.carousel.AccountCardAdapter
import app.core.banking.ui.feature.rapporti.RapportiFragment
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.home.HomeStart.waitFor
import it.torralin.hb3.evmera.views.cardcarousel.CardType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.bank.BankServer
import stubs.bank.BankStore

/** From the program's start: the home after the login shows the user's accounts with the balances the bank holds. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private lateinit var server: BankServer

    @Before
    fun startServer() {
        server = BankServer(BankStore.load()).start()
        System.setProperty("bank.baseUrl", server.baseUrl)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun homeShowsTheAccountsWithTheirBalances() {
        val main = HomeStart.login()
        val home = waitFor { HomeStart.current(main) as? RapportiFragment } as RapportiFragment
        // carousel is nullable, and !! fails the test if the home has none.
        val carousel = home.carousel!!
        waitFor { carousel.cards.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Conto principale", "Conto risparmio", "Carta Visa", "Libretto di risparmio", "Dossier titoli"),
            carousel.cards.map { it.name })

        // The first card's view exists only after the carousel is laid out, so it is polled from
        // the layout manager.
        val card = waitFor { carousel.binding.recyclerCarousel.layoutManager!!.findViewByPosition(0) } as View
        assertEquals("Conto principale", card.findViewById<TextView>(R.id.account_name)!!.text.toString())
        // Italian format: a dot for thousands, a comma for decimals, the euro sign after the
        // amount.
        assertEquals("4.971,45 €", card.findViewById<TextView>(R.id.account_balance)!!.text.toString())
        assertEquals("IT93G0344034401000001234567", card.findViewById<TextView>(R.id.account_iban)!!.text.toString())

        // The amounts hidden: every card shows the placeholder in place of its balance.
        home.binding!!.amountVisibilityButton.performClick()
        // Read from the view model by its key rather than written out, so the check follows the
        // translated text.
        val placeholder = home.viewModel.translate("card_conto.placeholder.amount").toString()
        // The change may reach the cards after the click, so all balances are polled until each
        // equals the placeholder.
        waitFor { carousel.cards.takeIf { cards -> cards.all { it.balance.toString() == placeholder } } }
    }

    @Test
    fun aCardBindsWhileTheCarouselUpdates() {
        val main = HomeStart.login()
        val home = waitFor { HomeStart.current(main) as? RapportiFragment } as RapportiFragment
        val carousel = home.carousel!!
        waitFor { carousel.cards.takeIf { it.isNotEmpty() } }
        // A prepaid card in the carousel while it updates: its holder is made and bound as RecyclerView does, by the view type.
        val adapter = carousel.adapter as AccountCardAdapter
        // copy keeps every other field of the first loaded card, so the row is bound with real
        // data and only name and type differ.
        adapter.submitList(listOf(carousel.cards[0].copy(name = "Carta Visa", type = CardType.CARD)))
        adapter.setUpdating(true)
        // getItemViewType picks the type as RecyclerView would, and createViewHolder and
        // bindViewHolder are the entry points it calls itself.
        val holder = adapter.createViewHolder(carousel.binding.recyclerCarousel, adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)
        assertEquals("Carta Visa", holder.itemView.findViewById<TextView>(R.id.account_name)!!.text.toString())
    }
}
