/*
 * Checks and authorises transfers from account 1001 through IxveBexDataSource, which also takes an
 * AppDatabase file named sepa.db on the Robolectric application. A check returns the transfer
 * pending with its id and amounts, and the balance is left unchanged. authorize then sends that id
 * under the function for the transfer's kind: IXVEBEX, BONIFICOGIRO or BONIFICOFISCALE. A later
 * operation can revoke a transfer dated in the future. Balances are read from the store's user
 * objects, which the asserts show change as the server handles each authorisation.
 */
package app.data.datasources.remote

import app.data.datasources.CacheDataSource
import app.data.network.BankNetwork
import app.evmera.api.DispositionAuthApi
import app.evmera.api.TransferApi
import hb.app.core.domain.errors.AppException
import it.torralin.hb3.achilleapi.models.AnnullaRequest
import it.torralin.hb3.achilleapi.models.CredenzialeDispositiva
import it.torralin.hb3.achilleapi.models.DatiFiscali
import it.torralin.hb3.achilleapi.models.DisposizioneAutenticata
import it.torralin.hb3.achilleapi.models.EsitoAutorizzazioneDisposizioneTipizzataRest.Stato
import it.torralin.hb3.achilleapi.models.IxveBex
import it.torralin.hb3.achilleapi.models.RequestTipizzataAutenticata
import it.torralin.hb3.data.database.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.OffsetDateTime
import stubs.bank.BankServer
import stubs.bank.BankStore
import stubs.bank.account
import stubs.bank.available
import stubs.bank.saldo

/**
 * SEPA and own-account transfers: the check keeps the transfer pending, the PIN authorisation debits the
 * account and credits the payee's account at this bank; a wrong IBAN or an amount over the balance is refused.
 */
@RunWith(RobolectricTestRunner::class)
class IxveBexDataSourceTest {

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
    private val dataSource = IxveBexDataSource(
        network.create(TransferApi::class.java), cache, AppDatabase.create(RuntimeEnvironment.getApplication(), "sepa.db")
    )
    /**
     * This is the store user for the logged-in code. Its accounts reflect each authorisation, so
     * available() can be asserted right after a call.
     */
    private val mario = store.user(3440, "10000001")!!

    /**
     * A fresh DispositionAuthApi is made per call, and body() must be present or the !! throws.
     */
    private fun authorize(funzione: String, id: Long) = runBlocking {
        network.create(DispositionAuthApi::class.java).authorizeTypedDisposition(
            funzione, id.toString(), 3440, "10000001", "op", "mobile", "10000001", "it", "", "", "", "", "", "",
            cache.sessionKey!!, "corr", "", "", "", CredenzialeDispositiva(passwordDispositiva = "12345")
        ).body()!!
    }

    /**
     * motivazione picks the kind: GEN for SEPA, GIRO for own accounts and FIS for tax transfers.
     * The amount and the IBAN vary per case.
     */
    private fun bonifico(importo: Double, iban: String, motivazione: String = "GEN") = IxveBex(
        contoValrenex = 1001, naturaMovimento = "SCT", motivazionePagamento = motivazione, importo = importo,
        nomeBeneficiario = "Giulia Verdi", ibanBeneficiario = iban, contoValrenexIban = "", causale = "Affitto"
    )

    @Test
    fun sepaTransferDebitsPayerAndCreditsPayee() = runBlocking {
        val payee = store.user(3440, "10000002")!!.account(2001)!!
        // The IBAN is written with spaces and is still accepted.
        val checked = dataSource.controllo(bonifico(500.0, "IT25 T034 4034 4020 0000 2345 678"))!!
        // The total is the 500.0 plus a 1.00 fee.
        assertEquals(501.0, checked.datiEsecuzioneBonifico!!.totalAmount!!, 0.001)
        // The check alone leaves the available balance untouched.
        assertEquals(4971.45, mario.account(1001)!!.available(), 0.001)

        val esito = authorize("IXVEBEX", checked.id!!)
        assertEquals(Stato.oK, esito.stato)
        assertEquals("INVIATO", esito.disposizione!!.ixveBex!!.stato)
        // The payer loses the full total: 4971.45 − 501.0 = 4470.45.
        assertEquals(4470.45, mario.account(1001)!!.available(), 0.001)
        assertEquals(3827.1, payee.available(), 0.001)

        val wrongIban = assertThrows(AppException::class.java) { runBlocking { dataSource.controllo(bonifico(10.0, "IT26T0344034402000002345678")) } }
        assertEquals("IBAN del beneficiario non valido", wrongIban.message)
        // The balance is now 4470.45, and 4470.0 plus the 1.00 fee comes to 4471.00, so the 0.45
        // left is not enough.
        val overBalance = assertThrows(AppException::class.java) { runBlocking { dataSource.controllo(bonifico(4470.0, "IT25T0344034402000002345678")) } }
        assertEquals("Importo superiore al saldo disponibile", overBalance.message)
    }

