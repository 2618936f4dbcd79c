/*
 * Builds the savings-book stack by hand (cache, network, data source, repository, use cases) over
 * a stub bank server. Lists the books, searches a book's movements by period and description, and
 * checks the HTTP status of two rejected requests.
 */
package app.banking.mobile.domain.usecases.savings

import app.data.datasources.CacheDataSource
import app.data.network.BankNetwork
import app.data.repositories.LibrettiRepositoryImpl
import app.datasource.libretti.LibrettiRisparmioDataSource
import app.evmera.api.LibrettiRisparmioApi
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

/** Savings books: the user's books with their balance, and a book's movements in a period, filtered by description. */
class SavingsBooksTest {

    /**
     * The store gets a constant time in epoch milliseconds, so the period results below do not
     * move with the day the test runs.
     */
    private val store = BankStore.load(File(BankStore.DEFAULT_DATA_FILE)) { OffsetDateTime.parse("2026-12-14T12:00:00+01:00").toInstant().toEpochMilli() }
    private val server = BankServer(store).start()

    @After
    fun stop() = server.stop()

    @Test
    fun booksAreListedAndTheirMovementsSearched() = runBlocking {
        val cache = CacheDataSource().apply {
            abi = 3440
            userCode = "10000001"
            // The session key comes straight from the store's login; !! fails if no session is
            // returned.
            sessionKey = store.login(3440, "10000001", "Desio2026").session!!.key
        }
        val repository = LibrettiRepositoryImpl(LibrettiRisparmioDataSource(BankNetwork(cache, server.baseUrl).create(LibrettiRisparmioApi::class.java), cache))
        val libretti = ElencoDepositiUseCase(repository)

        val books = ParametriElencoUseCase(repository)().dordedex
        // Exactly one book: id 1004 with an accounting balance of 8000.0.
        assertEquals(listOf(1004L to 8000.0), books.map { it.accountProfile?.id to it.accountBalance?.saldoContabile })

        val from = OffsetDateTime.parse("2026-06-01T00:00:00+02:00")
        // A null end and the text "versam" give one movement of 8000.0 with sign "A".
        val found = libretti(1004, from, null, "versam")
        assertEquals(listOf(8000.0 to "A"), found.movimenti.map { it.totale to it.segno })
        assertEquals(8000.0, found.saldoContabile, 0.0)
        // The twenty days from the same start hold no movements.
        assertEquals(emptyList<Any>(), libretti(1004, from, from.plusDays(20), null).movimenti)

        // An end one day before the start is refused with 400.
        val backwards = assertThrows(AppException::class.java) { runBlocking { libretti(1004, from, from.minusDays(1), null) } }
        assertEquals(400, backwards.httpStatus)
        // Book 2004, not among the listed books, gives 404.
        val notMine = assertThrows(AppException::class.java) { runBlocking { libretti(2004, from, null, null) } }
        assertEquals(404, notMine.httpStatus)
    }
}
