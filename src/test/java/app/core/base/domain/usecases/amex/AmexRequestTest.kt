package app.core.base.domain.usecases.amex

import app.core.base.presentation.screens.amex.AmexCard
import app.data.datasources.CacheDataSource
import app.data.network.BankNetwork
import app.data.repositories.AmexRepositoryImpl
import app.evmera.api.CarteAmexApi
import hb.app.core.domain.errors.AppException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.bank.BankServer
import stubs.bank.BankStore

/** Amex card request: on one of the user's current accounts it is sent once and gives the page to complete it; a second gives none. */
class AmexRequestTest {

    private val store = BankStore.load()
    private val server = BankServer(store).start()

    @After
    fun stop() = server.stop()

    @Test
    fun cardIsRequestedOncePerEligibleAccount() = runBlocking {
        val cache = CacheDataSource().apply {
            abi = 3440
            userCode = "10000001"
            sessionKey = store.login(3440, "10000001", "Desio2026").session!!.key
        }
        val repository = AmexRepositoryImpl(BankNetwork(cache, server.baseUrl).create(CarteAmexApi::class.java), cache)
        val cards = AmexParametriUseCase(repository)(false)
        assertEquals(listOf(1001L, 1002L), cards.map { it.codiceRapporto })

        val procedi = AmexProcediUseCase(repository)
        assertEquals(null, procedi(AmexCard()))
        val url = procedi(cards[1].copy(selected = true))!!
        assertTrue(url, url.contains("/carteamex/richiesta/"))

        // the bank refuses a second request on the account: no page
        assertEquals(null, procedi(cards[1]))
        val card = assertThrows(AppException::class.java) { runBlocking { procedi(AmexCard(codiceRapporto = 1003)) } }
        assertEquals(404, card.httpStatus)
    }
}
