/*
 * Checks account customisation and operating limits against the bank stub at a fixed time in
 * December 2026. Each test logs in user 10000001 and gets a BankNetwork with its cache. The first
 * test updates account 1002 through UpdateRapportoUseCase and reads it back through
 * DordedexDataSource. It then checks the default flags per account and the default for category
 * "CC". An account of another user is refused. The second test reads the limits, which depend on
 * the fixed time to separate this month from today.
 */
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
import java.io.File
import java.time.OffsetDateTime

/**
 * Account detail and customisation: the alias, the card colours and the default flag the user sets are kept by
 * the bank and read back; the operating limits show what this month's transfers used.
 */
class AccountCustomisationTest {

    /**
     * The fixed time, 14 December 2026, puts the 5 December transfer in the current month but not
     * in today.
     */
    private val store = BankStore.load(File(BankStore.DEFAULT_DATA_FILE)) { OffsetDateTime.parse("2026-12-14T12:00:00+01:00").toInstant().toEpochMilli() }
    private val server = BankServer(store).start()

    @After
    fun stop() = server.stop()

    /**
     * Returns the network together with its cache because the data sources below take both.
     */
    private fun network(): Pair<BankNetwork, CacheDataSource> {
        val cache = CacheDataSource().apply {
            abi = 3440
            userCode = "10000001"
            sessionKey = store.login(3440, "10000001", "Desio2026").session!!.key
        }
        return BankNetwork(cache, server.baseUrl) to cache
    }

    @Test
    fun aliasColourAndFavouriteAreKeptAndReadBack() = runBlocking {
        val (network, cache) = network()
        val accountApi = network.create(AccountApi::class.java)
        val dordedex = DordedexDataSource(network.create(LimitiOperativiApi::class.java), accountApi, cache)
        val update = UpdateRapportoUseCase(UpdateRapportoRepositoryImpl(UpdateRapportoDataSource(accountApi, cache)))

        // Takes account 1002 and turns it into the profile type the update use case accepts.
        val savings = dordedex.getDordedexProfilo().first { it.id == 1002L }.toAccountProfile()
        // Picks the third light-theme colour, so the saved colour is one the bank offers.
        val colour = dordedex.getColoriCard("light")[2]
        // Setting the default on 1002 is expected to clear it on 1001, as the checks below show.
        val saved = update(savings.copy(alias = "Vacanze", coloreCardLight = colour, predefinito = true))
        assertEquals("Vacanze", saved.alias)

        val accounts = dordedex.getDordedexProfilo().associateBy { it.id }
        assertEquals("Vacanze", accounts.getValue(1002).alias)
        assertEquals(colour, accounts.getValue(1002).coloreCardLight)
        assertEquals(true, accounts.getValue(1002).predefinito)
        assertEquals(false, accounts.getValue(1001).predefinito)
        // The bank's default for category "CC" follows the flag set by the update.
        assertEquals(1002L, dordedex.getDordedexPredefiniti().dordedexPredefiniti!!.first { it.codiceCategoria == "CC" }.codiceRapportoPredefinito)

        // Account 2001 is the default account of user 10000002 in the same data, so this user gets
        // a 404 for it.
        val notMine = assertThrows(AppException::class.java) { runBlocking { update(savings.copy(id = 2001)) } }
        assertEquals(404, notMine.httpStatus)
    }

    @Test
    fun operatingLimitsShowWhatWasUsed() = runBlocking {
        val (network, cache) = network()
        // The asserted used and residual pairs sum to the caps: 0 + 5000 = 5000 for the day, and
        // 750 + 24250 = 25000 for the month.
        val limits = DordedexDataSource(network.create(LimitiOperativiApi::class.java), network.create(AccountApi::class.java), cache).getLimitiOperativi()
        // The rent transfer of 5 December (750.00) counts for the month, nothing for today.
        assertEquals(listOf(0.0, 5000.0, 750.0, 24250.0),
            listOf(limits.utilizzatoGiornaliero, limits.residuoMaxGiornaliero, limits.utilizzatoMensile, limits.residuoMaxMensile))
    }
}
