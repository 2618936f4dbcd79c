/*
 * Drives the app through the Investimenti screens, as the tests in this package do: two Enel
 * purchases are placed through the order check and authorisation use cases, then the tab's search
 * finds Enel and opens its detail, and the holding's row opens the movements list and one
 * movement's detail. The purchases have to finish before the screens open, so the list can show
 * both operations. The quantities, amounts and detail rows on screen are checked against the two
 * orders.
 */
package it.torralin.hb3.evmera.ui.trading.movements

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.common.domain.usecases.finanza.ControlloUseCase
import app.shared.core.domain.usecase.dispositive.DispositivaAutorizzaUseCase
import app.trading.search.product.ui.ProductSearchFragment2
import app.trading.search.product.ui.adapter.ProductAdapter
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.achilleapi.models.OrdineTrading
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType.COMPRA_VENDITA_TITOLO
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.evmera.ui.trading.TradingFragment
import it.torralin.hb3.evmera.ui.trading.search.TradingSearchFragment
import it.torralin.hb3.evmera.ui.trading.search.product.detail.ProductDetailFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the start: after two purchases of Enel in dossier 1005 (checked and authorised as the buy and
 * sell form does), the holding's row in the security's detail (Investimenti > search > Enel) opens its
 * movements: both executed operations, newest last as the bank gives them, and one opens with its detail.
 */
@RunWith(RobolectricTestRunner::class)
class TradingMovementsScreenTest {

    private val app = LoggedInApp().start()

    @After
    fun stop() = app.stop()

    /**
     * Checks the order with ControlloUseCase, then authorises it by the idOrdine that the check
     * returns. runBlocking returns only after both calls have finished, so the next purchase or
     * screen sees the order.
     */
    private fun buy(quantity: Double) = runBlocking {
        val container = AppContainer.from(app.main)
        val checked = container.get(ControlloUseCase::class.java).execute(OrdineTrading(codiceRapporto = 1005, codiceIsin = "IT0003128367",
            segnoOrdine = "A", quantitaRichiesta = quantity, ordineLimitato = false, parametroPrezzo = "AL_MEGLIO"))
        container.get(DispositivaAutorizzaUseCase::class.java)
            .execute(COMPRA_VENDITA_TITOLO, checked.idOrdine.toString(), "12345", null, false, false)
    }

    /** The Investimenti tab's search: [text] found by name, the first security's detail opened from its row. */
    private fun openDetail(text: String): ProductDetailFragment {
        // Selecting the bottom navigation item opens the Investimenti tab, and its fab then opens
        // the securities search.
        app.main.binding!!.navView.selectedItemId = R.id.navigation_trading
        (waitFor { app.screen() as? TradingFragment } as TradingFragment).requireView().findViewById<View>(R.id.fab)!!.performClick()
        val search = waitFor { app.screen() as? TradingSearchFragment } as TradingSearchFragment
        // The product search page is one of the search's child fragments, and it is used only once
        // its view exists, because its bindings are read next.
        val page = waitFor { search.childFragmentManager.fragments.firstOrNull { it is ProductSearchFragment2 && it.view != null } } as ProductSearchFragment2
        // Searching waits for the product types to load, so the text is typed only after they are
        // there.
        waitFor { page.viewModel.productTypes.takeIf { it.isNotEmpty() } }
        page.binding.searchInputEdit.setText(text)
        page.binding.searchButton.performClick()
        val list = page.bottomSheetBinding.productList
        val adapter = list.adapter as ProductAdapter
        waitFor { adapter.currentList.takeIf { it.isNotEmpty() } }
        // Each call makes a new holder for position 0 and binds it, so after the click the row's
        // expanded state is read from the adapter's current data and not from a view that is
        // already attached.
        fun row() = adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, 0) }.itemView
        row().performClick()
        val expanded = waitFor { row().takeIf { it.findViewById<View>(R.id.product_expanded)!!.visibility == View.VISIBLE } } as View
        expanded.findViewById<View>(R.id.product_detail_button)!!.performClick()
        return waitFor { app.screen() as? ProductDetailFragment } as ProductDetailFragment
    }

    @Test
    fun theOperationsOfAHoldingAndOneOfThem() {
        // 100 and then 50 shares of Enel make two separate executed operations on the same
        // holding.
        buy(100.0)
        buy(50.0)
        // Investimenti > search > Enel's detail: the holding's row opens its movements
        val security = openDetail("enel")
        val details = waitFor { security.requireView().findViewById<View>(R.id.details_button) } as View
        assertEquals(View.GONE, security.binding.sellButton.visibility) // one Vendi, the holding's row's
        details.performClick()
        val screen = waitFor { app.screen() as? TradingMovementsListFragment } as TradingMovementsListFragment
        assertEquals("IT0003128367", screen.binding.description.text.toString())

        val list = screen.bottomSheetBinding.productList
        // Waits until the list has laid out both movement rows, since only attached children are
        // read below.
        waitFor { list.childCount.takeIf { it == 2 } }
        val quantities = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.movement_quantity)!!.text.toString() }
        // At 6,85 per share, 100 × 6,85 gives 685,00 and 50 × 6,85 gives 342,50. Sorting by length
        // puts "100,00 x 6,85" (13 characters) before "50,00 x 6,85" (12 characters), so the check
        // does not depend on the order of the rows.
        assertEquals(listOf("100,00 x 6,85", "50,00 x 6,85"), quantities.sortedByDescending { it.length })
        val amounts = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.movement_amount)!!.text.toString() }
        // Compared as a set, so either order of the rows passes.
        assertEquals(setOf("685,00 €", "342,50 €"), amounts.toSet())

        // Finds the 50-share movement by its amount rather than by its position.
        val second = (0 until list.childCount).first { list.getChildAt(it).findViewById<TextView>(R.id.movement_amount)!!.text.toString() == "342,50 €" }
        list.getChildAt(second).performClick()
        val detail = waitFor { app.screen() as? TradingMovementsListDetailFragment } as TradingMovementsListDetailFragment
        // The block yields null until the detail's rows are set, so what comes back is the loaded
        // list.
        val rows = waitFor { detail.viewModel.detailActions.takeIf { it != null } } as List<*>
        // Maps each DetailAction's title to its texto, so the checks below look values up by
        // label.
        val values = rows.associate { (it as it.torralin.hb3.evmera.views.CDSMultipleDetailActions.DetailAction).title.toString() to it.texto.toString() }
        assertEquals("Enel", values["Titolo"])
        assertEquals("50,00", values["Quantità eseguita"])
        assertEquals("342,50 €", values["Controvalore"])
        assertEquals(listOf("Acquisto", "Eseguito"), listOf(values["Segno"], values["Stato"]))
    }
}
