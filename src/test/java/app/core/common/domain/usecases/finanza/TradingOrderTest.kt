/*
 * Trades on securities account 1005 and reads back its dossier holding and cash balance after each
 * step. order() builds an OrdineTrading, and controllo checks and prices it, returning the
 * idOrdine and numeroOrdine that the later steps need. autorizza then confirms that id under a
 * function type; only after that do the holding and balance change. JUnit builds a fresh instance
 * per test, so each test gets its own loaded store and running server, and the @After stops that
 * server. Refusals come back as AppException codes, which refusal() pulls out.
 */
package app.core.common.domain.usecases.finanza

import app.base.core.domain.usecase.search.SearchTitoliUseCase
import app.belvarix.datasource.BelvarixDataSource
import app.data.datasources.CacheDataSource
import app.data.network.BankNetwork
import app.evmera.api.BelvarixApi
import app.evmera.api.DispositionAuthApi
import app.evmera.api.MobileApi
import app.shared.core.domain.usecase.dispositive.DispositivaAutorizzaUseCase
import app.trading.order.TradingOrder
import core.android.main.domain.usecases.ordinititoli.ControlloRevocaUseCase
import hb.app.core.domain.errors.AppException
import it.torralin.hb3.achilleapi.models.OrdineTrading
import it.torralin.hb3.achilleapi.models.RevocaOrdineTrading
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType.COMPRA_VENDITA_TITOLO
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType.TRADING_ANNULLO
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import stubs.bank.BankServer
import stubs.bank.BankStore

/**
 * Securities orders through the use cases against the bank's stand-in: search, check (priced with its
 * fee), authorise (filled: the account is debited and the dossier's holding grows), sell what is held,
 * refusals off the lot, over the balance and over the holding, and the revocation of an open order.
 */
class TradingOrderTest {

    private val store = BankStore.load()
    private val server = BankServer(store).start()
    /**
     * The cache gets the user and the session key from store.login when the class is built, before
     * network and every API and use case below are built from it.
     */
    private val cache = CacheDataSource().apply {
        abi = 3440
        userCode = "10000001"
        sessionKey = store.login(3440, "10000001", "Desio2026").session!!.key
    }
    private val network = BankNetwork(cache, server.baseUrl)
    private val dataSource = BelvarixDataSource(
        network.create(BelvarixApi::class.java), network.create(MobileApi::class.java), cache)
    private val controllo = ControlloUseCase(dataSource)
    private val parametri = FinanzaTitleParametersUseCase(dataSource)
    private val autorizza = DispositivaAutorizzaUseCase(network.create(DispositionAuthApi::class.java), cache)

    @After
    fun stop() = server.stop()

    /**
     * Every order is on account 1005. A non-null limit makes the order limited and priced
     * LIMITATO, while no limit leaves prezzoLimite null and uses AL_MEGLIO. Only null is tested,
     * so limit = 0.0 still gives a limited order, which the check then refuses.
     */
    private fun order(isin: String, segno: String, qty: Double, limit: Double? = null) = OrdineTrading(
        codiceRapporto = 1005, codiceIsin = isin, segnoOrdine = segno, quantitaRichiesta = qty,
        ordineLimitato = limit != null, prezzoLimite = limit, parametroPrezzo = if (limit != null) "LIMITATO" else "AL_MEGLIO")

    /**
     * Runs the check, which must throw, and returns the error code of the AppException; the test
     * fails if the check succeeds.
     */
    private fun refusal(order: OrdineTrading) =
        assertThrows(AppException::class.java) { runBlocking { controllo.execute(order) } }.code

