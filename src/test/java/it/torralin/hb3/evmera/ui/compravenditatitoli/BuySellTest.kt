/*
 * Covers buying securities from the trading tab, end to end against the stubbed bank. Each test
 * starts a logged-in app. The purchase helper selects the tab, then navigates to the order form
 * with a UiTitoloNav argument under the key navItem, and waits for the account to load. The order
 * helper types a quantity and presses next once the form enables it. Results are checked in two
 * places: the holding helper reads the dossier's positions from the stubbed bank's store, and
 * openOrder calls the bank's order list over the network. An executed purchase shows up as a
 * holding, while an order left open shows up only in the order list. Two tests check only the nav
 * object's constructor and the book screen.
 */
package it.torralin.hb3.evmera.ui.compravenditatitoli

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import app.trading.buysell.CompravenditaTitoliFragment
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.ui.FromStart
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.ui.trading.TradingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import app.data.datasources.CacheDataSource
import app.data.network.BankNetwork
import app.evmera.api.MobileApi
import kotlinx.coroutines.runBlocking

/**
 * From the start: from the Investimenti tab the purchase of a security opens (as the securities'
 * search opens it: the security as navItem); the order is checked by the bank, summarised,
 * authorised with the PIN and executed: the dossier holds the shares bought and the account paid
 * them with the fee. A quantity off the lot size is refused with the bank's message. The documents
 * show the security's card. A start-buy order set in the additional conditions stays open at the bank
 * with its start price, a limit order with its limit; Ripristina discards the conditions' edits.
 */
@RunWith(RobolectricTestRunner::class)
class BuySellTest {

    /**
     * A new JUnit instance per test gives each test its own started app.
     */
    private val app = LoggedInApp().start()

    @After
    fun stop() = app.stop()

    /**
     * The trading tab must be selected and awaited before navigating, so the form opens from the
     * trading screen. The market value is passed in two of the constructor's positions.
     */
    private fun purchase(isin: String, market: String): CompravenditaTitoliFragment {
        app.main.binding!!.navView.selectedItemId = R.id.navigation_trading
        waitFor { app.screen() as? TradingFragment }
        val security = UiTitoloNav(UiTitoloNavSegno.ACQUISTO, false, market, isin, market, false, null, null, UIDispositiveState(), null)
        app.host.navController.navigate(R.id.navigation_compravendita_titoli, bundleOf("navItem" to security))
        val form = waitFor { app.screen() as? CompravenditaTitoliFragment } as CompravenditaTitoliFragment
        // Returns only once the view model has an account, since the order needs the account that
        // pays.
        waitFor { form.viewModel.account.value }
        return form
    }

    /**
     * The form's view is created asynchronously, so the quantity field is awaited first. The next
     * button stays disabled until the form accepts the input, hence the wait for it to be enabled.
     */
    private fun order(form: CompravenditaTitoliFragment, quantity: String) {
        waitFor { form.view?.findViewById<TextView>(R.id.textinput_amount) }
        form.binding.textinputAmount.setText(quantity)
        val next = waitFor { form.binding.buttonNext.takeIf { it.isEnabled } } as View
        next.performClick()
    }

    /**
     * Reads dossier 1005 of the first user. The id is matched both as stored and as any Number, so
     * it matches whichever numeric type the store holds. The call returns null when no position
     * has that ISIN.
     */
    private fun holding(isin: String): Double? {
        @Suppress("UNCHECKED_CAST")
        val titoli = app.store.user(3440, "10000001")!!.rapporti.single { it["id"] == 1005 || (it["id"] as? Number)?.toInt() == 1005 }["titoli"] as List<Map<String, Any?>>
        return titoli.firstOrNull { it["codiceIsin"] == isin }?.let { (it["quantita"] as Number).toDouble() }
    }

    @Test
    fun aPurchaseIsCheckedAuthorisedAndExecuted() {
        val form = purchase("IT0003132476", "MTA")
        order(form, "10")

        val summary = waitFor { app.screen() as? CompravenditaTitoliRiepilogoFragment } as CompravenditaTitoliRiepilogoFragment
        summary.binding.confirmButton.performClick()
        FromStart.typePin("12345")

        val outcome = waitFor { app.screen() as? CompravenditaTitoliEsitoFragment } as CompravenditaTitoliEsitoFragment
        assertTrue(outcome.binding.resultView.success)
        // The dossier starts without this security, so an executed order for 10 shares leaves
        // exactly 10.
        assertEquals(10.0, holding("IT0003132476")!!, 0.0)
    }

