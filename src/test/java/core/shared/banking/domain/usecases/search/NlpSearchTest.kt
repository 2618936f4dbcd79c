/*
 * Runs the search use case over the real repository, data source and network stack against the
 * in-process bank server. The session key comes from logging in to the same store, so the server
 * accepts the calls. Each request checks the operation code and the values extracted from it.
 */
package core.shared.banking.domain.usecases.search

import app.data.datasources.CacheDataSource
import app.data.datasources.nlp.MotoreDiRicercaNlpDataSource
import app.data.network.BankNetwork
import app.data.repositories.MotoreDiRicercaNlpRepositoryImpl
import app.evmera.api.NlpApi
import it.torralin.hb3.domain.models.CDNlpOpCode
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.bank.BankServer
import stubs.bank.BankStore

/** The natural-language search: the operation a typed request names, with amounts, names and IBANs (from the contacts) filled in. */
class NlpSearchTest {

    private val store = BankStore.load()
    /**
     * Each test instance starts its own server, and stop() shuts it down after the test.
     */
    private val server = BankServer(store).start()

    @After
    fun stop() = server.stop()

    @Test
    fun aTypedRequestNamesItsOperationAndValues() = runBlocking {
        val cache = CacheDataSource().apply {
            abi = 3440
            userCode = "10000001"
            // session!! requires the stub login to succeed; its key is what the API calls carry.
            sessionKey = store.login(3440, "10000001", "Desio2026").session!!.key
        }
        val search = NlpSearchUseCase(MotoreDiRicercaNlpRepositoryImpl(MotoreDiRicercaNlpDataSource(BankNetwork(cache, server.baseUrl).create(NlpApi::class.java), cache)))

        val transfer = search("Fai un bonifico di 150,50 euro a Luca Verdi per affitto")
        assertEquals(CDNlpOpCode.IXVEBEX, transfer.opCode)
        assertEquals(listOf("Luca Verdi"), transfer.attributi!!.nominativi)
        // The request text has no IBAN; the expected one is the matching contact's.
        assertEquals(listOf("IT60X0542811101000000123456"), transfer.attributi!!.ibans)
        // An amount typed with a decimal comma comes back with a dot.
        assertEquals(listOf("150.50"), transfer.attributi!!.importi)
        assertEquals("affitto", transfer.attributi!!.causale)

        // Two contacts named Anna: the user picks the IBAN.
        assertEquals(2, search("manda 20 € a Anna").details!!.ibans.size)
        assertEquals(listOf("3331234567"), search("ricarica il cellulare 3331234567 di 10 euro").attributi!!.numeriTelefono)
        assertEquals(CDNlpOpCode.PAGMAV, search("voglio pagare un MAV").opCode)
        // A request naming no banking operation gives a null operation code.
        assertEquals(null, search("che tempo fa domani").opCode)
    }
}
