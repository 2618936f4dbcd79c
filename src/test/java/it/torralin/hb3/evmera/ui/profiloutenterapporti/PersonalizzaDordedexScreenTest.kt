/*
 * Tests Personalizza rapporti. The first test opens the second account in the first service's row,
 * which is account 1002 as its loaded alias shows. It renames the account, picks the colour at
 * position 2, shares and then marks it as the default, and polls the stored account's fields after
 * each step. Checks then show that the screen returns to the list and account 1001 is no longer
 * the default. The second test clears one account's formatted code before opening the list and
 * checks that its title is empty while the other account keeps its title.
 */
package it.torralin.hb3.evmera.ui.profiloutenterapporti

import android.content.Intent
import android.view.inputmethod.EditorInfo
import app.ui.account.color.AccountCardAdapter
import app.ui.binding.FragmentDordedexDettagliocontoBinding
import app.ui.binding.FragmentPersonalizzaDordedexBinding
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.bank.account

/**
 * From the start: Profilo > Personalizza rapporti lists the accounts by service; on the second current
 * account the user types an alias, picks a card colour, shares the IBAN and makes it the default; the bank
 * keeps each change (one default per service) and the screen goes back to the list.
 */
@RunWith(RobolectricTestRunner::class)
class PersonalizzaDordedexScreenTest {

    /**
     * The app starts when the test instance is built, so user can be looked up at once; its
     * account maps are read live in the polls below.
     */
    private val app = LoggedInApp().start()
    private val user = app.store.user(3440, "10000001")!!

    @After
    fun stop() = app.stop()

    @Test
    fun aliasColourShareAndDefaultOfAnAccount() {
        val list = app.openFromMenu("PROFILO", "PROFILORAPPORTI") as PersonalizzaDordedexFragment
        val servizi = FragmentPersonalizzaDordedexBinding.bind(list.requireView()).serviziList
        val accounts = waitFor { servizi.layoutManager!!.findViewByPosition(0) }
        (accounts as View).findViewById<ViewGroup>(R.id.dordedex_out)!!.getChildAt(1).performClick()

        val screen = waitFor { app.screen() as? DordedexDettaglioContoFragment } as DordedexDettaglioContoFragment
        val binding = FragmentDordedexDettagliocontoBinding.bind(screen.requireView())
        val alias = binding.dordedexDettagliocontoInput.editText!!
        // Waiting for the loaded alias keeps the new text from being overwritten by a late load.
        waitFor { alias.text.toString().takeIf { it == "Conto risparmio" } }

        alias.requestFocus()
        alias.setText("Spese di casa")
        // The done action on the keyboard is what saves the alias, so the test then polls the
        // stored account for it.
        alias.onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitFor { user.account(1002)!!["alias"].takeIf { it == "Spese di casa" } }

        val colours = binding.rvCarte
        waitFor { colours.layoutManager!!.findViewByPosition(2) }!!.let { swatch ->
            val picked = (colours.adapter as AccountCardAdapter).differ.currentList[2].color
            (swatch as View).performClick()
            waitFor { user.account(1002)!!["coloreCardLight"].takeIf { it == picked } }
        }

        binding.shareButton.performClick()
        val shared = waitFor { shadowOf(app.main).nextStartedActivity } as Intent
        // The shared text must contain the IBAN stored for account 1002.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains(user.account(1002)!!["iban"] as String))

        // Sharing leaves the detail screen open; only setting the default returns to the list.
        assertTrue(app.screen() is DordedexDettaglioContoFragment)
        binding.preferito.performClick()
        waitFor { user.account(1002)!!["predefinito"].takeIf { it == true } }
        waitFor { app.screen() as? PersonalizzaDordedexFragment }
        // Account 1001 loses the default once 1002 takes it.
        assertEquals(false, user.account(1001)!!["predefinito"])
        assertEquals("Spese di casa", user.account(1002)!!["alias"])
    }

    /** An account that the bank sends without its formatted code is listed with an empty title beside the others. */
    @Test
    fun anAccountWithoutFormattedCodeIsListed() {
        // Cleared before the list is opened, so its first load already lacks the code.
        user.account(1002)!!["codiceRapportoFormattatoPerTipo"] = null
        val list = app.openFromMenu("PROFILO", "PROFILORAPPORTI") as PersonalizzaDordedexFragment
        val servizi = FragmentPersonalizzaDordedexBinding.bind(list.requireView()).serviziList
        val rows = (waitFor { servizi.layoutManager!!.findViewByPosition(0) } as View).findViewById<ViewGroup>(R.id.dordedex_out)!!
        assertEquals("Conto corrente", rows.getChildAt(0).findViewById<TextView>(R.id.rapporto_title)!!.text.toString())
        assertEquals("", rows.getChildAt(1).findViewById<TextView>(R.id.rapporto_title)!!.text.toString())
    }
}
