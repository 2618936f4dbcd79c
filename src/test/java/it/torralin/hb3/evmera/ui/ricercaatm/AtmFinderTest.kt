package it.torralin.hb3.evmera.ui.ricercaatm

import android.os.Looper
import com.google.android.gms.maps.model.LatLng
import it.torralin.hb3.evmera.di.AppContainer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.bank.BankServer
import stubs.bank.BankStore

/** The ATM finder: the bank's ATMs within the chosen distance of a position, nearest first, as map markers. */
@RunWith(RobolectricTestRunner::class)
class AtmFinderTest {

    private val store = BankStore.load()
    private val server = BankServer(store).start().also { System.setProperty("bank.baseUrl", it.baseUrl) }

    @After
    fun stop() = server.stop()

    @Test
    fun nearestAtmsComeFirst() {
        val container = AppContainer(RuntimeEnvironment.getApplication())
        container.cacheDataSource.apply {
            abi = 3440
            userCode = "10000001"
            sessionKey = store.login(3440, "10000001", "Desio2026").session!!.key
        }
        val viewModel = container.get(RicercaAtmViewModel::class.java)
        viewModel.initDefaults()
        viewModel.selectedRadiusIndex = 0 // 5 km
        viewModel.performSearch(LatLng(45.6200, 9.2100)) // Desio
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            listOf("Desio - Piazza Conciliazione", "Desio - Filiale di via Garibaldi", "Lissone - Via Matteotti", "Seregno - Corso del Popolo", "Cesano Maderno - Via Cavour"),
            viewModel.markerOptionsList.map { it.title }
        )
        viewModel.selectedRadiusIndex = 6 // 100 km
        viewModel.performSearch(LatLng(45.4654, 9.1866)) // Milano
        assertEquals(8, viewModel.markerOptionsList.size)
        assertEquals("Milano - Piazza Cordusio", viewModel.markerOptionsList.first().title)
    }
}
