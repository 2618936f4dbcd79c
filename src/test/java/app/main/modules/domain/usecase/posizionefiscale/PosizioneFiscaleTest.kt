/*
 * Checks that a sale at a gain appears in the fiscal position. A sell order for 10 ETF units is
 * checked through ControlloUseCase and then authorised with the PIN. The position repository is
 * then read for the current year. Its PreferenceRepository is a proxy that throws on any call, so
 * the test fails if the repository reads a preference. Both the month-level movement and the year
 * summary are read from the same data.
 */
package app.main.modules.domain.usecase.posizionefiscale

import app.belvarix.datasource.BelvarixDataSource
import app.core.common.domain.usecases.finanza.ControlloUseCase
import app.data.datasources.CacheDataSource
import app.data.network.BankNetwork
import app.data.repositories.PosizioneTitoliDellUtenteRepositoryImpl
import app.domain.repositories.PreferenceRepository
import app.evmera.api.BelvarixApi
import app.evmera.api.DispositionAuthApi
import app.evmera.api.MobileApi
import app.evmera.api.TitoliPositionApi
import app.posizionetitoli.datasource.PosizioneTitoliDataSource
import app.shared.core.domain.usecase.dispositive.DispositivaAutorizzaUseCase
import it.torralin.hb3.achilleapi.models.OrdineTrading
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType.COMPRA_VENDITA_TITOLO
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.bank.BankServer
import stubs.bank.BankStore
import java.lang.reflect.Proxy
import java.time.LocalDate

/** A sale at a gain shows in the year's fiscal position with its 26% withholding. */
class PosizioneFiscaleTest {

    private val store = BankStore.load()
    private val server = BankServer(store).start()

    // The repository keeps no preference of its own.
    private val unusedPreferences = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PreferenceRepository::class.java)) { _, _, _ ->
        throw UnsupportedOperationException()
    } as PreferenceRepository

    @After
    fun stop() = server.stop()

    @Test
    fun aSaleAtAGainIsTaxedAndListed() = runBlocking {
        val cache = CacheDataSource().apply {
            abi = 3440
            userCode = "10000001"
            sessionKey = store.login(3440, "10000001", "Desio2026").session!!.key
        }
        val network = BankNetwork(cache, server.baseUrl)
        // The trading data source and the later position data source share one network and cache,
        // so both act in the same session.
        val belvarix = BelvarixDataSource(network.create(BelvarixApi::class.java), network.create(MobileApi::class.java), cache)
        // 10 of the 60 ETF units bought at 100.00, sold at the last price of 104.50.
        val sold = ControlloUseCase(belvarix).execute(OrdineTrading(codiceRapporto = 1005, codiceIsin = "IE00B4L5Y983",
            segnoOrdine = "V", quantitaRichiesta = 10.0, parametroPrezzo = "AL_MEGLIO"))
        // The order id returned by the check is passed as a string to authorise the sale with PIN
        // "12345".
        DispositivaAutorizzaUseCase(network.create(DispositionAuthApi::class.java), cache)
            .execute(COMPRA_VENDITA_TITOLO, sold.idOrdine.toString(), "12345", null, false, false)

        val repository = PosizioneTitoliDellUtenteRepositoryImpl(
            PosizioneTitoliDataSource(network.create(TitoliPositionApi::class.java), cache), unusedPreferences)
        // The store runs on the real clock here, so the sale is looked up under the year
        // LocalDate.now() gives.
        val year = LocalDate.now().year
        val movimento = GetPosizioneFiscaleMeseUseCase(repository).execute(year)!!.movimenti!!.single()
        // Worked example: the gain is 10 × (104.50 − 100.00) = 45.00.
        assertEquals(45.0, movimento.importo!!, 0.001)
        // The withholding is 26% of 45.00 = 11.70.
        assertEquals(11.7, movimento.ritenutaVersata!!, 0.001)
        // Only one year is listed, holding the same 45.00 gain.
        val anno = GetPosizioneFiscaleAnniUseCase(repository).execute()!!.anni!!.single()
        assertEquals(year, anno.anno)
        assertEquals(45.0, anno.importoTotaleAnno!!, 0.001)
    }
}
