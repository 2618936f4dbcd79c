/*
 * Runs the foreign transfer check, its authorisation and its print against the bank stub. One
 * cache holds the bank code, user and session key, and one BankNetwork built on it serves both the
 * repository and a direct DispositionAuthApi call. The check returns an id without touching the
 * balance. Authorising that id with the right PIN sends the transfer and debits the total, and the
 * same id then prints a PDF. JUnit builds a new instance for each test, so every test gets its own
 * store, server and session.
 */
package app.domain.bonificoestero.usecase

import app.data.datasources.CacheDataSource
import app.data.network.BankNetwork
import app.data.repositories.BonificoEsteroRepositoryImpl
import app.evmera.api.DispositionAuthApi
import app.evmera.api.ForeignTransferApi
import hb.app.core.domain.errors.AppException
import it.torralin.hb3.achilleapi.models.CredenzialeDispositiva
import it.torralin.hb3.achilleapi.models.EsitoAutorizzazioneDisposizioneTipizzataRest.Stato
import it.torralin.hb3.achilleapi.models.TalbeLor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.bank.BankServer
import stubs.bank.BankStore
import stubs.bank.account
import stubs.bank.available

/**
 * Foreign transfer: the check prices it (counter-value in EUR plus fee) and keeps it pending; the
 * authorisation with the dispositive PIN debits the account; a wrong PIN, a wrong IBAN or an amount
 * over the balance is refused.
 */
class ForeignTransferTest {

    private val store = BankStore.load()
    private val server = BankServer(store).start()

    @After
    fun stop() = server.stop()

    /**
     * Property initialisers run in order: the store must exist before this login, and the server
     * before the network below.
     */
    private val cache = CacheDataSource().apply {
        abi = 3440
        userCode = "10000001"
        sessionKey = store.login(3440, "10000001", "Desio2026").session!!.key
    }
    private val network = BankNetwork(cache, server.baseUrl)
    private val repository = BonificoEsteroRepositoryImpl(network.create(ForeignTransferApi::class.java), cache)
    private val controllo = BonificoEsteroControlloUseCase(repository)

    /**
     * Calls the raw authorisation API for a "TALBELOR" disposition, passing the PIN as one string
     * per digit ("12345" becomes ["1","2","3","4","5"]). The call expects the response to have a
     * body.
     */
    private fun authorize(id: Long, pin: String) = runBlocking {
        network.create(DispositionAuthApi::class.java).authorizeTypedDisposition(
            "TALBELOR", id.toString(), 3440, "10000001", "op", "mobile", "10000001", "it", "", "", "", "", "", "",
            cache.sessionKey!!, "corr", "", "", "", CredenzialeDispositiva(pin = pin.map { it.toString() })
        ).body()!!
    }

    /**
     * Builds a USD transfer from account 1001 with fee option SHA. Only the amount and the IBAN
     * vary between calls, and the default IBAN is the one the stub accepts.
     */
    private fun bonifico(importo: Double, iban: String = "GB82WEST12345698765432") = TalbeLor(
        contoValrenex = 1001, importo = importo, nomeBeneficiario = "John Smith", ibanBeneficiario = iban,
        cambioValuta = 0.0, codicePaese = "GB", divisa = "USD", localita = "London", tipoValrenex = "SHA"
    )

    @Test
    fun checkedTransferIsDebitedOnlyOnceAuthorised() = runBlocking {
        val account = store.user(3440, "10000001")!!.account(1001)!!
        val checked = controllo(bonifico(108.0))
        // Worked example: 108 USD is priced at 100 EUR, and the total of 110 adds 10 EUR of fees.
        // The balance is still 4971.45 after the check.
        assertEquals(100.0, checked.controvalore!!, 0.001)
        assertEquals(110.0, checked.datiEsecuzioneBonifico!!.totalAmount!!, 0.001)
        assertEquals(4971.45, account.available(), 0.001)

        // A wrong PIN is refused with a credential error, but the same check id can still be
        // authorised afterwards.
        assertEquals(Stato.cREDENZIALEERRATA, authorize(checked.id!!, "99999").stato)
        val esito = authorize(checked.id!!, "12345")
        assertEquals(Stato.oK, esito.stato)
        assertEquals("INVIATO", esito.disposizione!!.talbeLor!!.stato)
        // 4971.45 − 110.00 = 4861.45, so the full total, fees included, is debited once on
        // authorisation.
        assertEquals(4861.45, account.available(), 0.001)
        val pdf = StampaTipizzataBonificoEsteroDettaglioUseCase(repository)(checked.id!!).pdf!!.toByteArray().decodeToString()
        assertTrue(pdf.startsWith("%PDF") && "John Smith" in pdf)

        // assertThrows takes a plain lambda, so the suspending call is wrapped in its own
        // runBlocking.
        val wrongIban = assertThrows(AppException::class.java) { runBlocking { controllo(bonifico(10.0, "GB00WEST12345698765432")) } }
        assertEquals("IBAN del beneficiario non valido", wrongIban.message)
        val overBalance = assertThrows(AppException::class.java) { runBlocking { controllo(bonifico(10_000.0)) } }
        assertEquals("Importo superiore al saldo disponibile", overBalance.message)
    }
}