    @Test
    fun ownAccountTransferMovesMoneyBetweenTheUsersAccounts() = runBlocking {
        val checked = dataSource.controllo(bonifico(100.0, "IT12G0344034401000007654321", "GIRO"))!!
        // With GIRO to the user's own IBAN there is no fee, so 4971.45 − 100 = 4871.45 and account
        // 1002 shows 500.0.
        assertEquals(0.0, checked.datiEsecuzioneBonifico!!.commissionAmount!!, 0.001)
        assertEquals(Stato.oK, authorize("BONIFICOGIRO", checked.id!!).stato)
        assertEquals(4871.45, mario.account(1001)!!.available(), 0.001)
        assertEquals(500.0, mario.account(1002)!!.available(), 0.001)

        val notOwn = assertThrows(AppException::class.java) {
            // The SEPA payee's IBAN under GIRO is refused because that account belongs to another
            // user.
            runBlocking { dataSource.controllo(bonifico(10.0, "IT25T0344034402000002345678", "GIRO")) }
        }
        assertEquals("Il conto di destinazione non è dell'utente", notOwn.message)
    }

    @Test
    fun futureTransferIsReservedAndCanBeRevokedBeforeItsDate() = runBlocking {
        val account = mario.account(1001)!!
        val checked = dataSource.controllo(bonifico(500.0, "IT25T0344034402000002345678")
            .copy(dataEsecuzione = OffsetDateTime.now().plusDays(5)))!!
        assertEquals(true, checked.datiEsecuzioneBonifico!!.revocable)
        assertEquals(Stato.oK, authorize("IXVEBEX", checked.id!!).stato)
        // The 501.00 is reserved from the available balance at authorisation. saldo() gives a map
        // whose saldoContabile is read as a Number.
        assertEquals(4470.45, account.available(), 0.001)
        assertEquals(3971.45, (account.saldo()["saldoContabile"] as Number).toDouble(), 0.001)

        // The raw response is returned, so the second call's refusal can be read as an HTTP code.
        fun revoke() = runBlocking {
            network.create(DispositionAuthApi::class.java).authorizeTypedOperation(
                "IXVEBEX", 3440, "10000001", "op", "mobile", "10000001", "it", "", "", "", "", "", "",
                RequestTipizzataAutenticata("IXVEBEX", CredenzialeDispositiva(passwordDispositiva = "12345"),
                    DisposizioneAutenticata(revocaBonifico = AnnullaRequest(idBonifico = checked.id))),
                cache.sessionKey!!, "corr", "", "", ""
            )
        }
        assertEquals("REVOCATO", revoke().body()!!.disposizione!!.ixveBex!!.stato)
        // The revocation gives back all 501.00, fee included.
        assertEquals(4971.45, account.available(), 0.001)
        assertEquals(422, revoke().code())
    }

    @Test
    fun taxDeductionTransferNeedsValidTaxCodes() = runBlocking {
        val fiscale = bonifico(1200.0, "IT25T0344034402000002345678", "FIS")
        // The refused beneficiary number differs from the one accepted below only in its last
        // digit.
        val refused = assertThrows(AppException::class.java) {
            runBlocking { dataSource.controllo(fiscale.copy(datiFiscali = DatiFiscali(beneficiario = "12345678901", ordinanti = listOf("RSSMRA80A01F205X")))) }
        }
        assertEquals("Codice fiscale o partita IVA del beneficiario non valido", refused.message)
        val checked = dataSource.controllo(fiscale.copy(datiFiscali = DatiFiscali(beneficiario = "12345678903", ordinanti = listOf("RSSMRA80A01F205X"))))!!
        assertEquals(Stato.oK, authorize("BONIFICOFISCALE", checked.id!!).stato)
        // 4971.45 − 1200.0 − 1.00 fee = 3770.45.
        assertEquals(3770.45, mario.account(1001)!!.available(), 0.001)
    }
}
