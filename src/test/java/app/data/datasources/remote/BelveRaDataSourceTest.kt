/*
 * Creates and manages a recurring transfer from account 1001. controllo checks the transfer and
 * returns its id. Authorising that id under BELVERA pays the first instalment. Suspension,
 * reactivation and revocation then go through authorizeTypedOperation, each with its own function
 * name and its own field of DisposizioneAutenticata. Results are read back from the data source's
 * list, detail and movements and from the store's account. Every authorisation here sends the PIN
 * as otp, not as passwordDispositiva.
 */
package app.data.datasources.remote

import app.data.datasources.CacheDataSource
import app.data.network.BankNetwork
import app.evmera.api.DispositionAuthApi
import app.evmera.api.RecurringApi
import hb.app.core.domain.errors.AppException
import it.torralin.hb3.achilleapi.models.Beneficiario
import it.torralin.hb3.achilleapi.models.CredenzialeDispositiva
import it.torralin.hb3.achilleapi.models.Disposizione
import it.torralin.hb3.achilleapi.models.Disposizione.StatoDisposizione
import it.torralin.hb3.achilleapi.models.DisposizioneAutenticata
import it.torralin.hb3.achilleapi.models.EsitoAutorizzazioneDisposizioneTipizzataRest.Stato
import it.torralin.hb3.achilleapi.models.Ordinante
import it.torralin.hb3.achilleapi.models.RequestTipizzataAutenticata
import it.torralin.hb3.achilleapi.models.RiattivaRequest
import it.torralin.hb3.achilleapi.models.Ripetitivo
import it.torralin.hb3.achilleapi.models.RipetitivoRequestAutenticataTipizzata
import it.torralin.hb3.achilleapi.models.SospendiRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import stubs.bank.BankServer
import stubs.bank.BankStore
import stubs.bank.account
import stubs.bank.available

/**
 * Recurring transfer: created (check, PIN authorisation pays the first instalment), listed with its paid
 * instalments, suspended, reactivated and revoked; a wrong IBAN is refused.
 */
class BelveRaDataSourceTest {

    private val store = BankStore.load()
    private val server = BankServer(store).start()

    @After
    fun stop() = server.stop()

    private val cache = CacheDataSource().apply {
        abi = 3440
        userCode = "10000001"
        sessionKey = store.login(3440, "10000001", "Desio2026").session!!.key
    }
    private val network = BankNetwork(cache, server.baseUrl)
    private val dataSource = BelveRaDataSource(network.create(RecurringApi::class.java), cache)
    private val auth = network.create(DispositionAuthApi::class.java)
    private val pin = CredenzialeDispositiva(otp = "12345")

    /**
     * Only the IBAN varies. The amount is 50.0 and the period is the first constant of
     * Disposizione.Periodo in declaration order.
     */
    private fun ripetitivo(iban: String) = Ripetitivo(
        ordinante = Ordinante(contoValrenex = 1001),
        beneficiario = Beneficiario(codiceIban = iban, anagrafica = "Giulia Verdi"),
        disposizione = Disposizione(importoBase = 50.0, periodo = Disposizione.Periodo.values().first())
    )

    /**
     * The function name goes both as the call's first argument and inside the request body. The
     * raw response is returned, so callers can read either the body or the HTTP code.
     */
    private fun operation(funzione: String, disposizione: DisposizioneAutenticata) = runBlocking {
        auth.authorizeTypedOperation(
            funzione, 3440, "10000001", "op", "mobile", "10000001", "it", "", "", "", "", "", "",
            RequestTipizzataAutenticata(funzione, pin, disposizione), cache.sessionKey!!, "corr", "", "", ""
        )
    }

    @Test
    fun recurringTransferIsCreatedListedSuspendedReactivatedAndRevoked() = runBlocking {
        val checked = dataSource.controllo(ripetitivo("IT25T0344034402000002345678"))!!
        val code = checked.id!!.toString()
        val esito = auth.authorizeTypedDisposition(
            "BELVERA", code, 3440, "10000001", "op", "mobile", "10000001", "it", "", "", "", "", "", "",
            cache.sessionKey!!, "corr", "", "", "", pin
        ).body()!!
        assertEquals(Stato.oK, esito.stato)
        // Account 1001 starts at 4971.45 in the other tests, so this is 51.00 off: the 50.00
        // instalment and 1.00 more.
        assertEquals(4920.45, store.user(3440, "10000001")!!.account(1001)!!.available(), 0.001)

        val listed = dataSource.getElenco(1001)!!.single()
        assertEquals(StatoDisposizione.ATTIVA, listed.disposizione!!.statoDisposizione)
        // The movements of the new transfer's code hold exactly the one instalment paid at
        // authorisation.
        assertEquals(50.0, dataSource.getMovimenti(code, 1001)!!.single().importoMovimento!!, 0.001)

        // Each state change is confirmed by reading the detail again, not by the operation's
        // response.
        operation("BELVERA_SOSPENDI", DisposizioneAutenticata(sospendiBelveRa = SospendiRequest(codiceDisposizione = code)))
        assertEquals(StatoDisposizione.SOSPESA_STATO, dataSource.getDettaglio(code, 1001)!!.disposizione!!.statoDisposizione)
        operation("BELVERA_RIATTIVA", DisposizioneAutenticata(riattivaBelveRa = RiattivaRequest(codiceDisposizione = code)))
        assertEquals(StatoDisposizione.ATTIVA, dataSource.getDettaglio(code, 1001)!!.disposizione!!.statoDisposizione)
        val revoca = DisposizioneAutenticata(revocaBelveRa = RipetitivoRequestAutenticataTipizzata(codiceDisposizione = code))
        assertEquals(Stato.oK, operation("BELVERA_REVOCA", revoca).body()!!.stato)
        assertEquals(StatoDisposizione.CANCELLATA, dataSource.getDettaglio(code, 1001)!!.disposizione!!.statoDisposizione)
        // Revoking a transfer already CANCELLATA is answered with HTTP 422. This shows as a
        // response code rather than an exception because operation does not unwrap the body.
        assertEquals(422, operation("BELVERA_REVOCA", revoca).code())

        // This IBAN differs from the accepted one only in its two check digits after IT.
        val wrongIban = assertThrows(AppException::class.java) { runBlocking { dataSource.controllo(ripetitivo("IT00T0344034402000002345678")) } }
        assertEquals("IBAN del beneficiario non valido", wrongIban.message)
    }
}
