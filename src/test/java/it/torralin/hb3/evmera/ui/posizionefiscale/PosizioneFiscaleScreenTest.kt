package it.torralin.hb3.evmera.ui.posizionefiscale

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.belvarix.datasource.BelvarixDataSource
import app.core.common.domain.usecases.finanza.ControlloUseCase
import app.data.datasources.CacheDataSource
import app.data.network.BankNetwork
import app.evmera.api.BelvarixApi
import app.evmera.api.DispositionAuthApi
import app.evmera.api.MobileApi
import app.shared.core.domain.usecase.dispositive.DispositivaAutorizzaUseCase
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.achilleapi.models.OrdineTrading
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType.COMPRA_VENDITA_TITOLO
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/**
 * From the start: after a sale at a gain, the menu's Investimenti > Posizione fiscale titoli lists
 * this year with its total; the year opens its movements with the 26% withholding.
 */
@RunWith(RobolectricTestRunner::class)
class PosizioneFiscaleScreenTest {

    private val app = LoggedInApp()

    @After
    fun stop() = app.stop()

    @Test
    fun theYearOfASaleAndItsMovements() {
        sellAtAGain()
        app.start()
        val screen = app.openFromMenu("INVESTIMENTI", "POSIZIONETITOLI") as PosizioneFiscaleFragment
        val years = screen.requireView().findViewById<RecyclerView>(R.id.posizione_fiscale_recycler)!!
        waitFor { years.childCount.takeIf { it > 1 } }
        val row = years.getChildAt(0)
        val year = LocalDate.now().year
        assertEquals("$year", row.findViewById<TextView>(R.id.posizione_fiscale_item_title)!!.text.toString())
        val total = row.findViewById<TextView>(R.id.posizione_fiscale_item_Beneficio_fiscale)!!.text.toString()
        assertTrue(total, total.startsWith("Importo totale") && total.contains("45,00"))

        row.performClick()
        val detail = waitFor { app.screen() as? PosizioneFiscaleDetailFragment } as PosizioneFiscaleDetailFragment
        assertEquals("$year", detail.binding.posizioneFiscaleItemTitle.text.toString())
        val movements = detail.requireView().findViewById<RecyclerView>(R.id.posizione_fiscale_recycler)!!
        waitFor { movements.childCount.takeIf { it > 0 } }
        val movement = movements.getChildAt(0)
        val gain = movement.findViewById<TextView>(R.id.posizione_fiscale_mese_importo)!!.text.toString()
        val withholding = movement.findViewById<TextView>(R.id.posizione_fiscale_mese_ritenuta)!!.text.toString()
        assertTrue(gain, gain.startsWith("Plus/minusvalenza") && gain.contains("45,00"))
        assertTrue(withholding, withholding.contains("11,70"))
    }

    /** 10 of the 60 ETF units of dossier 1005, bought at 100.00, sold at the last price of 104.50. */
    private fun sellAtAGain() = runBlocking {
        val cache = CacheDataSource().apply {
            abi = 3440
            userCode = "10000001"
            sessionKey = app.store.login(3440, "10000001", "Desio2026").session!!.key
        }
        val network = BankNetwork(cache, app.server.baseUrl)
        val belvarix = BelvarixDataSource(network.create(BelvarixApi::class.java), network.create(MobileApi::class.java), cache)
        val sold = ControlloUseCase(belvarix).execute(OrdineTrading(codiceRapporto = 1005, codiceIsin = "IE00B4L5Y983",
            segnoOrdine = "V", quantitaRichiesta = 10.0, parametroPrezzo = "AL_MEGLIO"))
        DispositivaAutorizzaUseCase(network.create(DispositionAuthApi::class.java), cache)
            .execute(COMPRA_VENDITA_TITOLO, sold.idOrdine.toString(), "12345", null, false, false)
    }
}
