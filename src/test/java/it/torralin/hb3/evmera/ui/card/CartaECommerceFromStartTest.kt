/*
 * Carries out the e-commerce card operations from the menu and checks their effect both on screen
 * and in the stubbed bank's stored data. The ecommerce helper returns the live mutable map the
 * bank keeps for a card. Tests read that map to check the result, and one test writes to it before
 * opening the form to set the card's starting state. The chooseCard helper opens the form and
 * picks the card by the radio button's tag. The confirm helper then clicks confirm, enters the PIN
 * and requires a successful result. The app field is lateinit and each test starts it itself, so
 * stop in the After method relies on every test having called start.
 */
package it.torralin.hb3.evmera.ui.card

import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.idle
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.ui.FromStart.typePin
import it.torralin.hb3.evmera.ui.cartaecommerce.CartaECommerceEsitoFragment
import it.torralin.hb3.evmera.ui.cartaecommerce.CartaECommerceFragment
import it.torralin.hb3.evmera.views.CDSResultView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the program's start: Conti e carte > Carta e-commerce, a card chosen; by its state the card is activated,
 * its data changed or it is unblocked; the bank checks the request, the dispositive PIN authorises it, the result
 * shows it done and the bank keeps the card's new state.
 */
@RunWith(RobolectricTestRunner::class)
class CartaECommerceFromStartTest {

    /**
     * Each test assigns this before anything else, because the tests log in as different users.
     */
    private lateinit var app: LoggedInApp

    @After
    fun stop() = app.stop()

    /**
     * The map is shared with the app's stubbed bank, so writes made here are seen by the app and
     * the app's changes show up here.
     */
    private fun ecommerce(user: String, card: Long): MutableMap<String, Any?> =
        @Suppress("UNCHECKED_CAST")
        (app.store.user(3440, user)!!.rapporti.first { (it["id"] as Number).toLong() == card }["ecommerce"] as MutableMap<String, Any?>)

    /** The form with [card] chosen. */
    private fun chooseCard(card: Long): CartaECommerceFragment {
        val form = app.openFromMenu("CONTI", "CARTEECOMMERCE") as CartaECommerceFragment
        val cards = form.requireView().findViewById<RadioGroup>(R.id.cardsGroup)!!
        // The radio buttons appear once the cards have loaded. The button's tag must equal the
        // card id as a Long for the match to succeed.
        val button = waitFor { (0 until cards.childCount).map { cards.getChildAt(it) }.firstOrNull { it.tag == card } } as RadioButton
        button.performClick()
        // Lets the selection's effects settle, such as the form fields filled from the card's
        // stored data, which changeTheCardsData reads straight away.
        idle()
        return form
    }

    /**
     * Sets the text of the EditText with the given id inside this form.
     */
    private fun CartaECommerceFragment.type(id: Int, text: String) = requireView().findViewById<EditText>(id)!!.setText(text)

    /** Conferma, the PIN; the result shown as a success. */
    private fun confirm(form: CartaECommerceFragment, pin: String) {
        form.requireView().findViewById<View>(R.id.confirmButton)!!.performClick()
        typePin(pin)
        val result = waitFor { app.screen() as? CartaECommerceEsitoFragment } as CartaECommerceEsitoFragment
        // Lets the result view bind its state before its success flag is read.
        idle()
        assertTrue(result.requireView().findViewById<CDSResultView>(R.id.resultView)!!.success)
    }

    @Test
    fun activateTheCard() {
        // With no arguments, start logs in the user whose data is read below under that user's
        // code, and the PIN confirmed is that user's.
        app = LoggedInApp().start()
        val form = chooseCard(1003)
        form.type(R.id.email, "mario.rossi@example.it")
        form.type(R.id.cellulare, "3471112223")
        form.type(R.id.secureCode, "1357")
        confirm(form, "12345")
        val state = ecommerce("10000001", 1003)
        assertEquals("ATTIVA", state["stato"])
        assertEquals("mario.rossi@example.it", state["email"])
        assertEquals("1357", state["secureCode"])
    }

    @Test
    fun changeTheCardsData() {
        app = LoggedInApp().start()
        // Marks the card as already active, with old data, before the form opens. This makes the
        // form show it as a data change, prefilled from the store as the next assertion checks.
        ecommerce("10000001", 1003).putAll(mapOf("stato" to "ATTIVA", "email" to "vecchia@example.it", "secureCode" to "1111"))
        val form = chooseCard(1003)
        assertEquals("vecchia@example.it", form.requireView().findViewById<EditText>(R.id.email)!!.text.toString())
        form.type(R.id.email, "nuova@example.it")
        form.type(R.id.secureCode, "2222")
        confirm(form, "12345")
        assertEquals("nuova@example.it", ecommerce("10000001", 1003)["email"])
        assertEquals("2222", ecommerce("10000001", 1003)["secureCode"])
    }

    @Test
    fun unblockTheCardWithItsSecureCode() {
        // The second user holds card 2003, whose stored state starts as blocked, and confirms with
        // its own PIN.
        app = LoggedInApp().start("10000002", "Brianza2026")
        val form = chooseCard(2003)
        // A wrong secure code: the bank refuses the request, no PIN is asked.
        form.type(R.id.secureCode, "99999")
        form.requireView().findViewById<View>(R.id.confirmButton)!!.performClick()
        val code = form.requireView().findViewById<EditText>(R.id.secureCode)!!
        // The refusal shows up as an error on the secure code field, and the next assertion shows
        // the card is still blocked in the store.
        assertNotNull(waitFor { code.error })
        assertEquals("BLOCCATA", ecommerce("10000002", 2003)["stato"])
        // The right code then goes through the full confirmation, and the store holds the card as
        // active.
        form.type(R.id.secureCode, "24680")
        confirm(form, "54321")
        assertEquals("ATTIVA", ecommerce("10000002", 2003)["stato"])
    }
}
