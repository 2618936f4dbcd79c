/*
 * Pays a RAV against a local bank server loaded from BankStore data, through the app's real
 * network client, remote data source and repository, with NoRavDrafts as an empty draft store.
 * Each test logs in on the store and puts the session key, bank code and user in CacheDataSource
 * before building the API. The first test checks a RAV, authorises it with the dispositive
 * password and sees the balance and the last-RAV list change, then checks that two bad requests
 * are refused. The second test wraps RavApi in a proxy to record which account the receipt is
 * asked for.
 */
package app.mobile.shared.domain.usecases.rav

import app.common.core.data.local.dao.draft.RavDraftDao
import app.data.datasources.CacheDataSource
import app.data.datasources.remote.RavRemoteDataSource
import app.data.network.BankNetwork
import app.data.repositories.RavRepositoryImpl
import app.domain.models.rav.DomainRav
import app.evmera.api.RavApi
import app.evmera.api.DispositionAuthApi
import it.torralin.hb3.achilleapi.models.CredenzialeDispositiva
import it.torralin.hb3.achilleapi.models.EsitoAutorizzazioneDisposizioneTipizzataRest
import hb.app.core.domain.errors.AppException
import it.torralin.hb3.data.database.entities.AutosaveDraftEntity.RavDraftEntity
import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.bank.BankServer
import stubs.bank.BankStore
import java.lang.reflect.Proxy
import java.util.Date

/** Paying a RAV by code: checked and priced by the bank, paid on authorisation and listed among the last RAVs. */
class RavPaymentTest {

    private val store = BankStore.load()
    /**
     * JUnit builds one instance per test, so each test gets a fresh store and server, and stop
     * shuts the server after it.
     */
    private val server = BankServer(store).start()

    @After
    fun stop() = server.stop()

    @Test
    fun ravIsCheckedAndPaidAWrongCodeIsRefused() = runBlocking {
        val cache = CacheDataSource().apply {
            abi = 3440
            userCode = "10000001"
            sessionKey = store.login(3440, "10000001", "Desio2026").session!!.key
        }
        val api = BankNetwork(cache, server.baseUrl).create(RavApi::class.java)
        val ravRepository = RavRepositoryImpl(RavRemoteDataSource(api, cache, NoRavDrafts), cache)
        // Ten days ahead (10 × 86,400,000 ms), a future execution date.
        val due = Date(System.currentTimeMillis() + 86_400_000L * 10)

        val checked = RavControlloUseCase(ravRepository).execute(
            DomainRav(debitAccount = 1002, amount = 80.0, billNumber = "12345678901234567", executionDate = due)
        )
        assertEquals(CDStatoDisposizione.DA_AUTORIZZARE, checked.status)
        // The bank prices an 80.0 RAV at a receipt amount of 81.0, and that is the sum charged.
        assertEquals(81.0, checked.dispositionDetail!!.receiptAmount!!, 0.001)

        // The dispositive password 12345 authorises the checked RAV, found by its ravId.
        assertEquals(EsitoAutorizzazioneDisposizioneTipizzataRest.Stato.oK, BankNetwork(cache, server.baseUrl).create(DispositionAuthApi::class.java).authorizeTypedDisposition(
            "PAGRAVSP", checked.ravId!!.toString(), 3440, "10000001", "op", "mobile", "10000001", "it", "", "", "", "", "", "",
            cache.sessionKey!!, "corr", "", "", "", CredenzialeDispositiva(passwordDispositiva = "12345")
        ).body()!!.stato)
        val parametri = RavParametriUseCase(ravRepository).execute()
        // The check of 400.0 − 81.0 means account 1002 starts at 400.0 in the store's data,
        // leaving 319.0 available after payment.
        assertEquals(400.0 - 81.0, parametri.dordedex.first { it.rapporto.id == 1002L }.saldo!!.saldoDisponibile!!, 0.001)
        assertEquals(listOf(checked.ravId), parametri.ultimeRav!!.map { it.ravId })

        // assertThrows takes a plain lambda, so the suspend call needs its own runBlocking.
        val wrong = assertThrows(AppException::class.java) {
            runBlocking { RavControlloUseCase(ravRepository).execute(DomainRav(1002, 10.0, billNumber = "1234A", executionDate = due)) }
        }
        assertEquals("RAV_CODICE_NON_VALIDO", wrong.code)
        // 500.0 is more than the 319.0 left on account 1002, so the check fails for insufficient
        // balance.
        val overBalance = assertThrows(AppException::class.java) {
            runBlocking { RavControlloUseCase(ravRepository).execute(DomainRav(1002, 500.0, billNumber = "12345678901234567", executionDate = due)) }
        }
        assertEquals("RAV_SALDO_INSUFFICIENTE", overBalance.code)
    }

    /** A RAV's receipt is asked for the RAV's debit account (codiceRapporto). */
    @Test
    fun aRavsPrintIsAskedForItsDebitAccount() = runBlocking {
        val cache = CacheDataSource().apply {
            abi = 3440
            userCode = "10000001"
            sessionKey = store.login(3440, "10000001", "Desio2026").session!!.key
        }
        val bank = BankNetwork(cache, server.baseUrl).create(RavApi::class.java)
        // Set by the proxy when the printout call passes through it.
        var account: Any? = null
        // Every RavApi call is forwarded unchanged to the real client, and only the argument at
        // index 13 of getRavDetailPrintout is recorded.
        val api = Proxy.newProxyInstance(RavApi::class.java.classLoader, arrayOf(RavApi::class.java)) { _, method, args ->
            if (method.name == "getRavDetailPrintout") account = args[13]
            method.invoke(bank, *args)
        } as RavApi
        val ravRepository = RavRepositoryImpl(RavRemoteDataSource(api, cache, NoRavDrafts), cache)
        val checked = RavControlloUseCase(ravRepository).execute(DomainRav(debitAccount = 1002, amount = 80.0,
            billNumber = "12345678901234567", executionDate = Date(System.currentTimeMillis() + 86_400_000L * 10)))

        // ISO-8859-1 maps each byte to exactly one char, so the binary receipt can be tested for
        // its %PDF header.
        assertTrue(String(RavStampaUseCase(ravRepository).execute(checked), Charsets.ISO_8859_1).startsWith("%PDF"))
        assertEquals(1002L, account)
    }
}

/** The check and the authorisation use no local draft. */
private object NoRavDrafts : RavDraftDao {
    /**
     * No draft ever exists, and writes are accepted and dropped, with insert reporting row 0.
     */
    override suspend fun getLastDraft(userId: String, tipologia: String) = null
    override suspend fun getDrafts(userId: String, tipologia: String) = emptyList<Nothing>()
    override suspend fun insert(draft: RavDraftEntity) = 0L
    override suspend fun update(draft: RavDraftEntity) = Unit
    override suspend fun delete(draft: RavDraftEntity) = Unit
}
