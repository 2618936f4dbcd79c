/*
 * Drives the app from its logged-in start through Saldo e movimenti to account 1001's detail,
 * where each test acts on the screen. The test then waits until the bank's record shows the
 * change, so saves are checked at the bank rather than on screen. All three tests take the same
 * route in: menu, the carousel's first card, then the detail's data.
 */
package it.torralin.hb3.evmera.ui.account

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import app.bank.mobile.ui.databinding.FragmentAccountCardDetailedBinding
import app.saldo.movimenti.SaldoEMovimentiFragment
import app.ui.account.color.AccountCardAdapter
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.ui.account.details.AccountCardDetailsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.bank.account

/**
 * From the start: in Saldo e movimenti a tap on the account's card opens its detail, with the holder, the
 * IBAN, the available and book balance and the credit line; the alias typed, the colour picked and the
 * favourite flag are kept by the bank; the IBAN is shared as text.
 */
@RunWith(RobolectricTestRunner::class)
class AccountCardDetailsScreenTest {

    private val app = LoggedInApp().start()
    /**
     * The bank's record for account 1001; the tests read its keys again after each action and wait
     * for the values the screen should have sent.
     */
    private val account = app.store.user(3440, "10000001")!!.account(1001)!!

    @After
    fun stop() = app.stop()

    @Test
    fun aliasColourFavouriteAndShareOfTheAccount() {
        // openFromMenu's own result is dropped; the movements fragment is waited for separately,
        // as it appears only after navigation settles.
        val movements = app.openFromMenu("CONTI", "SALDOMOVIMENTI").let { waitFor { app.screen() as? SaldoEMovimentiFragment } } as SaldoEMovimentiFragment
        val carousel = movements.requireView().findViewById<View>(R.id.account_card_carousel)!!.findViewById<RecyclerView>(R.id.recycler_carousel)!!
        (waitFor { carousel.layoutManager!!.findViewByPosition(0) } as View).performClick()

        val screen = waitFor { app.screen() as? AccountCardDetailsFragment } as AccountCardDetailsFragment
        val binding = FragmentAccountCardDetailedBinding.bind(screen.requireView())
        val alias = binding.personalizzaContoInput.editText!!
        // The alias field fills after the detail loads; waiting for the alias the bank holds
        // ensures the field is loaded before it is edited.
        waitFor { alias.text.toString().takeIf { it == "Conto principale" } }
        // The balances come from dealData; until it has a value the subtitles checked below may
        // still be blank.
        waitFor { screen.accountCardDetailedViewModel.dealData.value }
        assertEquals(account["iban"], binding.ibanTitleSubtitle.getSubtitle().toString())
        // Italian format, with a dot for thousands and a comma for decimals; the available figure
        // exceeds the book one by 1.000,00, the credit line expected below.
        assertEquals("4.971,45 €", binding.saldoDisponibileTitleSubtitle.getSubtitle().toString())
        assertEquals("3.971,45 €", binding.saldoContabileTitleSubtitle.getSubtitle().toString())
        assertEquals("1.000,00 €", binding.fidoTitleSubtitle.getSubtitle().toString())

        alias.requestFocus()
        alias.setText("Conto stipendio")
        // The Done action is the trigger under test; the wait below passes only once the bank's
        // record holds the new alias.
        alias.onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitFor { account["alias"].takeIf { it == "Conto stipendio" } }

        // Position 3 is the fourth swatch; waitFor is needed because the RecyclerView lays out
        // rows only as the main looper runs.
        val swatch = waitFor { binding.rvCarte.layoutManager!!.findViewByPosition(3) } as View
        // The colour is read from the adapter before the tap so the bank's coloreCardLight can be
        // compared with exactly what was picked.
        val picked = (binding.rvCarte.adapter as AccountCardAdapter).differ.currentList[3].color
        swatch.performClick()
        waitFor { account["coloreCardLight"].takeIf { it == picked } }
        // Saving the colour must leave the alias saved just before untouched.
        assertEquals("Conto stipendio", account["alias"])

        binding.preferito.performClick()
        waitFor { account["predefinito"].takeIf { it == false } }

        binding.shareButton.performClick()
        // nextStartedActivity hands back each started intent once; any that is not ACTION_SEND is
        // skipped and the wait goes on.
        val shared = waitFor { shadowOf(app.main).nextStartedActivity?.takeIf { it.action == Intent.ACTION_SEND } } as Intent
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains(account["iban"] as String))
    }

    /** A saved alias asks for the fingerprint once; opening the detail again does not ask again. */
    @Test
    fun theAliasRefreshIsNotReplayedWhenTheDetailOpensAgain() {
        // Counts each value posted on fingerprintRequest from here on; the alias save below is
        // expected to post exactly one.
        var requests = 0
        app.main.mainViewModel.fingerprintRequest.observeForever { requests++ }
        fun openDetail(): AccountCardDetailsFragment {
            val movements = waitFor { app.screen() as? SaldoEMovimentiFragment } as SaldoEMovimentiFragment
            val carousel = movements.requireView().findViewById<View>(R.id.account_card_carousel)!!.findViewById<RecyclerView>(R.id.recycler_carousel)!!
            (waitFor { carousel.layoutManager!!.findViewByPosition(0) } as View).performClick()
            // After back and reopen, the fragment can be current before its view exists, so the
            // wait also requires the view.
            val screen = waitFor { (app.screen() as? AccountCardDetailsFragment)?.takeIf { it.view != null } } as AccountCardDetailsFragment
            waitFor { screen.accountCardDetailedViewModel.dealData.value }
            return screen
        }
        app.openFromMenu("CONTI", "SALDOMOVIMENTI")
        val alias = FragmentAccountCardDetailedBinding.bind(openDetail().requireView()).personalizzaContoInput.editText!!
        alias.requestFocus()
        alias.setText("Conto casa")
        alias.onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitFor { requests.takeIf { it == 1 } }
        app.main.onBackPressedDispatcher.onBackPressed()
        openDetail()
        // Lets pending work run, so a replayed request would be counted before the check.
        app.settle()
        assertEquals(1, requests)
    }

    /** Back while the alias is edited saves it; the next back leaves the detail. */
    @Test
    fun backSavesTheAliasThenLeavesTheDetail() {
        val movements = app.openFromMenu("CONTI", "SALDOMOVIMENTI").let { waitFor { app.screen() as? SaldoEMovimentiFragment } } as SaldoEMovimentiFragment
        val carousel = movements.requireView().findViewById<View>(R.id.account_card_carousel)!!.findViewById<RecyclerView>(R.id.recycler_carousel)!!
        (waitFor { carousel.layoutManager!!.findViewByPosition(0) } as View).performClick()
        val screen = waitFor { app.screen() as? AccountCardDetailsFragment } as AccountCardDetailsFragment
        val alias = FragmentAccountCardDetailedBinding.bind(screen.requireView()).personalizzaContoInput.editText!!
        waitFor { screen.accountCardDetailedViewModel.dealData.value }

        alias.requestFocus()
        alias.setText("Conto casa")
        // Back without the Done action: this first press is expected to save the alias rather than
        // leave the screen.
        app.main.onBackPressedDispatcher.onBackPressed()
        waitFor { account["alias"].takeIf { it == "Conto casa" } }
        app.main.onBackPressedDispatcher.onBackPressed()
        waitFor { app.screen() as? SaldoEMovimentiFragment }
    }
}
