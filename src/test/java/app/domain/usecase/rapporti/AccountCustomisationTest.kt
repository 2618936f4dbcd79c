package app.domain.usecase.rapporti

import app.data.datasources.CacheDataSource
import app.data.network.BankNetwork
import app.data.repositories.UpdateRapportoRepositoryImpl
import app.dordedex.datasource.DordedexDataSource
import app.dordedex.datasource.UpdateRapportoDataSource
import app.evmera.api.AccountApi
import app.evmera.api.LimitiOperativiApi
import app.mapping.toAccountProfile
import hb.app.core.domain.errors.AppException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import stubs.bank.BankServer
import stubs.bank.BankStore

/** Account detail: the alias, the card colours and the default flag the user sets are kept by the bank and read back. */
class AccountCustomisationTest {

    private val store = BankStore.load()
    private val server = BankServer(store).start()

    @After
    fun stop() = server.stop()

    @Test
    fun aliasColourAndFavouriteAreKeptAndReadBack() = runBlocking {
        val cache = CacheDataSource().apply {
            abi = 3440
            userCode = "10000001"
            sessionKey = store.login(3440, "10000001", "Desio2026").session!!.key
        }
        val network = BankNetwork(cache, server.baseUrl)
        val accountApi = network.create(AccountApi::class.java)
        val dordedex = DordedexDataSource(network.create(LimitiOperativiApi::class.java), accountApi, cache)
        val update = UpdateRapportoUseCase(UpdateRapportoRepositoryImpl(UpdateRapportoDataSource(accountApi, cache)))

        val savings = dordedex.getDordedexProfilo().first { it.id == 1002L }.toAccountProfile()
        val colour = dordedex.getColoriCard("light")[2]
        val saved = update(savings.copy(alias = "Vacanze", coloreCardLight = colour, predefinito = true))
        assertEquals("Vacanze", saved.alias)

        val accounts = dordedex.getDordedexProfilo().associateBy { it.id }
        assertEquals("Vacanze", accounts.getValue(1002).alias)
        assertEquals(colour, accounts.getValue(1002).coloreCardLight)
        assertEquals(true, accounts.getValue(1002).predefinito)
        assertEquals(false, accounts.getValue(1001).predefinito)
        assertEquals(1002L, dordedex.getDordedexPredefiniti().dordedexPredefiniti!!.first { it.codiceCategoria == "CC" }.codiceRapportoPredefinito)

        val notMine = assertThrows(AppException::class.java) { runBlocking { update(savings.copy(id = 2001)) } }
        assertEquals(404, notMine.httpStatus)
    }
}