    @Test
    fun buyAndSellChangeTheHoldingAndTheBalance() = runBlocking {
        // The text search with byIsin false must match exactly one title, since single() throws on
        // zero or several.
        val enel = SearchTitoliUseCase(dataSource).execute(1005, "ene", byIsin = false).single()
        assertEquals("IT0003128367", enel.codiceIsin)
        val before = parametri.execute(1005, "IT0003128367", "MTA")
        assertEquals(0.0, before.saldoTitolo!!, 0.0)

        val checked = controllo.execute(order("IT0003128367", "A", 100.0))
        // 685.0 for 100 shares is 6.85 a share, before the fee.
        assertEquals(685.0, checked.controvalorePresunto!!, 0.001)
        // The idOrdine from the check is passed as a string; the later calls repeat this pattern.
        val esito = autorizza.execute(COMPRA_VENDITA_TITOLO, checked.idOrdine.toString(), "12345", null, false, false)
        assertEquals("oK", esito.stato?.name)

        val after = parametri.execute(1005, "IT0003128367", "MTA")
        // The buy of 100 shows up in saldoTitolo only after the authorisation, not after the
        // check.
        assertEquals(100.0, after.saldoTitolo!!, 0.0)
        // 685.00 plus the minimum fee of 5.00.
        assertEquals(before.saldoConto!!.saldo!! - 690.0, after.saldoConto!!.saldo!!, 0.001)

        // Selling 40 of the 100 just bought leaves the 60 asserted below.
        val sold = controllo.execute(order("IT0003128367", "V", 40.0))
        autorizza.execute(COMPRA_VENDITA_TITOLO, sold.idOrdine.toString(), "12345", null, false, false)
        assertEquals(60.0, parametri.execute(1005, "IT0003128367", "MTA").saldoTitolo!!, 0.0)
    }

    @Test
    fun ordersOffTheLotOverTheBalanceOrTheHoldingAreRefused() {
        // The cases are, in order: a quantity off the lot, a buy costing more than the balance, a
        // sale of more than is held, and a limit price of 0.0.
        assertEquals("TOL_LOTTO_NON_VALIDO", refusal(order("IT0005083057", "A", 1500.0)))
        assertEquals("TOL_SALDO_INSUFFICIENTE", refusal(order("IT0003132476", "A", 1000.0)))
        assertEquals("TOL_QUANTITA_INSUFFICIENTE", refusal(order("IE00B4L5Y983", "V", 61.0)))
        assertEquals("TOL_PREZZO_LIMITE_NON_VALIDO", refusal(order("IT0003132476", "A", 1.0, limit = 0.0)))
    }

    @Test
    fun anOpenLimitOrderIsRevoked() = runBlocking {
        // A buy limit under the last price stays open.
        val checked = controllo.execute(order("IT0003132476", "A", 10.0, limit = 13.0))
        autorizza.execute(COMPRA_VENDITA_TITOLO, checked.idOrdine.toString(), "12345", null, false, false)
        // The revocation is checked by numeroOrdine, not idOrdine, and returns its own idOrdine,
        // which is then authorised under TRADING_ANNULLO.
        val revoca = ControlloRevocaUseCase(dataSource).execute(RevocaOrdineTrading(numeroOrdine = checked.numeroOrdine))
        assertEquals("oK", autorizza.execute(TRADING_ANNULLO, revoca.idOrdine.toString(), "12345", null, false, false).stato?.name)
        // Both single() calls require exactly one group and one order on the account.
        val stato = network.create(MobileApi::class.java).getOrdini(3440, "10000001", 1005).body()!!
            .lista!!.single().listaOrdini!!.single()
        assertEquals("REVOCATO", stato.stato)
        // The holding stays 0.0 because the revoked order never filled.
        assertEquals(0.0, parametri.execute(1005, "IT0003132476", "MTA").saldoTitolo!!, 0.0)
        // A second revocation of the same number is refused once the order is REVOCATO.
        val again = assertThrows(AppException::class.java) {
            runBlocking { ControlloRevocaUseCase(dataSource).execute(RevocaOrdineTrading(numeroOrdine = checked.numeroOrdine)) }
        }
        assertEquals("TOL_ORDINE_NON_REVOCABILE", again.code)
    }

    @Test
    fun theDefaultCopyTakesTheValuesItIsGiven() {
        // Only codiceIsin and quantitaRichiesta are set. The second mask below, 65535 and
        // 64.inv(), works out to 65471: all sixteen low bits except 64.
        val order = TradingOrder().apply { codiceIsin = "IT0003128367"; quantitaRichiesta = 100.0 }
        // Every mask bit set but quantitaRichiesta's (bit 6 of the second mask): the order's fields and the new quantity.
        val copy = TradingOrder.`copy$default`(order, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, 40.0, null, null, null, null, null, null, null, null, null,
            -1, 65535 and 64.inv())
        // The ISIN comes from order through a set bit, while the quantity takes the 40.0 argument
        // instead of the order's 100.0.
        assertEquals("IT0003128367", copy.codiceIsin)
        assertEquals(40.0, copy.quantitaRichiesta!!, 0.0)
        // No mask bit set: tipoTitolo is kept as given, like every other argument.
        assertEquals(3, TradingOrder(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, "N", 3, 0, 0).tipoTitolo)
    }
}