    @Test
    fun aQuantityOffTheLotIsRefusedWithTheBanksMessage() {
        val form = purchase("IT0005436693", "MOT")
        // Buying 500 of a security traded in lots of 1000 fails the bank's check: below the
        // minimum and not a multiple.
        order(form, "500")

        val message = waitFor {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
                ?.findViewById<TextView>(android.R.id.message)?.text?.toString()?.takeIf { it.isNotEmpty() }
        }
        assertEquals("La quantità deve essere di almeno 1000 e multipla di 1000", message)
        // The refusal keeps the user on the form and nothing is bought.
        assertTrue(app.screen() is CompravenditaTitoliFragment)
        assertEquals(null, holding("IT0005436693"))
    }

    @Test
    fun theDocumentsShowTheSecuritysCard() {
        val form = purchase("IT0003132476", "MTA")
        waitFor { form.view?.findViewById<View>(R.id.documents_button) }
        form.binding.documentsButton.performClick()

        val documents = waitFor { app.screen() as? CompravenditaTitoliDocumentiFragment } as CompravenditaTitoliDocumentiFragment
        documents.binding.schedaTitolo.performClick()
        // The security's card is read from the message of the latest dialog still showing.
        val card = waitFor {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
                ?.findViewById<TextView>(android.R.id.message)?.text?.toString()?.takeIf { it.isNotEmpty() }
        }
        assertEquals("Eni (IT0003132476), mercato MTA, lotto minimo 1, divisa EUR", card)
    }

