package it.torralin.hb3.evmera.ui.selsaza

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.transaction.items.TransactionItem
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.ui.selsaza.details.SelsazaCardsFragment
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.evmera.views.cardcarousel.CardType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the program's start (user 10000001, who holds two prepaid cards): Conti e carte > Carte prepagate from the
 * menu shows the cards with the balances the bank holds, and the movements of the card in view in the sheet;
 * moving to the other card shows its movements.
 */
@RunWith(RobolectricTestRunner::class)
class SelsazaCardsFromStartTest {

    private val app = LoggedInApp().start()

    @After
    fun stop() = app.stop()

    @Suppress("UNCHECKED_CAST")
    private fun rows(screen: SelsazaCardsFragment, first: String): List<String?> =
        (waitFor { screen.viewModel.transactionItems.value?.takeIf { it.firstOrNull()?.title == first } } as List<TransactionItem>)
            .map { it.title }

    @Test
    fun theCardsAndTheMovementsOfTheCardInView() {
        val screen = app.openFromMenu("CONTI", "CARTARICARICABILEMOVIMENTI") as SelsazaCardsFragment
        @Suppress("UNCHECKED_CAST")
        val cards = waitFor { screen.viewModel.selectedAccountsLive.value?.takeIf { it.isNotEmpty() } } as List<Account>
        assertEquals(listOf(1101L, 1102L), cards.map { it.id })
        assertEquals(listOf("5333171234564321", "5333179876548765"), cards.map { it.pan })
        assertEquals("85,50 €", cards[0].balance.toString())

        // The first card's movements of the last three months, newest first, in the sheet's list.
        assertEquals(listOf("Libreria Centrale", "Ricarica carta"), rows(screen, "Libreria Centrale"))
        val list = screen.bottomSheetBinding.transactionList
        waitFor { ((list.adapter?.itemCount ?: 0) >= 2 && list.visibility == View.VISIBLE).takeIf { it } }

        screen.onCardScrolled(1, 1102L, CardType.CARTA_E_SI_CARD)
        assertEquals(listOf("Biglietto treno Milano"), rows(screen, "Biglietto treno Milano"))
    }
}