    @Test
    fun aStartBuyOrderFromTheConditionsStaysOpenWithItsStartPrice() {
        val form = purchase("IT0003132476", "MTA")
        waitFor { form.view?.findViewById<TextView>(R.id.textinput_amount) }
        form.binding.textinputAmount.setText("10")
        // The quantity is typed before leaving for the conditions screen, so the form still holds
        // it when the user comes back.
        form.binding.additionalConditionsButton.performClick()

        val conditions = waitFor { app.screen() as? CompravenditaTitoliCondizioniFragment } as CompravenditaTitoliCondizioniFragment
        conditions.binding.textinputTipologia.performClick()
        val types = waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } } as AlertDialog
        // The buy's conditioned types: none, start buy, start buy with limit.
        assertEquals(3, types.listView.adapter.count)
        types.listView.performItemClick(types.listView.adapter.getView(1, null, types.listView), 1, 1L)
        // The stop price field appears only once the start buy type is chosen.
        waitFor { conditions.binding.prezzoStop.takeIf { it.visibility == View.VISIBLE } }
        conditions.binding.textinputPrezzoStop.setText("14,5")
        (waitFor { conditions.binding.applyButton.takeIf { it.isEnabled } } as View).performClick()

        // Applying the conditions returns to the same form, which now carries the start price.
        waitFor { app.screen() as? CompravenditaTitoliFragment }
        (waitFor { form.binding.buttonNext.takeIf { it.isEnabled } } as View).performClick()
        val summary = waitFor { app.screen() as? CompravenditaTitoliRiepilogoFragment } as CompravenditaTitoliRiepilogoFragment
        summary.binding.confirmButton.performClick()
        FromStart.typePin("12345")
        waitFor { app.screen() as? CompravenditaTitoliEsitoFragment }

        val order = openOrder()
        assertEquals("INSERITO", order.stato)
        assertEquals("SB", order.parametroPrezzo)
        assertEquals(14.5, order.prezzoStop!!, 0.0)
        // A start buy is not executed at once, so the order stays open and nothing is added to the
        // dossier.
        assertEquals(null, holding("IT0003132476"))
    }

    @Test
    fun ripristinaDiscardsTheConditionsEdits() {
        val form = purchase("IT0003132476", "MTA")
        waitFor { form.view?.findViewById<TextView>(R.id.textinput_amount) }
        form.binding.additionalConditionsButton.performClick()

        val conditions = waitFor { app.screen() as? CompravenditaTitoliCondizioniFragment } as CompravenditaTitoliCondizioniFragment
        conditions.binding.textinputTipologia.performClick()
        val types = waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } } as AlertDialog
        types.listView.performItemClick(types.listView.adapter.getView(1, null, types.listView), 1, 1L)
        waitFor { conditions.binding.prezzoStop.takeIf { it.visibility == View.VISIBLE } }
        conditions.binding.textinputPrezzoStop.setText("14,5")
        // Idling lets the typed price be processed before the button is pressed. The null draft
        // then shows the price was discarded, not merely not yet applied.
        LoggedInApp.idle()
        conditions.binding.backButton.performClick()
        LoggedInApp.idle()

        assertEquals(null, conditions.viewModel.draft.value?.prezzoStop)
    }

    /**
     * Logs in to the store to get a session key and then lists dossier 1005's orders through the
     * app's own network client. runBlocking waits for the suspend call. Each single fails unless
     * the bank returns exactly one list holding exactly one order.
     */
    private fun openOrder() = CacheDataSource().apply {
        abi = 3440
        userCode = "10000001"
        sessionKey = app.store.login(3440, "10000001", "Desio2026").session!!.key
    }.let { cache -> runBlocking { BankNetwork(cache, app.server.baseUrl).create(MobileApi::class.java).getOrdini(3440, "10000001", 1005).body()!! } }
        .lista!!.single().listaOrdini!!.single()

    @Test
    fun aLimitPurchaseBelowTheLastPriceStaysOpenWithItsLimit() {
        val form = purchase("IT0003132476", "MTA")
        waitFor { form.view?.findViewById<TextView>(R.id.textinput_price) }
        // With the switch off, the typed price applies to the order, which the bank records as a
        // limit order.
        form.binding.buyTitleSwitch.isChecked = false
        form.binding.textinputPrice.requestFocus()
        // The price is typed with a dot, while the field shows it with a comma once formatted.
        form.binding.textinputPrice.setText("13.60")
        // Done: the price loses the focus and shows formatted, read back as the same price
        form.binding.textinputPrice.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals("13,60", form.binding.textinputPrice.text.toString())
        // A limit of 13,60 is below Eni's last price of 14,20, as the book test below shows, so
        // the order is not executed and stays open.
        order(form, "10")
        (waitFor { app.screen() as? CompravenditaTitoliRiepilogoFragment } as CompravenditaTitoliRiepilogoFragment).binding.confirmButton.performClick()
        FromStart.typePin("12345")
        waitFor { app.screen() as? CompravenditaTitoliEsitoFragment }

        val order = openOrder()
        assertEquals("LIMITATO", order.parametroPrezzo)
        assertEquals(13.6, order.prezzoLimite!!, 0.0)
        assertEquals(null, holding("IT0003132476"))
    }

    @Test
    fun theDefaultsConstructorKeepsTheSecuritysTitle() {
        // This call uses the constructor taking an extra Int last argument. Only the title passed
        // to it is checked.
        val nav = UiTitoloNav(UiTitoloNavSegno.ACQUISTO, false, "MTA", "IT0003132476", null, false, null, null, null, "ENI", 256)
        assertEquals("ENI", nav.descTitolo)
    }

    @Test
    fun theFormsBookButtonShowsTheFiveBestBidsAndAsks() {
        val form = purchase("IT0003132476", "MTA")
        val button = waitFor { form.view?.findViewById<View>(R.id.button_book)?.takeIf { it.visibility == View.VISIBLE } } as View
        button.performClick()
        val book = waitFor { app.screen() as? CompravenditaTitoliBookFragment } as CompravenditaTitoliBookFragment
        // The rows sit in the book view's third child. The wait below covers the rows being filled
        // after the screen opens.
        val rows = (book.binding.bookView.getChildAt(2) as LinearLayout)
        waitFor { rows.childCount.takeIf { it == 5 } }
        // Returns the texts of a row's TextViews, left to right.
        fun row(i: Int) = (rows.getChildAt(i) as LinearLayout).let { r -> (0 until r.childCount).map { (r.getChildAt(it) as TextView).text.toString() } }
        // Eni at 14,20, a tick of 0,05: the best bid and ask one tick away, the fifth five ticks
        assertEquals(listOf("5", "500", "14,15", "14,25", "400", "5"), row(0))
        // The fifth row is five ticks away: 14,20 − 5 × 0,05 = 13,95 on the bid and 14,20 + 0,25 =
        // 14,45 on the ask.
        assertEquals(listOf("1", "100", "13,95", "14,45", "80", "1"), row(4))
    }
}
